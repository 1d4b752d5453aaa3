/*
 * Same shape as ErrorData, but for success: an optional UiText message and a show flag that starts
 * as true.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

import com.sybebex.projects.bembos.ui.presentation.utils.UiText

data class SuccessData(
    var show: Boolean = true,
    var message: UiText? = null
)
