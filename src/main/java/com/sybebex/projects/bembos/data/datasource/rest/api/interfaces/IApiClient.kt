/*
 * Declares the POST endpoints that ApiClient turns into a Retrofit proxy against the environment's
 * url_path_base_api, grouped by cart, catalog, config, customer address, customer, wishlist,
 * directory, notification and sales-order paths. Each method takes the Content-Type and
 * Authorization header values from its caller. It also takes a request body that the Gson
 * converter serializes, either a flat string map or a prebuilt JsonObject, and some methods add a
 * token to the query string. Each returns an unsent Call whose reply Gson decodes into the named
 * response model.
 */
package com.sybebex.projects.bembos.data.datasource.rest.api.interfaces

import com.google.gson.JsonObject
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
import com.sybebex.projects.bembos.data.models.ConfigAppInitResponse
import com.sybebex.projects.bembos.data.models.ConfigBlocksResponse
import com.sybebex.projects.bembos.data.models.ConfigLoyaltyResponse
import com.sybebex.projects.bembos.data.models.ConfigPromotionResponse
import com.sybebex.projects.bembos.data.models.ConfigStatusStoreResponse
import com.sybebex.projects.bembos.data.models.ConfigVersionResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressDeleteResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressListResponse
import com.sybebex.projects.bembos.data.models.CustomerAddressRegisterResponse
import com.sybebex.projects.bembos.data.models.CustomerAreaListResponse
import com.sybebex.projects.bembos.data.models.CustomerCreateResponse
import com.sybebex.projects.bembos.data.models.CustomerInfoResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginFacebookResponse
import com.sybebex.projects.bembos.data.models.CustomerLoginResponse
import com.sybebex.projects.bembos.data.models.CustomerNearStoresResponse
import com.sybebex.projects.bembos.data.models.CustomerOrderListResponse
import com.sybebex.projects.bembos.data.models.CustomerResetPassword
import com.sybebex.projects.bembos.data.models.CustomerUpdateResponse
import com.sybebex.projects.bembos.data.models.DirectoryAddressListResponse
import com.sybebex.projects.bembos.data.models.DirectoryDistricListResponse
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse
import com.sybebex.projects.bembos.data.models.FavoriteAddDeleteResponse
import com.sybebex.projects.bembos.data.models.FavoriteListResponse
import com.sybebex.projects.bembos.data.models.NotificationListResponse
import com.sybebex.projects.bembos.data.models.StoreCodeResponce
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths carry no leading slash, so Retrofit appends them to the base URL's path: a base ending in
 * v1/ turns cart/info into v1/cart/info, while a leading slash would drop v1. The proxy parses
 * each method's annotations on its first invocation, so an annotation error surfaces only when
 * that endpoint is first used.
 */
interface IApiClient {


    // ************************************************************************************************ //
    // ********************************************* CART ********************************************* //
    // ************************************************************************************************ //

    @POST("cart/coupon")
    fun cartCoupon(@Header("Content-Type") content_type:String,
                   @Header("Authorization") authorization:String,
                   @Body data:HashMap<String, String>): Call<CartCouponResponse>

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Call runs only once,
     * so a retry needs clone(). A HashMap body becomes one flat JSON object with string values,
     * and an empty map is sent as {}.
     */
    @POST("cart/create")
    fun cartCreate(@Header("Content-Type") content_type:String,
                   @Header("Authorization") authorization:String,
                   @Body data:HashMap<String, String>): Call<CartCreateResponse>

    /**
     * Takes a Gson JsonObject instead of a string map, so callers can send nested objects, arrays
     * and numbers, and the converter writes that tree as built. The payment-method, product-add
     * and product-remove calls below take the same kind of body.
     */
    @POST("cart-customer/addresses")
    fun cartCustomerAddresses(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                              @Body data:JsonObject): Call<CartCustomerAddressesResponse>

    /**
     * This is the only cart call that also sends a token, as a query parameter. Retrofit
     * URL-encodes it, so a token a b goes out as cart-customer/set?token=a%20b, alongside the
     * Authorization header and the JSON body.
     */
    @POST("cart-customer/set")
    fun cartCustomerSet(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                        @Query("token") token:String,
                              @Body data:HashMap<String, String>): Call<CartCustomerSetResponse>

    /**
     * Posts to cart/set-info-extra although the method is named cartExtraInfo; Retrofit takes the
     * path only from the annotation, so renaming the method leaves the request unchanged.
     */
    @POST("cart/set-info-extra")
    fun cartExtraInfo(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Body data:HashMap<String, String>): Call<CartInfoExtraResponse>

    /**
     * Gson fills CartInfoResponse only for a 2xx reply; for any other status the Response body is
     * null and the payload sits in errorBody, so callers must check isSuccessful before reading
     * it.
     */
    @POST("cart/info")
    fun cartInfo(@Header("Content-Type") content_type:String,
                         @Header("Authorization") authorization:String,
                         @Body data:HashMap<String, String>): Call<CartInfoResponse>

    /**
     * Decodes into the generic BaseResponse, and Gson skips JSON fields that class does not
     * declare, so any extra data in the order reply is dropped unless a dedicated model replaces
     * this type argument.
     */
    @POST("cart/order")
    fun cartOrder(@Header("Content-Type") content_type:String,
                 @Header("Authorization") authorization:String,
                 @Body data:HashMap<String, String>): Call<BaseResponse>

    /**
     * Also typed as BaseResponse, unlike the neighbouring cart-payment/method call, which has its
     * own CartPaymentMethodResponse model.
     */
    @POST("cart-payment/list")
    fun cartPaymentList(@Header("Content-Type") content_type:String,
                  @Header("Authorization") authorization:String,
                  @Body data:HashMap<String, String>): Call<BaseResponse>

    /**
     * The JsonObject body is sent as built, so field names and value types must match what the
     * server expects; no mapping happens on this side.
     */
    @POST("cart-payment/method")
    fun cartPaymentMethod(@Header("Content-Type") content_type:String,
                          @Header("Authorization") authorization:String,
                          @Body data:JsonObject): Call<CartPaymentMethodResponse>

    /**
     * The caller builds the whole payload in the JsonObject; this declaration fixes only the path,
     * the two headers and the CartProductAddResponse model.
     */
    @POST("cart-product/add")
    fun cartProductAdd(@Header("Content-Type") content_type:String,
                        @Header("Authorization") authorization:String,
                        @Body data:JsonObject): Call<CartProductAddResponse>

    /**
     * Same header pair and JsonObject body as cartProductAdd; only the path and the
     * CartProductRemoveResponse model differ.
     */
    @POST("cart-product/remove")
    fun cartProductRemove(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Body data:JsonObject): Call<CartProductRemoveResponse>

    /**
     * HashMap iteration order is unspecified, so the field order Gson writes for this and every
     * other map body may vary between calls, and the server must not rely on it.
     */
    @POST("cart/set-additionals")
    fun cartSetAdditionals(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Body data:HashMap<String, String>): Call<CartSetAdittionalsResponse>

    /**
     * Map bodies hold strings only, so a numeric or boolean choice must be sent as text, for
     * example 1 as "1", and Gson writes it quoted.
     */
    @POST("cart-shipping/method")
    fun cartShippingMethod(@Header("Content-Type") content_type:String,
                          @Header("Authorization") authorization:String,
                          @Body data:HashMap<String, String>): Call<CartShippingMethodResponse>

    // ************************************************************************************************ //
    // ****************************************** CATALOG ******************************************* //
    // ************************************************************************************************ //

    @POST("catalog-product/availability")
    fun catalogProductAvailability(@Header("Content-Type") content_type:String,
                                   @Header("Authorization") authorization:String,
                        @Body data:HashMap<String, String>): Call<CatalogProductAvailabilityResponse>

    /**
     * Neither catalog call takes a token query, so the only credential sent with them is whatever
     * the caller puts in the Authorization header.
     */
    @POST("catalog-product/list")
    fun catalogProductList(@Header("Content-Type") content_type:String,
                                       @Header("Authorization") authorization:String,
                          @Body data:HashMap<String, String>): Call<CatalogProductListResponse>

    // ************************************************************************************************ //
    // ******************************************* CONFIG ******************************************* //
    // ************************************************************************************************ //

    @POST("config/app-init")
    fun configAppInit(@Header("Content-Type") content_type:String,
                        @Header("Authorization") authorization:String,
                           @Body data:HashMap<String, String>): Call<ConfigAppInitResponse>

    /**
     * Every config call takes the same three arguments. Retrofit parses the Content-Type argument
     * as a media type and uses it for the body, so a malformed value fails when the request is
     * built, before anything is sent.
     */
    @POST("config/blocks")
    fun configBlocks(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<ConfigBlocksResponse>

    /**
     * Decoded into ConfigLoyaltyResponse; if the reply cannot be parsed as that model, the Call
     * reports the parse error through onFailure or an exception from execute rather than returning
     * a Response.
     */
    @POST("config/loyalty")
    fun configLoyalty(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<ConfigLoyaltyResponse>

    /**
     * Distinct from config/promotions below: this path decodes into BaseResponse, and that one
     * into ConfigPromotionResponse.
     */
    @POST("config/promos")
    fun configPromos(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<BaseResponse>

    @POST("config/promotions")
    fun configPromotions(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<ConfigPromotionResponse>

    /**
     * Answered with BaseResponse, so callers see just the fields that class declares;
     * configStatusStore next has a dedicated model.
     */
    @POST("config/status-papitas")
    fun configStatusPapitas(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<BaseResponse>

    @POST("config/status-store")
    fun configStatusStore(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<ConfigStatusStoreResponse>

    @POST("config/terms-and-conditions")
    fun configTerms(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<BaseResponse>

    /**
     * The path ends in versionandroid with no separator, and Retrofit sends it exactly as written,
     * so a server-side path change needs only this annotation updated.
     */
    @POST("config/versionandroid")
    fun configVersion(@Header("Content-Type") content_type:String,
                     @Header("Authorization") authorization:String,
                     @Body data:HashMap<String, String>): Call<ConfigVersionResponse>

    // MÓDULO ADDRESS
    @POST("customer-address/create")
    fun customerAddressCreate(@Header("Content-Type") content_type:String,
                        @Header("Authorization") authorization:String,
                        @Query("token") token:String,
                        @Body data:HashMap<String, String>): Call<CustomerAddressRegisterResponse>

    /**
     * Every customer-address call sends both the Authorization header and a token query parameter.
     * These are separate arguments, and nothing here keeps them consistent with each other.
     */
    @POST("customer-address/delete")
    fun customerAddressDelete(@Header("Content-Type") content_type:String,
                              @Header("Authorization") authorization:String,
                              @Query("token") token:String,
                              @Body data:HashMap<String, String>): Call<CustomerAddressDeleteResponse>

    /**
     * A token containing reserved characters is percent-encoded by Retrofit, so callers pass it
     * raw; encoding it beforehand would encode it twice, turning %20 into %2520.
     */
    @POST("customer-address/list")
    fun customerAddressList(@Header("Content-Type") content_type:String,
                                  @Header("Authorization") authorization:String,
                                  @Query("token") token:String,
                                  @Body data:HashMap<String, String>): Call<CustomerAddressListResponse>

    /**
     * Any coordinates placed in the map must already be text, for example -12.05 as "-12.05",
     * because the body type allows string values only.
     */
    @POST("customer-address/get-store-by-coordinate")
    fun customerAddressStore(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                            @Query("token") token:String,
                            @Body data:HashMap<String, String>): Call<StoreCodeResponce>

    // MÓDULO AREA COBERTURA

    @POST("customer/areas-list")
    fun customerAreas(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<CustomerAreaListResponse>

    /**
     * customerCreate and customerLogin take no token query; apart from the body, only the two
     * headers travel with them.
     */
    @POST("customer/create")
    fun customerCreate(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Body data:HashMap<String, String>): Call<CustomerCreateResponse>

    // MÓDULO FAVORITO
    @POST("wishlist/add-favorite")
    fun customerFavoritesAdd(@Header("Content-Type") content_type:String,
                         @Header("Authorization") authorization:String,
                         @Body data:HashMap<String, String>): Call<FavoriteAddDeleteResponse>

    /**
     * Add and delete share FavoriteAddDeleteResponse, so one handler can read either reply; none
     * of the wishlist calls takes a token query.
     */
    @POST("wishlist/delete-favorite")
    fun customerFavoritesDelete(@Header("Content-Type") content_type:String,
                             @Header("Authorization") authorization:String,
                             @Body data:HashMap<String, String>): Call<FavoriteAddDeleteResponse>

    @POST("wishlist/list")
    fun customerFavoritesList(@Header("Content-Type") content_type:String,
                             @Header("Authorization") authorization:String,
                             @Body data:HashMap<String, String>): Call<FavoriteListResponse>

    // MÓDULO CLIENTE
    @POST("customer/info")
    fun customerInfo(@Header("Content-Type") content_type:String,
                              @Header("Authorization") authorization:String,
                              @Query("token") token:String,
                              @Body data:HashMap<String, String>): Call<CustomerInfoResponse>

    @POST("customer/login")
    fun customerLogin(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<CustomerLoginResponse>

    // MÓDULO LOGIN FACEBOOK

    @POST("customer/login-facebook")
    fun customerLoginFb(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<CustomerLoginFacebookResponse>

    /**
     * Unlike customer-address/get-store-by-coordinate, this customer path sends no token query.
     */
    @POST("customer/near-stores")
    fun customerNearStores(@Header("Content-Type") content_type:String,
                      @Header("Authorization") authorization:String,
                      @Body data:HashMap<String, String>): Call<CustomerNearStoresResponse>

    /**
     * The response model here is CustomerResetPassword, without a Response suffix; Gson still
     * decodes the reply into it like the other models.
     */
    @POST("customer/reset-password")
    fun customerResetPassword(@Header("Content-Type") content_type:String,
                         @Header("Authorization") authorization:String,
                         @Body data:HashMap<String, String>): Call<CustomerResetPassword>

    /**
     * Of the customer/ paths, only customer/info and this customer/update add the token query
     * parameter.
     */
    @POST("customer/update")
    fun customerUpdate(@Header("Content-Type") content_type:String,
                         @Header("Authorization") authorization:String,
                       @Query("token") token:String,
                         @Body data:HashMap<String, String>): Call<CustomerUpdateResponse>

    // DIRECTORIO DISTRITO

    @POST("directory/district-list")
    fun directoryDistrictList(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Body data:HashMap<String, String>): Call<DirectoryDistricListResponse>

    /**
     * Sits among the directory lookups but decodes into BaseResponse; none of the directory calls
     * takes a token.
     */
    @POST("directory/latlng")
    fun directoryLatLng(@Header("Content-Type") content_type:String,
                              @Header("Authorization") authorization:String,
                              @Body data:HashMap<String, String>): Call<BaseResponse>

    // DIRECTORIO DEPARTAMENTO

    @POST("directory/region-list")
    fun directoryRegionList(@Header("Content-Type") content_type:String,
                              @Header("Authorization") authorization:String,
                              @Body data:HashMap<String, String>): Call<DirectoryRegionListResponse>

    // DIRECTORIO DIRECCION

    @POST("directory/street-list")
    fun directoryStreetList(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                            @Body data:HashMap<String, String>): Call<DirectoryAddressListResponse>

    // NOTIFICACIONES

    @POST("notification/list")
    fun notificationList(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                            @Body data:HashMap<String, String>): Call<NotificationListResponse>


    /**
     * Returns BaseResponse; neither notification call takes a token query.
     */
    @POST("notification/mark-as-read")
    fun notificationMarkAsRead(@Header("Content-Type") content_type:String,
                            @Header("Authorization") authorization:String,
                            @Body data:HashMap<String, String>): Call<BaseResponse>

    // MÓDULO ORDER

    @POST("sales-order/add-comment")
    fun salesOrderComment(@Header("Content-Type") content_type:String,
                         @Header("Authorization") authorization:String,
                         @Body data:HashMap<String, String>): Call<BaseResponse>

    /**
     * Listing orders needs the token query, while salesOrderComment above does not; both still
     * send the Authorization header.
     */
    @POST("sales-order/list")
    fun salesOrderList(@Header("Content-Type") content_type:String,
                       @Header("Authorization") authorization:String,
                       @Query("token") token:String,
                          @Body data:HashMap<String, String>): Call<CustomerOrderListResponse>


}
