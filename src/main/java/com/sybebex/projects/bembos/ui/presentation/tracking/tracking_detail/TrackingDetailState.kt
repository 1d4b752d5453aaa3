/*
 * Holds everything the tracking detail view shows as one immutable value, with a default for every
 * field, so a no-argument call gives the starting state.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel

/**
 * The starting state is Loading, with empty step lists, index 0, no order detail, Incompleted and
 * no error; as a data class, copy() changes some fields and keeps the rest.
 */
data class TrackingDetailState(
    val progressBarState: ProgressBarState = ProgressBarState.Loading,
    val steps: List<StateTrackingModel> = emptyList(),
    val stepsVisibleForClient: List<StateTrackingModel> = emptyList(),
    val selectStepIndex: Int = 0,
    val orderNumber: String = "",
    val orderDetail: OrderDetail? = null,
    val isSettedFilteredSteps: Boolean = false,
    val enableRealtimeTracking: Boolean = false,
    val lastIndexSelected: IndexStateSelected = IndexStateSelected(),
    val isOrderCompleted: OrderCompletedType = OrderCompletedType.Incompleted,
    val numberPostVenta: String = "",
    val errorMessage: String? = null
)
