/*
 * Declares a closed set of three events: a success flag, an error text and a message carrying a UI
 * component.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

/**
 * Because the class is sealed, a when over these three cases needs no else branch.
 */
sealed class TrackingDetailUiEvent {
    data class Success(val isComplettedSuccessfully: Boolean) : TrackingDetailUiEvent()
    data class Error(val message: UiText) : TrackingDetailUiEvent()
    data class SendMessage(val component: UIComponent) : TrackingDetailUiEvent()
}
