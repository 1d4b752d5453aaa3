/*
 * Bridges the cart and checkout screens to six repositories: cart items, coupons, shipping,
 * stores, loyalty, suggested products, payment methods, order checks and VisaNet tokens. Nearly
 * every method is a suspend wrapper that moves one repository call onto the IO dispatcher and
 * returns its result unchanged, usually wrapped in Resource. The view model keeps no state of its
 * own beyond the injected repositories and the deferred suggestion list. Any required order of
 * checkout steps is left to the callers and repositories, since nothing here enforces it.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Declared open and built with all six repositories injected, so a factory or subclass must supply
 * every one.
 */
open class CartViewModel(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryLoyalty: LoyaltyRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryVisaNet: VisaNetRepository
) : ViewModel() {

    /**
     * Built through lazyDeferred, so callers await the Deferred to reach the LiveData. It runs the
     * same repository query, with true, that getProductsCardSuggestionLocal runs.
     */
    val suggestionProducts: Deferred<LiveData<List<ProductEntity>>> by lazyDeferred {
        repositoryProduct.getProductBySuggestion(true)
    }

    suspend fun statusStore(
        storeCode: String,
        shippingType: String
    ): Resource<String> {
        // withContext suspends the caller while the repository call runs on the IO pool, so a
        // caller on the main thread is not blocked.
        return withContext(Dispatchers.IO) {
            repositoryShipping.statusStore2(storeCode, shippingType)
        }
    }

    suspend fun setShippingRate(
        id: String,
        codeShipping: String
    ): Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryShipping.shippingRate2(id, codeShipping)
        }
    }

    suspend fun quoteItems(): Resource<Cart> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.quoteItems()
        }
    }

    suspend fun removeItem(itemId: Int): Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.quoteRemoveItem(itemId)
        }
    }

    suspend fun updateItem(itemId: Int, qty: Int): Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.quoteUpdateItem(itemId, qty)
        }
    }

    suspend fun quoteCoupon(couponCode: String, isApplied: Boolean): Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.quoteCoupon(couponCode, isApplied)
        }
    }

    /**
     * Unlike its neighbours this returns a nullable entity, not a Resource, so callers must handle
     * a null result themselves.
     */
    suspend fun getLoyalty(groupId: Int): LoyaltyEntity? {
        return withContext(Dispatchers.IO) {
            repositoryLoyalty.getLoyaltyById(groupId)
        }
    }

    suspend fun getPaymentMethods(): Resource<List<PaymentMethodEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.paymentMethods()
        }
    }

    /**
     * The amount is forwarded both as the moneyAmount string and as the numeric total, with no
     * conversion or check here.
     */
    suspend fun savePaymentMethod(paymentMethod: String, moneyAmount: String, total: Double) : Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.orderSavePaymentMethods(paymentMethod, moneyAmount, total)
        }
    }

    suspend fun saveShipping(
        shippingMethod: String,
        lastname: String,
        firstname: String,
        phone: String,
        landline: String,
        email: String,
        documentType: Int,
        documentNumber: String
    ) : Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.orderSaveShipping(shippingMethod, lastname, firstname, phone, landline, email, documentType, documentNumber)
        }
    }

    /**
     * Hands back the repository's string map as it is; its keys are defined by the repository, not
     * here.
     */
    suspend fun orderVerifyCreated() : Resource<HashMap<String, String>> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.verifyCreate()
        }
    }

    suspend fun updatePayment(paymentMethod: String, autoincrementId: String, data: String) : Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.updatePayment(paymentMethod, autoincrementId, data)
        }
    }

    suspend fun storeAround(
        latitude: String,
        longitude: String
    ) : Resource<StoreAroundData> {
        return withContext(Dispatchers.IO) {
            repositoryShipping.storeAround(latitude, longitude)
        }
    }

    /**
     * Not a suspend function, so logoutData runs on whatever thread calls logout.
     */
    fun logout() {
        repository.logoutData()
    }

    /**
     * Only obtaining the LiveData runs on the IO dispatcher. Later values reach observers through
     * the LiveData itself, not through this call.
     */
    suspend fun getProductsCardSuggestionLocal() : LiveData<List<ProductEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryProduct.getProductBySuggestion(true)
        }
    }

    /**
     * Unlike the local variant, this returns the product list inside a Resource from
     * catalogProductSuggestions.
     */
    suspend fun getProductsCardSuggestion(): Resource<List<ProductEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryProduct.catalogProductSuggestions()
        }
    }

    /**
     * Defaults let a plain add pass only productId, qty and productType: itemId 0, an empty
     * subItems list and a null categoryId are then sent to quoteAddItem unchanged.
     */
    suspend fun addItem(itemId: Int = 0, productId: Int, qty: Int, productType: String, subItems : List<HashMap<String, Any>> = listOf(), categoryId: Int? = null): Resource<String> {
        return withContext(Dispatchers.IO) {
            repositoryQuote.quoteAddItem(itemId, productId, qty, productType, subItems, categoryId)
        }
    }

    suspend fun getSecurityToken(): Resource<String> {
        return withContext(Dispatchers.IO) {
            repositoryVisaNet.getSecurityToken()
        }
    }

    /**
     * Takes a security token, such as the one getSecurityToken returns, together with the merchant
     * id, and passes both on to the VisaNet repository.
     */
    suspend fun getPinSha(securityToken: String, merchandId: String): Resource<String> {
        return withContext(Dispatchers.IO) {
            repositoryVisaNet.getPinSha(securityToken, merchandId)
        }
    }
}
