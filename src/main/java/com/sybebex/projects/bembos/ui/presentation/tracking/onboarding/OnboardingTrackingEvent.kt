/*
 * Lists the actions an order-tracking onboarding screen can send; being sealed, a when over them
 * can be exhaustive without an else.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import com.sybebex.projects.bembos.domain.model.ChannelTracking
import com.sybebex.projects.bembos.domain.model.TrackingRequestType

sealed class OnboardingTrackingEvent{
    /**
     * Singleton objects, since these actions carry no data.
     */
    object OnLaunchSearchProductBroadcast: OnboardingTrackingEvent()
    data class OnSelectChannel(val channel: ChannelTracking): OnboardingTrackingEvent()
    data class OnExpandChannels(val expanded: Boolean): OnboardingTrackingEvent()
    /**
     * Error flag and message default to false and empty, so passing only the number carries no
     * error.
     */
    data class OnSetNumberOrder(val numberOrder: String, val isError: Boolean = false, val errorMessage: String = ""): OnboardingTrackingEvent()
    data class OnGetTrackingOrder(val typeRequest: TrackingRequestType): OnboardingTrackingEvent()
    data class OnGetLinkTrackingOrder(val orderId: String): OnboardingTrackingEvent()
    object OnGetLinkTrackingOrderCall: OnboardingTrackingEvent()
    data class OnFirstTime(val isFirstTime: Boolean): OnboardingTrackingEvent ()
}
