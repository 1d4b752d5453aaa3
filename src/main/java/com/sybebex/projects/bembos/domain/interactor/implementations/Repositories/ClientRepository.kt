/*
 * Declares the synchronous calls for the product catalog, the shopping cart, customer areas,
 * password reset and notifications. Each one returns a nullable response model and declares
 * ServiceException, IOException and SocketTimeoutException. Unlike the account calls, none of them
 * declares TokenException. cartCreate is the only cart method that takes no cart id. The other
 * cart-scoped methods, from cartInfo through cartSetInfoExtras, take a cartId, except for product
 * add and remove, which take a Gson JsonObject instead of typed fields. Because the product
 * payload is a raw JsonObject, the compiler does not check its shape.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations.Repositories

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
 * cartCustomerAddresses and cartPaymentMethod take request models from the UI layer, AddressBody
 * and PaymentBody, while the remaining methods take Strings. cartCustomerSet,
 * cartCustomerAddresses, cartSetAdittionals and cartSetInfoExtras each take a storeId as well as
 * the cartId, so the store has to be supplied again on every one of these calls.
 * notificationMarkAsRead returns the generic BaseResponse rather than a dedicated model, so
 * callers get only the fields BaseResponse carries. Since SocketTimeoutException extends
 * IOException, a caller that handles timeouts separately must catch it before IOException.
 */
interface ClientRepository {

    //Catalog
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun listProducCatalog(): CatalogProductListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun availabilityProducCatalog(product_id: String): CatalogProductAvailabilityResponse?

    //Cart
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartInfo(cartId: String): CartInfoResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCreate(): CartCreateResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCustomerSet(customerId: String, cartId: String, storeId: String): CartCustomerSetResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>): CartCustomerAddressesResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartShippingMethod(cartId: String, method: String): CartShippingMethodResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartPaymentMethod(
        cartId: String,
        paymentBody: PaymentBody
    ): CartPaymentMethodResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartCoupon(cartId: String, device: String, code: String): CartCouponResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartProductAdd(productJson : JsonObject): CartProductAddResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartProductRemove(productJson: JsonObject): CartProductRemoveResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String): CartSetAdittionalsResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun cartSetInfoExtras(cartId: String, notifications: String, storeId: String): CartInfoExtraResponse?

    //Area
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerAreas(): CustomerAreaListResponse?

    //Reset Password

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerResetPassword(email: String): CustomerResetPassword?

    // Notifications
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun notificationList(customerId: String): NotificationListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun notificationMarkAsRead(customerId: String, notificationId: String): BaseResponse?

}
