package com.privevel.carousel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Vertical scrollbar for content scrolled with [state]: a rounded track with a thumb whose length
 * is the visible share of the content and whose offset follows the scroll position.
 */
@Composable
fun Carousel(
    state: ScrollState,
    modifier: Modifier = Modifier,
    colors: CarouselColors = CarouselDefaults.colors(),
) {
    val scrolling = state.isScrollInProgress
    val track = colors.backgroundBrush(scrolling)
    val thumb = colors.thumbBrush(scrolling)
    Canvas(modifier) {
        val corner = CornerRadius(size.width / 2)
        drawRoundRect(track, cornerRadius = corner)
        // Before the first layout maxValue is Int.MAX_VALUE and the viewport is 0: draw a full thumb.
        val max = if (state.maxValue == Int.MAX_VALUE) 0 else state.maxValue
        val viewport = state.viewportSize
        val thumbHeight = if (max == 0 || viewport == 0) size.height else size.height * viewport / (viewport + max)
        val top = if (max == 0) 0f else (size.height - thumbHeight) * state.value / max
        drawRoundRect(thumb, topLeft = Offset(0f, top), size = Size(size.width, thumbHeight), cornerRadius = corner)
    }
}
