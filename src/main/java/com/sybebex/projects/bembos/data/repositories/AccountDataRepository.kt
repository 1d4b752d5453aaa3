/*
 * Implements AccountRepository by passing customer, address, store, order and favorite requests to
 * one IAccountDataStore, which the factory supplies for DataStoreEnum.REST. That store is picked
 * once, when the repository is built. Every method then hands its arguments on unchanged and
 * returns the store's response as it comes. The store reference is nullable and each call goes
 * through ?., so if the factory returned null, every method returns null and nothing is contacted.
 * Exceptions from the store reach the caller untouched, because no method here catches, retries or
 * translates them.
 */
package com.sybebex.projects.bembos.data.repositories

import com.sybebex.projects.bembos.data.datasource.DataStoreEnum
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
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
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository

import java.io.IOException
import java.net.SocketTimeoutException

class AccountDataRepository(private val accountDataStoreFactory: AccountDataStoreFactory) : AccountRepository {

    /**
     * Resolved a single time in the initializer and shared by all methods; if create returns null,
     * every method below silently returns null instead of throwing.
     */
    val accountDataStore: IAccountDataStore? = accountDataStoreFactory.create(DataStoreEnum.REST)

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerCreate(name: String,
                                lastname: String,
                                phone: String,
                                documentType: String,
                                documentNumber: String,
                                email: String,
                                password: String): CustomerCreateResponse? {
        // Arguments go through by position, and all seven are Strings, so the compiler would not
        // notice two of them (for example email and password) swapped.
        return accountDataStore?.createCustomer(name, lastname, phone, documentType, documentNumber, email, password)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerLogin(email: String, password: String): CustomerLoginResponse? {
        return accountDataStore?.loginCustomer(email, password)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerLoginFacebook(email: String, fbId: String, accessToken: String, firstname: String, lastname: String): CustomerLoginFacebookResponse? {
        // The Facebook id and access token are passed through as given; no check or transformation
        // happens at this layer.
        return accountDataStore?.loginFbCustomer(email, fbId, accessToken, firstname, lastname)
    }

    /**
     * From customerInfo through storeCode, TokenException is also declared, so Java callers of
     * these methods must handle it, unlike the create and login calls above.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerInfo(customerId: String): CustomerInfoResponse? {
        return accountDataStore?.infoCustomer(customerId)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerUpdate(customerId: String,
                                name: String,
                                lastname: String,
                                phone: String,
                                documentType: String,
                                documentNumber: String,
                                email: String,
                                password: String): CustomerUpdateResponse? {
        // Same seven fields as customerCreate, in the same order, preceded by customerId.
        return accountDataStore?.updateCustomer(customerId, name, lastname, phone, documentType, documentNumber, email, password)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerAddress(customerId: String): CustomerAddressListResponse? {
        return accountDataStore?.addressCustomer(customerId)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerAddressRegister(customer_id: String,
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
                                         isDefault: Boolean): CustomerAddressRegisterResponse? {
        // Fourteen positional arguments, thirteen Strings then the Boolean; their order must match
        // createCustomerAddress exactly, since mismatched String slots still compile.
        return accountDataStore?.createCustomerAddress(customer_id, street, place_text, place, telephone,
                reference, office, anexo, block, city, region_id, fax, postcode, isDefault)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun customerNearStores(latitude: String, longitude: String): CustomerNearStoresResponse? {
        // Latitude and longitude stay Strings here; no parsing or range check is done before the
        // store call.
        return accountDataStore?.customerNearStores(latitude, longitude)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class, TokenException::class)
    override fun storeCode(customerId: String, lat: String, lng: String): StoreCodeResponce? {
        // The repository name storeCode maps onto the store's customerAddressStore, passing the
        // customer id with the coordinates.
        return accountDataStore?.customerAddressStore(customerId, lat, lng)
    }

    /**
     * These remaining methods do not declare TokenException.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerAddressDelete(address_id: String): CustomerAddressDeleteResponse? {
        return accountDataStore?.customerAddressDelete(address_id)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun customerOrderList(): CustomerOrderListResponse? {
        // No customer identifier is passed; the repository supplies none, so what the list covers
        // is up to the store.
        return accountDataStore?.customerOrderList()
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun favoritesList(): FavoriteListResponse? {
        return accountDataStore?.favoriteList()
    }

    /**
     * SocketTimeoutException is not listed, but as a subclass of IOException it is still covered
     * for Java callers.
     */
    @Throws(ServiceException::class, IOException::class)
    override fun favoritesAdd(product_id: String): FavoriteAddDeleteResponse? {
        return accountDataStore?.favoriteAdd(product_id)
    }

    @Throws(ServiceException::class, IOException::class)
    override fun favoritesDelete(product_id: String): FavoriteAddDeleteResponse? {
        return accountDataStore?.favoriteDelete(product_id)
    }

}
