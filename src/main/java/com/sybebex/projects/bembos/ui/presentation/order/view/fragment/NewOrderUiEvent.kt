/*
 * Sealed set of one-off outcomes for creating an order: plain success, a UIComponent to show, or
 * an error text.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

sealed class NewOrderUiEvent {

    object Success : NewOrderUiEvent()

    data class SendMessage(val component: UIComponent) : NewOrderUiEvent()

    data class Error(val message: UiText) : NewOrderUiEvent()

}
