/*
 * Declares client-side operations for the product catalog, product availability, delivery areas,
 * password reset, notifications, and cart creation and checkout. Each method returns a nullable
 * response model directly. Every method declares the same three exceptions, and none declares
 * TokenException, unlike several account calls. Cart add and remove take a raw Gson JsonObject, so
 * the interface fixes no field layout for the product payload. AddressBody and PaymentBody, used
 * by the address and payment calls, come from the ui presentation packages.
 */
package com.sybebex.projects.bembos.data.datasource.factory.interfaces

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseResponse
import com.sybebex.projects.bembos.data.models.CartCouponResponse
import com.sybebex.projects.bembos.data.models.CartCreateResponse
import com.sybebex.projects.bembos.data.models.CartCustomerAddressesResponse
import com.sybebex.projects.bembos.data.models.CartCustomerSetResponse
import com.sybebex.projects.bembos.data.models.CartInfoExtraResponse
import com.sybebex.projects.bembos.data.models.CartInfoResponse
import com.sybebex.projects.bembos.data.models.CartPaymentMethodResponse
import com.sybebex.projects.bembos.data.models.CartProductAddResponse
import com.sybebex.projects.bembos.data.models.CartProductRemoveResponse
import com.sybebex.projects.bembos.data.models.CartSetAdittionalsResponse
import com.sybebex.projects.bembos.data.models.CartShippingMethodResponse
import com.sybebex.projects.bembos.data.models.CatalogProductAvailabilityResponse
import com.sybebex.projects.bembos.data.models.CatalogProductListResponse
import com.sybebex.projects.bembos.data.models.CustomerAreaListResponse
import com.sybebex.projects.bembos.data.models.CustomerResetPassword
import com.sybebex.projects.bembos.data.models.NotificationListResponse
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Every cart method except cartCreate, cartProductAdd and cartProductRemove identifies its cart by
 * a cartId String. cartCustomerAddresses, cartCustomerSet, cartSetAdittionals and
 * cartSetInfoExtras also take a storeId. Notification calls are scoped by customerId.
 * notificationMarkAsRead also needs the notification id and returns only a BaseResponse.
 */
interface IClientDataStore {

    /**
     * Takes no filter, so the whole catalog list comes back in one response. Because
     * SocketTimeoutException extends IOException, Java callers that want to tell timeouts apart
     * must catch it before IOException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun listProducCatalog(): CatalogProductListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun availabilityProducCatalog(product_id: String): CatalogProductAvailabilityResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerAreas(): CustomerAreaListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerResetPassword(email: String): CustomerResetPassword?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun notificationList(customerId: String): NotificationListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun notificationMarkAsRead(customerId: String, notificationId: String): BaseResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCreate(): CartCreateResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartProductAdd(productJson: JsonObject): CartProductAddResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartProductRemove(productJson: JsonObject): CartProductRemoveResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartInfo(cartId: String): CartInfoResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCoupon(cartId: String, device: String, code: String): CartCouponResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>): CartCustomerAddressesResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCustomerSet(customerId: String, cartId: String, storeId: String): CartCustomerSetResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartPaymentMethod(cartId: String, paymentBody: PaymentBody): CartPaymentMethodResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String): CartSetAdittionalsResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartSetInfoExtras(cartId: String, notifications: String, storeId: String): CartInfoExtraResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartShippingMethod(cartId: String, method: String): CartShippingMethodResponse?

}
