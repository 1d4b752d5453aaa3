/*
 * One-off view-model-to-screen events, each wrapping a UI component.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import com.sybebex.projects.bembos.domain.model.UIComponent

sealed class PromotionUiEvent {

    data class SendMessage(val component:UIComponent):PromotionUiEvent()

}
