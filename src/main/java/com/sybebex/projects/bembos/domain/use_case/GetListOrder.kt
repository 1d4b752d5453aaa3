/*
 * Builds a flow that first tries to refresh one page of orders from the remote server and then
 * emits the page held by the local store. Collectors see Loading, an optional error Response, the
 * local Data and finally Idle. An exception from the remote call becomes an error message instead
 * of ending the flow, so the local read still runs.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.repository.OrderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class GetListOrder(
    private val orderRepository: OrderRepository
) {
    private val TAG = "GetListOrder"

    fun execute(
        page: Int,
        pageSize: Int,
        steps: List<StateTrackingModel>,
    ): Flow<DataState<List<OrderModel>>> = flow {
        emit(DataState.Loading(ProgressBarState.Loading))
        try {
            // Refresh the orders from the remote server
            orderRepository.getRemoteOrders(page, pageSize)
        } catch (e: TokenException) {
            // TokenException is caught before the general Exception so that it is tagged
            // TokenError; its own message is shown when present, otherwise the generic
            // unexpected-error string.
            emit(
                DataState.Response(
                    UIComponent.ErrorMessage(
                        e.message?.let { UiText.DynamicString(it) }
                            ?: UiText.StringResource(R.string.message_error_unexpected),
                        ErrorMessageType.TokenError
                    )
                )
            )
        } catch (e: Exception){
            // Other exceptions get the same message fallback but are tagged Default.
            emit(
                DataState.Response(
                    UIComponent.ErrorMessage(
                        e.message?.let { UiText.DynamicString(it) }
                            ?:  UiText.StringResource(R.string.message_error_unexpected),
                        ErrorMessageType.Default
                    )
                )
            )
        }

        // The local list is shown even if the remote call failed
        val localListAfterRemoteCall = orderRepository.getLocalOrders(
            page = page,
            pageSize = pageSize,
            steps =  steps
        )
        // This comes after any error Response, so the UI can get both the error and the cached
        // list; steps is passed only to the local query.
        emit(DataState.Data(localListAfterRemoteCall))

        // Idle is emitted last so the progress bar stops only after the data has been sent.
        emit(DataState.Loading(ProgressBarState.Idle))
    }
}
