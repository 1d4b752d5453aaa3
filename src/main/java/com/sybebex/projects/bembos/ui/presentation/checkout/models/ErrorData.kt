/*
 * Carries an optional UiText error message and a show flag that starts as true.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

import com.sybebex.projects.bembos.ui.presentation.utils.UiText

data class ErrorData(
    var show: Boolean = true,
    var message: UiText? = null
)
