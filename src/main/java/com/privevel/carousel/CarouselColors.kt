package com.privevel.carousel

import androidx.compose.ui.graphics.Brush

/**
 * Represents a color set used by the carousel.
 */
interface CarouselColors {
    /**
     * Represents the thumb background brush, depending whether the scrollbar is being dragged or not.
     */
    fun backgroundBrush(isScrollInProgress: Boolean): Brush

    /**
     * Represents the thumb brush, depending whether the scrollbar is being dragged or not.
     */
    fun thumbBrush(isScrollInProgress: Boolean): Brush
}
