/*
 * Turns a string error code into a typed onboarding error, each case keeping its code in `type`.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

sealed class OnboardintCustomErrorType(
    val type: String
) {
    object NumberOrderError :
        OnboardintCustomErrorType("number_order")

    object None :
        OnboardintCustomErrorType("none")

    companion object {
        fun fromString(name: String): OnboardintCustomErrorType {
            // Matching ignores case, so "NUMBER_ORDER" works too, and any unknown code becomes
            // None.
            return when (name.lowercase()) {
                "number_order" -> NumberOrderError
                else -> None
            }
        }
    }
}
