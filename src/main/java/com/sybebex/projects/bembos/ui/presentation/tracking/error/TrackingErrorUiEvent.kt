/*
 * Closed set of one-shot events for the tracking error screen: plain success, an error with
 * UiText, or a UIComponent to send.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

sealed class TrackingErrorUiEvent {
    object Success : TrackingErrorUiEvent()
    data class Error(val message: UiText) : TrackingErrorUiEvent()
    data class SendMessage(val component: UIComponent) : TrackingErrorUiEvent()
}
