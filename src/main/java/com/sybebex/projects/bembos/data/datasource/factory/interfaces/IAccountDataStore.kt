/*
 * Declares the account-side data operations: customer orders, nearby stores, addresses, profile
 * info and updates, favorites, email and Facebook login, and registration. Each method returns its
 * response model directly rather than through a callback, and that response is nullable. Callers
 * therefore have to handle a null result as well as the declared exceptions. The @Throws
 * annotations matter to Java callers, since Kotlin has no checked exceptions.
 * AccountDataStoreFactory supplies AccountRestDataStore as the implementation for the REST case.
 */
package com.sybebex.projects.bembos.data.datasource.factory.interfaces

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.CustomerAddressDeleteResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressListResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressRegisterResponse
import com.sybebex.projects.bembos.data.models.CustomerCreateResponse
import com.sybebex.projects.bembos.data.models.CustomerInfoResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginFacebookResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginResponse
import com.sybebex.projects.bembos.data.models.CustomerNearStoresResponse
import com.sybebex.projects.bembos.data.models.CustomerOrderListResponse
import com.sybebex.projects.bembos.data.models.CustomerUpdateResponse
import com.sybebex.projects.bembos.data.models.FavoriteAddDeleteResponse
import com.sybebex.projects.bembos.data.models.FavoriteListResponse
import com.sybebex.projects.bembos.data.models.StoreCodeResponce
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Six methods also declare TokenException: customerNearStores, customerAddressStore,
 * addressCustomer, createCustomerAddress, infoCustomer and updateCustomer. customerOrderList and
 * the three favorite methods take no customer id, so this interface does not set which customer
 * they act on. Every parameter is a plain String except isDefault in createCustomerAddress. As a
 * result, coordinate, id and document formats are not enforced by the types here.
 */
interface IAccountDataStore {
    /**
     * SocketTimeoutException is a subclass of IOException, so a Java catch for IOException also
     * catches timeouts. To handle timeouts separately, catch SocketTimeoutException first. A null
     * return must be handled separately from any thrown exception.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerOrderList(): CustomerOrderListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerNearStores(latitude: String, longitude: String): CustomerNearStoresResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerAddressStore(customer_id: String, lat: String, lng: String): StoreCodeResponce?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerAddressDelete(address_id: String): CustomerAddressDeleteResponse?

    @Throws(ServiceException::class, IOException::class, TokenException::class, SocketTimeoutException::class)
    fun addressCustomer(customerId: String): CustomerAddressListResponse?

    @Throws(ServiceException::class, IOException::class, TokenException::class, SocketTimeoutException::class)
    fun createCustomerAddress(customer_id: String,
                              street: String,
                              place_text: String,
                              place: String,
                              telephone: String,
                              reference: String,
                              office: String,
                              anexo: String,
                              block: String,
                              city: String,
                              region_id: String,
                              fax: String,
                              postcode: String,
                              isDefault: Boolean): CustomerAddressRegisterResponse?

    @Throws(ServiceException::class, IOException::class, TokenException::class, SocketTimeoutException::class)
    fun infoCustomer(customerId: String): CustomerInfoResponse?

    @Throws(ServiceException::class, IOException::class, TokenException::class, SocketTimeoutException::class)
    fun updateCustomer(customerId: String,
                       name: String,
                       lastname: String,
                       phone: String,
                       documentType: String,
                       documentNumber: String,
                       email: String,
                       password: String): CustomerUpdateResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun favoriteList(): FavoriteListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun favoriteAdd(product_id: String): FavoriteAddDeleteResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun favoriteDelete(product_id: String): FavoriteAddDeleteResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun loginCustomer(email: String, password: String): CustomerLoginResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun loginFbCustomer(email: String, fbId: String, accessToken: String, firstname: String, lastname: String): CustomerLoginFacebookResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun createCustomer(name: String,
                       lastname: String,
                       phone: String,
                       documentType: String,
                       documentNumber: String,
                       email: String,
                       password: String): CustomerCreateResponse?

}
