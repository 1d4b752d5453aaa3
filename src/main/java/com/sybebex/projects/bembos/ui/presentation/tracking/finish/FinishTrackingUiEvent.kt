/*
 * Defines the one-off outcomes sent to the finish-tracking screen: success, an error text, or a UI
 * component.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

/**
 * Sealed, so a when over it is exhaustive.
 */
sealed class FinishTrackingUiEvent {
    object Success : FinishTrackingUiEvent()
    data class Error(val message: UiText) : FinishTrackingUiEvent()
    data class SendMessage(val component: UIComponent) : FinishTrackingUiEvent()
}
