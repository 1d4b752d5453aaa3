/*
 * Groups an edit field's text, hint, error flag and message, and its read-only and enabled flags.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import com.sybebex.projects.bembos.domain.model.UiText

data class CEditTextParams(
    val text: String,
    val hint: String,
    val isError: Boolean = false,
    val errorMessage: UiText = UiText.DynamicString(""),
    val readOnly: Boolean = false,
    val enabled: Boolean = true
)
