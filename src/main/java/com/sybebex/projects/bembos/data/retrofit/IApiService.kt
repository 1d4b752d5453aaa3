/*
 * Declares the app's main backend API as a Retrofit interface and builds its implementation
 * through the companion's invoke operator. Each suspend function maps to one relative POST path.
 * The factory creates an OkHttpClient with connect, read and write timeouts in milliseconds taken
 * from the environment config, attaches the passed network interceptor, and points Retrofit at the
 * configured base URL with a Gson converter. Every endpoint sends the API key as the x-api-key
 * header, and all but one send a string-keyed map that Gson turns into the JSON request body.
 * Calls return retrofit2.Response, so callers must check the status and body themselves.
 */
package com.sybebex.projects.bembos.data.retrofit

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.models.CartCustomerAddressesResponse
import com.sybebex.projects.bembos.data.models.CartCustomerSetResponse
import com.sybebex.projects.bembos.data.models.CartInfoResponse
import com.sybebex.projects.bembos.data.models.CartShippingMethodResponse
import com.sybebex.projects.bembos.data.models.CreditCardResponse
import com.sybebex.projects.bembos.data.models.CustomerAreaListResponse
import com.sybebex.projects.bembos.data.models.GetCreditCardInfoResponse
import com.sybebex.projects.bembos.data.models.OrderTrackingResponse
import com.sybebex.projects.bembos.data.models.StoreAroundResponse
import com.sybebex.projects.bembos.data.models.ValidateCouponResponse
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.data.network.response.auth.BlockResponse
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.network.response.config.AppInitResponse
import com.sybebex.projects.bembos.data.network.response.config.NotificationListResponse
import com.sybebex.projects.bembos.data.network.response.main.CustomerInfoResponse
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductResponse
import com.sybebex.projects.bembos.data.network.response.product.CategoryGetIdResponse
import com.sybebex.projects.bembos.data.network.response.product.CategoryResponse
import com.sybebex.projects.bembos.data.network.response.product.ProductInfoResponse
import com.sybebex.projects.bembos.data.network.response.product.SearchProductResponse
import com.sybebex.projects.bembos.data.network.response.product.WishlistResponse
import com.sybebex.projects.bembos.data.network.response.quote.CustomerOrderResponse
import com.sybebex.projects.bembos.data.network.response.quote.CustomerOrderResponse2
import com.sybebex.projects.bembos.data.network.response.quote.PaymentMethodResponse
import com.sybebex.projects.bembos.data.network.response.quote.QuoteAddItemResponse
import com.sybebex.projects.bembos.data.network.response.quote.QuoteItemsResponse
import com.sybebex.projects.bembos.data.network.response.quote.QuoteTotalItemsResponse
import com.sybebex.projects.bembos.data.network.response.quote.VerifyCreateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressCreateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressResponse
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StatusStoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.ZonePointResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Stops Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the Java
 * signatures of these methods, so the parameter types Retrofit reads by reflection match the
 * declared Map<String, Any?>.
 */
@JvmSuppressWildcards
interface IApiService {

    companion object {
        /**
         * Lets callers write IApiService(interceptor) as if calling a constructor. Each call
         * builds a new OkHttpClient and Retrofit instance and reads ConfigApp.instance.environment
         * at that moment, so later config changes only affect services created afterwards.
         */
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor
        ): IApiService {

            // The configured timeouts are read as milliseconds, so a connect_timeout of 30000
            // becomes a 30-second limit on opening the connection. The interceptor is added as an
            // application interceptor, so it sees every request made through this service before
            // it goes out.
            val okkHttpclient = OkHttpClient.Builder()
                .connectTimeout(
                    ConfigApp.instance.environment.connect_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .readTimeout(
                    ConfigApp.instance.environment.read_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(
                    ConfigApp.instance.environment.write_timeout.toLong(),
                    TimeUnit.MILLISECONDS
                )
                .addInterceptor(networkConnectionInterceptor)
                .build()
            // Retrofit resolves every relative path below, such as home/app-init, against
            // url_path_base_api. The builder throws IllegalArgumentException unless that base URL
            // ends with a slash. The Gson converter serializes the map bodies to JSON and parses
            // replies into the declared response classes.
            return Retrofit.Builder()
                .client(okkHttpclient)
                .baseUrl(ConfigApp.instance.environment.url_path_base_api)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiService::class.java)
        }
    }

    /**
     * Retrofit suspends the coroutine until the call completes. I/O failures such as timeouts are
     * thrown from the call itself, while HTTP error statuses come back as a Response whose body()
     * is null and whose errorBody() holds the raw reply.
     */
    @POST("home/app-init")
    suspend fun appInit(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<AppInitResponse>

    /**
     * page and block post to different paths but both parse into BlockResponse, so both replies
     * must fit that one model's JSON shape.
     */
    @POST("home/page")
    suspend fun page(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BlockResponse>

    @POST("home/block")
    suspend fun block(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BlockResponse>

    /**
     * The password login, the two other login paths and account creation all parse into
     * LoginResponse, so a change to that model affects every sign-in path at once.
     */
    @POST("customer/login")
    suspend fun customerLogin(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<LoginResponse>

    @POST("customer/login-gmail")
    suspend fun customerLoginGoogle(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<LoginResponse>

    @POST("customer/login-facebook")
    suspend fun customerLoginFb(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<LoginResponse>

    @POST("customer/create")
    suspend fun customerCreate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<LoginResponse>

    /**
     * An edit reply is parsed with the same CustomerInfoResponse model as a plain customer/info
     * reply.
     */
    @POST("customer/edit")
    suspend fun customerUpdate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerInfoResponse>

    /**
     * Endpoints typed with BaseSessionResponse, such as this one, logout, the favorite update, the
     * item deletions, the rule changes and the order save steps, all share that one model, so its
     * fields must fit each of those replies.
     */
    @POST("customer/forgot-password")
    suspend fun customerResetPassword(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("customer/info")
    suspend fun customerInfo(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerInfoResponse>

    @POST("customer/logout")
    suspend fun customerLogout(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    /**
     * The favorites list and its update use separate paths: the list parses into WishlistResponse,
     * while an update yields only BaseSessionResponse.
     */
    @POST("customer/favorite-products")
    suspend fun customerWishlist(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<WishlistResponse>

    @POST("customer/favorite-product-update")
    suspend fun customerWishlistUpdate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("catalog-product/category")
    suspend fun catalogProducts(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CatalogProductResponse>

    @POST("catalog-product/general-search")
    suspend fun searchProduct(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<SearchProductResponse>

    @POST("catalog-product/info")
    suspend fun catalogProductInfo(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<ProductInfoResponse>

    /**
     * Posts to a quote path but reuses ProductInfoResponse, the same model as catalogProductInfo,
     * so a quote item and a catalog product are parsed by one class.
     */
    @POST("quote/customize-item")
    suspend fun cartItemInfo(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<ProductInfoResponse>

    /**
     * Cross-sell results come back as CatalogProductResponse, the same list model catalogProducts
     * uses for a category.
     */
    @POST("catalog-product/cross-sells")
    suspend fun catalogProductSuggestions(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CatalogProductResponse>

    @POST("cart/info")
    suspend fun cartInfo(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CartInfoResponse>

    /**
     * Adding and editing an item both return QuoteAddItemResponse, while a quantity-only change at
     * edit-item-qty returns BaseSessionResponse.
     */
    @POST("quote/add-item")
    suspend fun quoteAddItem(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<QuoteAddItemResponse>

    @POST("quote/edit-item")
    suspend fun quoteEditItem(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<QuoteAddItemResponse>

    @POST("quote/edit-item-qty")
    suspend fun quoteUpdateItem(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    /**
     * quoteDeleteItem and quoteRemoveItem post to the same path with the same types, so either
     * name sends the same request for the same map. quoteDeleteItems uses the plural path.
     */
    @POST("quote/delete-item")
    suspend fun quoteDeleteItem(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("quote/delete-item")
    suspend fun quoteRemoveItem(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("quote/delete-items")
    suspend fun quoteDeleteItems(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("quote/items")
    suspend fun quoteItems(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<QuoteItemsResponse>

    @POST("quote/total-items")
    suspend fun quoteTotalItems(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<QuoteTotalItemsResponse>

    /**
     * quoteApplyRule and quoteCoupon share the apply-rule path, while quoteDisapplyRule has a path
     * of its own.
     */
    @POST("quote/apply-rule")
    suspend fun quoteApplyRule(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("quote/disapply-rule")
    suspend fun quoteDisapplyRule(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    // Applies the coupon, or removes it when is_applied is false.
    @POST("quote/apply-rule")
    suspend fun quoteCoupon(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    /**
     * Validating a coupon uses a path separate from applying it, with its own
     * ValidateCouponResponse model.
     */
    @POST("quote/validate-coupon")
    suspend fun validateCoupon(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<ValidateCouponResponse>

    @POST("cart-customer/set")
    suspend fun cartCustomerSet(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CartCustomerSetResponse>

    @POST("cart-customer/addresses")
    suspend fun cartCustomerAddresses(
        @Header("x-api-key") apiKey: String,
        @Body data: JsonObject?
    ): Response<CartCustomerAddressesResponse>

    @POST("cart-shipping/method")
    suspend fun cartShippingMethod(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CartShippingMethodResponse>

    /**
     * The order steps verify-created, save-shipping, payment-methods, save-payment and create are
     * separate POSTs. Nothing in this interface enforces an order between them, so any sequencing
     * is up to the caller.
     */
    @POST("order/verify-created")
    suspend fun orderVerifyCreated(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<VerifyCreateResponse>

    @POST("order/save-shipping")
    suspend fun orderSaveShipping(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("order/payment-methods")
    suspend fun orderPaymentMethods(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<PaymentMethodResponse>

    @POST("order/save-payment")
    suspend fun orderSavePayment(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    /**
     * Posts to the same order/save-payment path as orderSavePayment with identical types and
     * differs only in name.
     */
    @POST("order/save-payment")
    suspend fun orderSavePaymentMethods(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("order/create")
    suspend fun orderCreate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("order/customer")
    suspend fun orderCustomer(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerOrderResponse>

    // Same endpoint as orderCustomer, parsed into a different response model.
    @POST("order/customer")
    suspend fun orderNewCustomer(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerOrderResponse2>

    /**
     * Posts to order/customer and parses into CustomerOrderResponse exactly as orderCustomer does.
     */
    @POST("order/customer")
    suspend fun customerOrders(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerOrderResponse>

    @POST("order/update-payment")
    suspend fun orderUpdatePayment(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("order/authenticate-payment")
    suspend fun orderAuthenticatePayment(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("order/tracking")
    suspend fun orderTracking(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<OrderTrackingResponse>

    /**
     * The store list and the stores-around query share the stores path prefix but parse into
     * different classes, StoreResponse and StoreAroundResponse.
     */
    @POST("stores/list")
    suspend fun storesList(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<StoreResponse>

    @POST("stores/store-around")
    suspend fun storeAround(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<StoreAroundResponse>

    @POST("stores/status-store")
    suspend fun statusStore(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ) : Response<StatusStoreResponse>

    @POST("zone/point")
    suspend fun zonePoint(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ) : Response<ZonePointResponse>

    /**
     * The address list, create and delete calls: create returns CustomerAddressCreateResponse,
     * while delete returns only BaseSessionResponse.
     */
    @POST("customer-address/customer")
    suspend fun customerAddressList(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerAddressResponse>

    @POST("customer-address/create")
    suspend fun customerAddressCreate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerAddressCreateResponse>

    @POST("customer-address/delete")
    suspend fun customerAddressDelete(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("customer/areas-list")
    suspend fun customerAreas(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CustomerAreaListResponse>

    /**
     * The saved-card endpoints: listing returns CreditCardResponse, while setting a default,
     * creating and deleting a card all return BaseSessionResponse.
     */
    @POST("payment-methods/niubiz-cards")
    suspend fun creditCardList(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CreditCardResponse>
    @POST("payment-methods/save-default-niubiz-card")
    suspend fun creditCardSaveAsDefault(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("payment-methods/create-niubiz-card")
    suspend fun creditCardCreate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("payment-methods/delete-niubiz-card")
    suspend fun creditCardDelete(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    @POST("catalog-product/categories")
    suspend fun catalogCategories(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CategoryResponse>

    @POST("catalog-product/id")
    suspend fun catalogGetId(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<CategoryGetIdResponse>

    /**
     * setShippingRate and setShippingRateGuest post to the same path and share
     * SetShippingRateResponse, so the map passed in is the only thing that can make the two
     * requests differ.
     */
    @POST("quote/set-shipping-rate")
    suspend fun setShippingRate(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<SetShippingRateResponse>

    @POST("quote/set-shipping-rate")
    suspend fun setShippingRateGuest(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<SetShippingRateResponse>

    /**
     * appToken and marking a notification as read both return BaseSessionResponse, while
     * appNotification parses into NotificationListResponse.
     */
    @POST("home/app-token")
    suspend fun appToken(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>


    @POST("home/app-notification")
    suspend fun appNotification(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<NotificationListResponse>

    @POST("home/app-mark-as-read-notification")
    suspend fun appNotificationMarkAsRead(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<BaseSessionResponse>

    /**
     * Grouped under the payment-methods path but parsed into GetCreditCardInfoResponse, separate
     * from the card list model.
     */
    @POST("payment-methods/get-info-card")
    suspend fun getCreditCardInfo(
        @Header("x-api-key") apiKey: String,
        @Body data: Map<String, Any?>
    ): Response<GetCreditCardInfoResponse>

}
