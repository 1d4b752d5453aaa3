/*
 * Defines the one-off outcomes the account validation screen reacts to: success, a text error, or
 * a UI component to display.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

sealed interface ValidationAccountUiEvent {
    object Success: ValidationAccountUiEvent

    data class Error(val message: UiText): ValidationAccountUiEvent
    data class SendMessage(val component: UIComponent): ValidationAccountUiEvent
}
