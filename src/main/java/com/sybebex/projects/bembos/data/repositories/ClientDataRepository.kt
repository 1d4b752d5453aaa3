/*
 * Implements ClientRepository by sending each catalog, cart, notification, password reset and
 * availability call straight to a single ClientRestDataStore. Each override is expression-bodied,
 * so its return type is inferred from the matching store method and will follow it if that
 * signature changes. Arguments, including the Gson JsonObject payloads and the PaymentBody and
 * AddressBody models, go through unchanged. The repository holds no state of its own beyond the
 * store, and it neither catches nor maps the exceptions it declares.
 */
package com.sybebex.projects.bembos.data.repositories

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.data.datasource.rest.ClientRestDataStore
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import com.sybebex.projects.bembos.ui.presentation.checkout.models.PaymentBody

import java.io.IOException
import java.net.SocketTimeoutException

class ClientDataRepository : ClientRepository {

    /**
     * Built directly, not through a factory or data-store enum, so this repository always uses the
     * REST store, with one instance per repository.
     */
    val clientRestDataStore = ClientRestDataStore()

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun listProducCatalog() = clientRestDataStore.listProducCatalog()

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerAreas() = clientRestDataStore.customerAreas()

    /**
     * The JsonObject is forwarded as-is; its contents are not read or checked here.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartProductAdd(productJson: JsonObject) = clientRestDataStore.cartProductAdd(productJson)

    /**
     * Cart operations from here on identify the cart only by the cartId string the caller
     * supplies.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartInfo(cartId: String) = clientRestDataStore.cartInfo(cartId)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartProductRemove(productJson: JsonObject) = clientRestDataStore.cartProductRemove(productJson)

    /**
     * All four values are Strings in this order; a positional mix-up would still compile.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartSetAdittionals(cartId: String, businessName: String, rucNumber: String, storeId: String) = clientRestDataStore.cartSetAdittionals(cartId, businessName, rucNumber, storeId)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCoupon(cartId: String, device: String, code: String) = clientRestDataStore.cartCoupon(cartId, device, code)

    /**
     * The PaymentBody object is forwarded as-is; nothing in it is read or changed here.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartPaymentMethod(cartId: String, paymentBody: PaymentBody) = clientRestDataStore.cartPaymentMethod(cartId, paymentBody)

    /**
     * The address list is forwarded unchanged; an empty list is not filtered or rejected here.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCustomerAddresses(cartId: String, storeId: String, addresses: List<AddressBody>) = clientRestDataStore.cartCustomerAddresses(cartId, storeId, addresses)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartShippingMethod(cartId: String, method: String) = clientRestDataStore.cartShippingMethod(cartId, method)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartSetInfoExtras(cartId: String, notifications: String, storeId: String) = clientRestDataStore.cartSetInfoExtras(cartId, notifications, storeId)

    /**
     * Takes no arguments, unlike the other cart methods, which all need a cartId.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCreate() = clientRestDataStore.cartCreate()

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun cartCustomerSet(customerId: String, cartId: String, storeId: String) = clientRestDataStore.cartCustomerSet(customerId, cartId, storeId)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun notificationList(customerId: String) = clientRestDataStore.notificationList(customerId)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun notificationMarkAsRead(customerId: String, notificationId: String) = clientRestDataStore.notificationMarkAsRead(customerId, notificationId)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerResetPassword(email: String) = clientRestDataStore.customerResetPassword(email)

    /**
     * The snake_case product_id goes through unchanged as the store's only argument.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun availabilityProducCatalog(product_id: String) = clientRestDataStore.availabilityProducCatalog(product_id)


}
