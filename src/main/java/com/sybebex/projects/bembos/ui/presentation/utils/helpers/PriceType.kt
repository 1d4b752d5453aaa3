/*
 * Converts an integer price type: 0 gives DynamicPrice, and every other value, such as 1 or 5,
 * gives FixedPrice.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

sealed class PriceType{
    object DynamicPrice : PriceType()
    object FixedPrice : PriceType()

    companion object{
        fun fromInt(value: Int) = when(value) {
            0 -> DynamicPrice
            1 -> FixedPrice
            else -> FixedPrice
        }
    }
}
