/*
 * Sealed set of UI events for the onboarding tracking screen; because the hierarchy is closed, a
 * `when` over it can cover every case without an else branch.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

sealed class OnboardingTrackingUiEvent {
    object Success : OnboardingTrackingUiEvent()
    data class  Error(val message: UiText) : OnboardingTrackingUiEvent()
    data class SendMessage(val component: UIComponent) : OnboardingTrackingUiEvent()
    /**
     * Holds what opening an order's tracking detail needs: the order, its completion type and a
     * forced-redirect flag.
     */
    data class OnNavigateToTrackingDetail(
        val orderId: String,
        val isCompleted: OrderCompletedType,
        val forceRedirectToDetail: Boolean

    ) : OnboardingTrackingUiEvent()

}
