/*
 * Formats a price with two decimals after "S/ ", or as "Gratis" when it is exactly zero.
 */
package com.sybebex.projects.bembos.data.mapper.utils

import java.text.DecimalFormat

object PriceUtils {
    private const val currency = "S/ "

    fun formatPrice(value: Double): String {
        return when {
            // This is an exact comparison: 0.004 prints "S/ 0.00". Otherwise 12.5 prints "S/
            // 12.50", using the default locale's decimal separator.
            value == 0.0 -> "Gratis"
            else -> {
                val df = DecimalFormat("0.00")
                "$currency${df.format(value)}"
            }
        }
    }
}
