/*
 * Declares the suspend contract for order data, split into a remote source and a local source. The
 * remote calls declare API, known-API and socket-timeout exceptions, and detail fetches can also
 * throw NoInternetException. The local calls declare none. Order lists are paged by page and
 * pageSize. Remote detail returns a raw String, while local detail returns a nullable OrderDetail.
 */
package com.sybebex.projects.bembos.domain.repository

import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.ApiKnownException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import java.net.SocketTimeoutException

interface OrderRepository {

    @Throws(ApiException::class, ApiKnownException::class, SocketTimeoutException::class)
    suspend fun getRemoteOrders(page: Int, pageSize: Int): List<OrderModel>

    /**
     * Unlike the remote list, the local list also takes the tracking steps to build each order.
     */
    suspend fun getLocalOrders(
        page: Int,
        pageSize: Int,
        steps: List<StateTrackingModel>
    ): List<OrderModel>

    /**
     * Detail fetch can also fail with NoInternetException, and returns a raw
     * String, unlike getLocalOrderDetail.
     */
    @Throws(
        ApiException::class,
        ApiKnownException::class,
        NoInternetException::class,
        SocketTimeoutException::class
    )
    suspend fun getRemoteOrderDetail(
        channel: String,
        orderId: String,
        firstRequest: Boolean,
        orderNumber: String,
        typeRequest: String,
        captchaToken: String
    ): String

    suspend fun getLocalOrderDetail(orderNumber: String?): OrderDetail?

}
