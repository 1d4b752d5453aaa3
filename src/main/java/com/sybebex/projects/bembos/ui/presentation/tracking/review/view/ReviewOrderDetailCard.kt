package com.sybebex.projects.bembos.ui.presentation.tracking.review.view

import android.content.Context
import androidx.compose.runtime.Composable
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.view.FinishTrackingDetailCard

/**
 * The reviewed order shows the same expandable detail as a finished one.
 */
@Composable
fun ReviewOrderDetailCard(
    isExpanded: Boolean,
    onDetailCardExpand: (Boolean) -> Unit,
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    lastIndexSelected: IndexStateSelected,
    orderDetail: OrderDetail?,
    isOrderCompleted: OrderCompletedType,
    context: Context
) = FinishTrackingDetailCard(isExpanded, onDetailCardExpand, steps, stepsVisibleForClient, lastIndexSelected, orderDetail, isOrderCompleted, context)
