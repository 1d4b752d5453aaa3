/*
 * Holds the review-order screen's whole state as one immutable value; because it is a data class,
 * changes are made with copy, and the defaults describe the screen before anything is loaded.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel

/**
 * Starts in Loading with empty step lists, a null orderDetail and Incompleted, so readers must
 * cope with these empty values.
 */
data class ReviewOrderState(
    val progressBarState: ProgressBarState = ProgressBarState.Loading,
    val orderNumber: String = "",
    val steps: List<StateTrackingModel> = listOf(),
    val stepsVisibleForClient: List<StateTrackingModel> = listOf(),
    val orderDetail: OrderDetail? = null,
    val isDetailExpanded: Boolean = false,
    val isSettedFilteredSteps: Boolean = false,
    val lastIndexSelected: IndexStateSelected = IndexStateSelected(),
    val numberPostVenta: String = "",
    val isOrderCompleted: OrderCompletedType = OrderCompletedType.Incompleted
)
