package com.privevel.carousel

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Contains the default values used for [CarouselColors].
 */
object CarouselDefaults {

    /**
     * Default background opacity: the content color for the thumb color at 25% alpha gives a faint
     * track behind the thumb. In both colors overloads, each active value falls back to its idle
     * value, so dragging changes nothing unless an active value is passed.
     */
    const val BgAlpha = 0.25f

    /**
     * Creates a [CarouselColors] that represents the colors used by the
     * carousel in different scrollbar states.
     *
     */
    @Composable
    fun colors(
        thumbBrush: Brush,
        thumbActiveBrush: Brush = thumbBrush,
        backgroundBrush: Brush,
        bgActiveBrush: Brush = backgroundBrush,
    ): CarouselColors = DefaultCarousalColors(
        thumbBrush = thumbBrush,
        thumbActiveBrush = thumbActiveBrush,
        bgBrush = backgroundBrush,
        bgActiveBrush = bgActiveBrush,
    )

    /**
     * Creates a [CarouselColors] that represents the default colors used by the
     * carousel in different scrollbar states.
     *
     */
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.secondary,
        selectedThumbColor: Color = thumbColor,
        bgColor: Color = contentColorFor(thumbColor).copy(alpha = BgAlpha),
        bgSelectedColor: Color = bgColor,
    ): CarouselColors = DefaultCarousalColors(
        thumbBrush = SolidColor(thumbColor),
        thumbActiveBrush = SolidColor(selectedThumbColor),
        bgBrush = SolidColor(bgColor),
        bgActiveBrush = SolidColor(bgSelectedColor),
    )
}
