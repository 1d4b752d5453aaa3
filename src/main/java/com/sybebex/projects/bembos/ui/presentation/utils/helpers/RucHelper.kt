/*
 * Checks an 11-character string against the RUC rule: it must start with 10, 15, 17 or 20, and its
 * last digit must equal a check digit computed from the first ten.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.util.Log

object RucHelper {

    fun isRuc(codeRuc: String): Boolean {

        val peso = intArrayOf(5, 4, 3, 2, 7, 6, 5, 4, 3, 2)

        // Any other length, including empty input, returns false before any character is read.
        if (codeRuc.length == 11) {
            val prefix: String = codeRuc.substring(0, 2)
            Log.i("prefix", "prefix = $prefix")

            return when (prefix.compareTo("10") == 0 ||
                    prefix.compareTo("15") == 0 ||
                    prefix.compareTo("17") == 0 ||
                    prefix.compareTo("20") == 0) {

                true -> {
                    val charsRuc = codeRuc.toCharArray()
                    var subtotal = 0

                    // This builds a weighted sum of the first ten digits; a non-digit character
                    // throws NumberFormatException rather than returning false.
                    for (i in 0..9) {
                        val tempValueRuc = charsRuc[i].toString()
                        val integerValueRuc = tempValueRuc.toInt()
                        subtotal += if (i < 1) integerValueRuc * peso[i] else integerValueRuc * peso[i]
                    }

                    val modulo: Int = subtotal % 11
                    var digitValidation = 11 - modulo
                    // The check digit is 11 minus the sum mod 11, with 10 and 11 folded to 0 and
                    // 1. For 20000000010 the sum is 2*5+1*2=12, 12 mod 11 is 1, and 11-1 is 10,
                    // which folds to 0 and matches the last digit.
                    digitValidation = if (digitValidation >= 10) digitValidation - 10 else digitValidation
                    val lastDigit = charsRuc[10].toString().toInt()

                    when (digitValidation == lastDigit) {
                        true -> {
                            Log.i("Ruc", "ruc valido")
                            true
                        }
                        else -> {
                            Log.i("Ruc", "ruc invalido")
                            false
                        }
                    }
                }

                else -> {
                    Log.i("Ruc", "ruc invalido")
                    false
                }
            }
        } else {
            Log.i("Ruc", "ruc invalido")
            return false
        }
    }

}
