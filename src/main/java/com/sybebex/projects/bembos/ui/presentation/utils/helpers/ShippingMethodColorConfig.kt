package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import androidx.annotation.ColorInt

/**
 * Both values are packed ARGB color ints, not resource ids.
 */
data class ShippingMethodColorConfig(
    @ColorInt
    val backgroundColor: Int,
    @ColorInt
    val tintColor: Int
)
