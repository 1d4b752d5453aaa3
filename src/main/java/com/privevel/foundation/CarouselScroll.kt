package com.privevel.foundation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.verticalScroll as foundationVerticalScroll

/**
 * Scroll state shared by a scrolled column and its [com.privevel.carousel.Carousel] scrollbar.
 */
@Composable
fun rememberCarouselScrollState(): ScrollState = rememberScrollState()

/**
 * Scrolls the content vertically with [state], so a Carousel reading the same state follows it.
 */
fun Modifier.verticalScroll(state: ScrollState): Modifier = foundationVerticalScroll(state)
