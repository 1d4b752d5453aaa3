package com.privevel.carousel

import androidx.compose.ui.graphics.Brush

/**
 * [CarouselColors] holding one brush pair for the idle scrollbar and one for while it scrolls.
 */
internal class DefaultCarousalColors(
    private val thumbBrush: Brush,
    private val thumbActiveBrush: Brush,
    private val bgBrush: Brush,
    private val bgActiveBrush: Brush,
) : CarouselColors {
    override fun backgroundBrush(isScrollInProgress: Boolean): Brush = if (isScrollInProgress) bgActiveBrush else bgBrush

    override fun thumbBrush(isScrollInProgress: Boolean): Brush = if (isScrollInProgress) thumbActiveBrush else thumbBrush
}
