/*
 * Declares the synchronous calls for customer accounts: password and Facebook login, registration,
 * profile read and update, order history, saved addresses, nearby stores, store code lookup and
 * favorite products. Each method takes plain arguments and returns a nullable response model, so
 * callers must handle a null result as well as the declared exceptions. For Java callers, the
 * @Throws lists make ServiceException and IOException checked; Kotlin callers are not forced to
 * catch them. customerOrderList and favoritesList take no customer id, so the customer they act on
 * is not chosen by their arguments.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations.Repositories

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
 * The first three methods, customerLogin, customerLoginFacebook and customerCreate, declare only
 * ServiceException, IOException and SocketTimeoutException. Every method after them also declares
 * TokenException, so profile, order, address, store and favorite calls need one more handler than
 * login and registration. SocketTimeoutException is a subtype of IOException, so an IOException
 * handler already catches timeouts, and a separate timeout handler has to come before it.
 * customerAddressRegister takes fourteen positional parameters, and all but isDefault are Strings,
 * so swapping two of them, such as street and place_text, still compiles.
 */
interface AccountRepository {
    // Account
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerLogin(email: String, password: String): CustomerLoginResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerLoginFacebook(
        email: String,
        fbId: String,
        accessToken: String,
        firstname: String,
        lastname: String
    ): CustomerLoginFacebookResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun customerCreate(
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String
    ): CustomerCreateResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerInfo(customerId: String): CustomerInfoResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerUpdate(
        customerId: String,
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String
    ): CustomerUpdateResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerOrderList(): CustomerOrderListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerAddress(customerId: String): CustomerAddressListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerAddressDelete(address_id: String): CustomerAddressDeleteResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerAddressRegister(customer_id: String,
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

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun customerNearStores(latitude: String, longitude: String): CustomerNearStoresResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun storeCode(customerId: String, lat: String, lng: String): StoreCodeResponce?

    //Favorites
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun favoritesList(): FavoriteListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun favoritesAdd(product_id: String): FavoriteAddDeleteResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    fun favoritesDelete(product_id: String): FavoriteAddDeleteResponse?
}
