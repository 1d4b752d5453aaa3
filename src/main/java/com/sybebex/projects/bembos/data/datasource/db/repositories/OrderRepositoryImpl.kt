/*
 * Fetches customer orders and order-tracking detail from the remote API, caches the results
 * through the order DAOs, and returns models read back from that local store. Both remote calls
 * share the session token held in preferences: it is sent when non-empty and replaced whenever a
 * successful response carries a new one. getRemoteOrderDetail returns the id under which the
 * detail was stored, and getLocalOrderDetail reads it back by that key. Failures are turned into
 * exceptions with localized messages, while the server's own message and token failures are passed
 * on.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.content.Context

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.StateOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.ApiKnownException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.mapper.toEntity
import com.sybebex.projects.bembos.data.mapper.toModel
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.repository.OrderRepository

import java.net.SocketTimeoutException

import timber.log.Timber

/**
 * Each method either calls the API through safeApiRequest and writes to the DAOs, or only reads
 * the DAOs; context is used only to resolve error strings.
 */
class OrderRepositoryImpl(
    private val context: Context,
    private val orderDAO: OrderDAO,
    private val orderDetailDAO: OrderDetailDAO,
    private val productOrderDetailDAO: ProductOrderDetailDAO,
    private val stateOrderDetailDAO: StateOrderDetailDAO,
    private val safeApiRequest: SafeApiRequest,
    val api: IApiService,
    val preferences: PreferencesUtil,
) : OrderRepository {

    /**
     * The returned list comes from orderDAO.getOrders() after the insert, not from the response,
     * so it reflects whatever the table holds at that point.
     */
    override suspend fun getRemoteOrders(page: Int, pageSize: Int): List<OrderModel> {
        try {
            val response = safeApiRequest.apiRequest {
                api.orderNewCustomer(
                    ConfigApp.getInstance().environment.api_key,
                    hashMapOf<String, Any>().apply {
                        put("language", ConfigApp.getInstance().language)
                        put("pager", pageSize)
                        put("page", page)
                        // An empty token means no session, so the key is left out of the request
                        // rather than sent blank.
                        if (preferences.sessionToken != "") {
                            put("session_token", preferences.sessionToken)
                        }
                    }
                )
            }

            // A response saying the customer is not logged in while the app believes it is means
            // the session is stale, and this check runs before success is examined.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            // A null success flag counts as failure, because only an explicit true passes.
            if (response.success == true) {
                if (response.newSessionToken != null && response.newSessionToken != "") {
                    preferences.sessionToken = response.newSessionToken
                }

                // A null data list becomes empty, and any order whose toEntity() yields null is
                // skipped instead of failing the whole batch.
                val data = response.data ?: listOf()
                val entitiesResult = arrayListOf<OrderEntity>()
                data.onEach {
                    val orderEntity = it.toEntity()
                    if (orderEntity != null) {
                        entitiesResult.add(orderEntity)
                    }
                }
                orderDAO.insertAll(entitiesResult)

                val dbList = orderDAO.getOrders()
                return dbList.map { data -> data.toModel() }

            } else {
                // The server's customerMsg is preferred, and the generic unexpected-error text is
                // used only when it is null.
                throw ApiKnownException(
                    (response.customerMsg ?: context.getString(R.string.message_error_unexpected))
                )
            }
        } catch (ex: ApiException) {
            // Apart from the server's own message and token failures, every failure is rethrown
            // with a localized message and the original message is dropped. No connection
            // surfaces as SocketTimeoutException with the connection message.
            throw ApiException(context.getString(R.string.message_error_unexpected))
        } catch (ex: SocketTimeoutException) {
            throw SocketTimeoutException(context.getString(R.string.message_error_timeout))
        } catch (ex: NoInternetException) {
            throw SocketTimeoutException(context.getString(R.string.message_error_connection))
        } catch (ex: ApiKnownException) {
            throw ex
        } catch (ex: TokenException) {
            throw ex
        } catch (ex: Exception) {
            // Any other exception also surfaces as SocketTimeoutException, so callers see that
            // type for both timeouts and unexpected errors and must tell them apart by message.
            throw SocketTimeoutException(context.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Reads only the cache, and every model gets the same steps list through copy(), replacing
     * whatever steps the mapper produced.
     */
    override suspend fun getLocalOrders(
        page: Int,
        pageSize: Int,
        steps: List<StateTrackingModel>
    ): List<OrderModel> {
        val dbList = orderDAO.getOrders()
        return dbList.map { data -> data.toModel().copy(steps = steps) }
    }

    /**
     * Returns the stored entity's id, which is the key getLocalOrderDetail expects.
     */
    override suspend fun getRemoteOrderDetail(
        channel: String,
        orderId: String,
        firstRequest: Boolean,
        orderNumber: String,
        typeRequest: String,
        captchaToken: String
    ): String {
        try {
            val response = safeApiRequest.apiRequest {
                api.orderTracking(
                    ConfigApp.getInstance().environment.api_key,
                    hashMapOf<String, Any>().apply {
                        put("language", ConfigApp.getInstance().language)
                        put("channel", channel)
                        put("order_id", orderId)
                        put("order_number", orderNumber)
                        put("first_request", firstRequest)
                        put("type_request", typeRequest)
                        put("captcha_token", captchaToken)
                        if (preferences.sessionToken != "") {
                            put("session_token", preferences.sessionToken)
                        }
                    }
                )
            }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (response.success == true) {
                if (response.newSessionToken != null && response.newSessionToken != "") {
                    preferences.sessionToken = response.newSessionToken
                }
                Timber.tag("Order").v("success data")

                // A successful response with no data, or data that cannot be mapped, is still
                // treated as an error with the generic message.
                val data = response.data
                    ?: throw ApiKnownException(context.getString(R.string.message_error_unexpected))

                val entity = data.toEntity()
                    ?: throw ApiKnownException(context.getString(R.string.message_error_unexpected))

                // This lookup runs before the insert and its result is only logged.
                val getModel = orderDetailDAO.getOrdersWithData(entity.id)
                Timber.tag("Order")
                    .v("inserted and get model exist: ${getModel != null} - orderNumber: ${entity.id} - entity.id: ${entity.id}")

                // The detail row is written before its products and statuses, which all carry
                // entity.id as their parent key.
                orderDetailDAO.insertOrderDetail(entity)

                // The list position is stored with each product, so the third product gets index
                // 2; items that map to null are skipped without shifting the indexes of later
                // items.
                data.products?.forEachIndexed { index, item ->
                    val productEntity = item.toEntity(entity.id, index)
                    if (productEntity != null) {
                        productOrderDetailDAO.insertProductOrderDetail(productEntity)
                    }
                }

                // Statuses follow the same scheme, keyed by entity.id and their position in the
                // response list.
                data.status?.forEachIndexed { index, item ->
                    val statusEntity = item.toEntity(entity.id, index)
                    if (statusEntity != null) {
                        stateOrderDetailDAO.insertStateOrderDetail(statusEntity)
                    }
                }
                return entity.id
            } else {
                throw ApiKnownException(
                    (response.customerMsg ?: context.getString(R.string.message_error_unexpected))
                )
            }
        } catch (ex: ApiException) {
            Timber.tag("Order").v("success ApiException: ${ex.message}")
            throw ApiException(context.getString(R.string.message_error_unexpected))
        } catch (ex: SocketTimeoutException) {
            Timber.tag("Order").v("success SocketTimeoutException: ${ex.message}")
            throw SocketTimeoutException(context.getString(R.string.message_error_timeout))
        } catch (ex: NoInternetException) {
            Timber.tag("Order").v("success NoInternetException: ${ex.message}")
            // Unlike getRemoteOrders, a lost connection keeps the NoInternetException type here.
            throw NoInternetException(context.getString(R.string.message_error_connection))
        } catch (ex: ApiKnownException) {
            throw ex
        } catch (ex: TokenException) {
            throw ex
        } catch (ex: Exception) {
            Timber.tag("Order").v("success Exception: ${ex.message}")
            // Any other exception is rethrown as a plain Exception carrying the generic message,
            // so its original type and message do not reach the caller.
            throw Exception(context.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * The possibly null orderNumber is passed straight to the DAO, and null is returned when no
     * stored detail matches.
     */
    override suspend fun getLocalOrderDetail(orderNumber: String?): OrderDetail? {
        val getModel = orderDetailDAO.getOrdersWithData(orderNumber)
        return getModel?.toModel()
    }
}
