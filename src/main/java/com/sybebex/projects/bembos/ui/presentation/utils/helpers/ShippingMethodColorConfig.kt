package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import androidx.annotation.ColorRes

/**
 * Both values are color resource ids, not packed ARGB color ints; resolve them with
 * ContextCompat.getColor before applying them to a view.
 */
data class ShippingMethodColorConfig(
    @ColorRes
    val backgroundColor: Int,
    @ColorRes
    val tintColor: Int
)
