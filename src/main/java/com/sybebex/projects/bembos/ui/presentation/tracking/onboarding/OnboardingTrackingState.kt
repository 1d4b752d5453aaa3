/*
 * Immutable snapshot of the order-tracking onboarding screen, from loading state and inputs to
 * fetched states and redirect details.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.ChannelTracking
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CEditTextParams

/**
 * Every field has a default, so a no-argument call yields the initial state: idle progress, empty
 * lists, isFirstTime true, channel input readOnly; as all are val, changes need a new instance,
 * e.g. copy.
 */
data class OnboardingTrackingState(
    val progressBarState: ProgressBarState = ProgressBarState.Idle,
    val numberOrderData: CEditTextParams = CEditTextParams("", hint = "Nº Pedido"),
    val channelData: CEditTextParams = CEditTextParams("", hint = "Canal de pedido", readOnly = true),
    val selectedChannel: ChannelTracking? = null,
    val isExpandedChannels: Boolean = false,
    val trackingStates: List<StateTrackingModel> = emptyList(),
    val channels: List<ChannelTracking> = emptyList(),
    val isStatesSetted: Boolean = false,
    val userName: String = "",
    val isFirstTime: Boolean = true,
    val orderIdRedirect: String = "",
    val numberPostVenta: String = ""
)
