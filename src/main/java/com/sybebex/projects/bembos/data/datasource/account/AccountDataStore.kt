/*
 * Implements IAccountDataStore so that every customer, address, order, favorite and store-lookup
 * operation answers null. No method reads the stored Context or touches the network or disk, so a
 * caller that receives this store must handle a null response from each call. The @Throws
 * annotations only shape the checked-exception signatures that Java callers see, and none of the
 * bodies throws.
 */
package com.sybebex.projects.bembos.data.datasource.account

import android.content.Context

import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IAccountDataStore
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
 * Holds the Context passed in at construction; no member of this class reads it.
 */
internal class AccountDataStore(private val context: Context) : IAccountDataStore {
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun createCustomer(name: String, lastname: String, phone: String, documentType: String, documentNumber: String, email: String, password: String): CustomerCreateResponse? = null
    @Throws(ServiceException::class, IOException::class, TokenException::class)
    override fun updateCustomer(customerId: String, name: String, lastname: String, phone: String, documentType: String, documentNumber: String, email: String, password: String): CustomerUpdateResponse? = null
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun loginCustomer(email: String, password: String): CustomerLoginResponse? = null
    /**
     * Unlike the create and email-login calls, this one declares no checked exceptions, so Java
     * callers need no try block around it.
     */
    override fun loginFbCustomer(email: String, fbId: String, accessToken: String, firstname: String, lastname: String): CustomerLoginFacebookResponse? = null
    override fun addressCustomer(customerId: String): CustomerAddressListResponse? = null
    /**
     * It takes fourteen address fields, including isDefault, yet the result is null whatever they
     * hold, even empty strings.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun createCustomerAddress(customer_id: String, street: String, place_text: String, place: String, telephone: String, reference: String, office: String, anexo: String, block: String, city: String, region_id: String, fax: String, postcode: String, isDefault: Boolean): CustomerAddressRegisterResponse? = null
    @Throws(ServiceException::class, IOException::class)
    override fun infoCustomer(customerId: String): CustomerInfoResponse? = null
    override fun customerOrderList(): CustomerOrderListResponse? = null
    override fun customerAddressDelete(address_id: String): CustomerAddressDeleteResponse? = null
    /**
     * The coordinates arrive as strings rather than numbers, and the lookup returns null for any
     * latitude and longitude pair.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerAddressStore(customer_id: String, lat: String, lng: String): StoreCodeResponce? = null
    /**
     * The favorite list, add and delete calls take no customer id, and each returns null.
     */
    override fun favoriteList(): FavoriteListResponse? = null
    override fun favoriteAdd(product_id: String): FavoriteAddDeleteResponse? = null
    override fun favoriteDelete(product_id: String): FavoriteAddDeleteResponse? = null
    override fun customerNearStores(latitude: String, longitude: String): CustomerNearStoresResponse? = null
}
