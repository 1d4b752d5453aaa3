/*
 * Holds the screen state for the finish-tracking view in one immutable data class, whose default
 * values describe the screen before any order data arrives; copy() gives a changed instance.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel

/**
 * Defaults: progress is Loading, both step lists are empty, orderDetail is null, step index 0 is
 * selected, the detail is collapsed and the order is Incompleted.
 */
data class FinishTrackingState(
    val progressBarState: ProgressBarState = ProgressBarState.Loading,
    val orderNumber: String = "",
    val steps: List<StateTrackingModel> = emptyList(),
    val stepsVisibleForClient: List<StateTrackingModel> = emptyList(),
    val orderDetail: OrderDetail? = null,
    val selectStepIndex: Int = 0,
    val isDetailExpanded: Boolean = false,
    val isSettedFilteredSteps: Boolean = false,
    val lastIndexSelected: IndexStateSelected = IndexStateSelected(),
    val numberPostVenta: String = "",
    val isOrderCompleted: OrderCompletedType = OrderCompletedType.Incompleted,
)
