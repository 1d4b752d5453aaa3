/*
 * Builds the order-tracking flow: it emits an optional loading state, asks the repository for the
 * remote order detail, then reads the stored detail and emits it as data or as an error message.
 * The remote call returns a string. When no order number is given, that string becomes the key for
 * the local lookup. Each failure in the remote call is mapped to an ErrorMessage whose type
 * depends on the exception class. The flow then ends with an idle progress state.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.exception.ApiKnownException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.DataState.Data
import com.sybebex.projects.bembos.domain.model.DataState.Loading
import com.sybebex.projects.bembos.domain.model.DataState.Response
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.repository.OrderRepository
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.OnboardintCustomErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class GetTrackingOrder(private val orderRepository: OrderRepository) {
    private val TAG = "GetTrackingOrder"

    /**
     * Each collection of the returned cold flow runs the whole sequence again, including a new
     * remote request.
     */
    fun execute(
        showLoading : Boolean = true,
        channel : String,
        orderId : String,
        firstRequest : Boolean,
        orderNumber : String,
        typeRequest: TrackingRequestType,
        captchaToken: String,
    ): Flow<DataState<OrderDetail>> = flow {
        if (showLoading)emit(Loading(ProgressBarState.Loading))

        // Example: orderNumber "" makes the local lookup use the string the remote call returns,
        // while a non-blank orderNumber keeps itself as the key.
        var orderNumberLocal : String = orderNumber
        // This flag becomes false only after the remote call returns and the key is settled, so
        // any caught exception skips the local lookup.
        var hasError = true

        try {
            val response = orderRepository.getRemoteOrderDetail(
                channel = channel,
                orderId = orderId,
                firstRequest = firstRequest,
                orderNumber = orderNumber,
                typeRequest = typeRequest.name,
                captchaToken = captchaToken
            )

            if (orderNumber.isBlank()){
                orderNumberLocal = response
            }
            hasError = false

        }catch (e: ApiKnownException){
            // A null message falls back to the generic unexpected-error string resource; the other
            // two handlers do the same.
            val message = e.message
            emit(
                Response(
                    uiComponent = UIComponent.ErrorMessage(
                        if (message != null) UiText.DynamicString(message) else UiText.StringResource(R.string.message_error_unexpected),
                        type = ErrorMessageType.Custom(OnboardintCustomErrorType.NumberOrderError.type)
                    )
                )
            )
        }catch (e: TokenException){
            val message = e.message
            emit(
                Response(
                    uiComponent = UIComponent.ErrorMessage(
                        if (message != null) UiText.DynamicString(message) else UiText.StringResource(R.string.message_error_unexpected),
                        type = ErrorMessageType.TokenError
                    )
                )
            )
        }catch (e: Exception){
            val message = e.message
            emit(
                Response(
                    uiComponent = UIComponent.ErrorMessage(
                        if (message != null) UiText.DynamicString(message) else UiText.StringResource(R.string.message_error_unexpected),
                        type = ErrorMessageType.Default
                    )
                )
            )
        }

        // The cached detail is only read after a successful remote request
        if (!hasError){
            // This call sits outside the try, so an exception thrown here reaches the collector
            // and skips the idle emit below.
            val orderDetail = orderRepository.getLocalOrderDetail(orderNumberLocal)
            orderDetail?.let {
                emit(Data(it))
            }?: emit(
                Response(
                    uiComponent = UIComponent.ErrorMessage(
                        UiText.StringResource(R.string.not_found_detail_order),
                        type = ErrorMessageType.Custom(OnboardintCustomErrorType.NumberOrderError.type)
                    )
                )
            )
        }

        // The idle state is emitted even when showLoading is false and no Loading state was sent.
        emit(Loading(ProgressBarState.Idle))
    }
}
