/*
 * Loads one order's detail from local storage only and reports it as a flow. The flow emits
 * Loading, then either Data or a not-found error Response, then Idle. The lookup is keyed by
 * orderNumber.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.repository.OrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class GetLocalTrackingOrder(
    private val orderRepository: OrderRepository
) {
    private val TAG = "GetTrackingOrder"
    fun execute(
        channel: String,
        orderId: String,
        firstRequest: Boolean,
        orderNumber: String,
        typeRequest: TrackingRequestType,
        captchaToken: String
    ): Flow<DataState<OrderDetail>> = flow {
        emit(DataState.Loading(ProgressBarState.Loading))

        // Load the order detail stored locally
        val orderFromLocal = orderRepository.getLocalOrderDetail(orderNumber)
        // A null result is mapped to the fixed not_found_detail_order message with Default type
        // rather than an exception, so the flow still completes normally.
        if (orderFromLocal == null) {
            // Order not found locally
            emit(DataState.Response(
                UIComponent.ErrorMessage(
                    UiText.StringResource(R.string.not_found_detail_order),
                    ErrorMessageType.Default
                )
            ))
        }
        else{
            emit(DataState.Data(orderFromLocal))
        }
        // Idle follows both branches, so the progress bar stops only after the result or the error
        // has been emitted.
        emit(DataState.Loading(ProgressBarState.Idle))
    }
}
