/*
 * Route detail screen events: success flag, error text, or a UI component.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

/**
 * Sealed, so when expressions over it can be exhaustive.
 */
sealed class RouteDetailUiEvent {
    data class Success(val isComplettedSuccessfully: Boolean) : RouteDetailUiEvent()
    data class Error(val message: UiText) : RouteDetailUiEvent()
    data class SendMessage(val component: UIComponent) : RouteDetailUiEvent()
}
