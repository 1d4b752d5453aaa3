/*
 * A mutable holder for a title, an error message and an error flag, all empty or false by default.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.models

data class HeaderLoyalty(
        var title: String = "",

        var error: String = "",
        var hasError: Boolean = false

)
