/*
 * Handles promotion UI events. For SendMessage it switches on the component type, and every branch
 * (Dialog, ErrorMessage and None) does nothing, so events are consumed with no visible effect. It
 * is a single shared object for all collectors.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.viewmodel.PromotionUiEvent

import kotlinx.coroutines.flow.FlowCollector

internal object PromotionUiEventCollector : FlowCollector<PromotionUiEvent> {
    override suspend fun emit(value: PromotionUiEvent) {
        when (value) {
            is PromotionUiEvent.SendMessage -> {
                when (value.component) {
                    is UIComponent.Dialog -> Unit
                    is UIComponent.ErrorMessage -> Unit
                    is UIComponent.None -> Unit
                }
            }
        }
    }
}
