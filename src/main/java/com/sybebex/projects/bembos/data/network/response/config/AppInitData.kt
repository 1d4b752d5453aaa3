/*
 * Describes the startup configuration payload, which Gson maps from the JSON keys named in each
 * SerializedName annotation. Banners, contacts, loyalty entries, shipping methods and search
 * suggestions are parsed straight into database entity types, while products and the nested config
 * objects use their own response classes.
 */
package com.sybebex.projects.bembos.data.network.response.config

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.network.response.product.ProductData

/**
 * Every property is nullable and defaults to null, so a key that is absent or sent as null leaves
 * that property null, and callers must check before use. Only the two category id properties are
 * var and can be reassigned after parsing. Guest checkout arrives as a string rather than a
 * boolean.
 */
data class AppInitData(
    @SerializedName("banners") val banners: List<BannerEntity>? = null,
    @SerializedName("contacts") val contacts: List<ContactEntity>? = null,
    @SerializedName("delivery_time") val deliveryTime: String? = null,
    @SerializedName("loyalty") val loyalty: List<LoyaltyEntity>? = null,
    @SerializedName("points_loyalty") val loyaltyPoints: LoyaltyPoint? = null,
    @SerializedName("maps_apikey") val mapsApikey: String? = null,
    @SerializedName("maps_config") val mapsConfig: String? = null,
    @SerializedName("guest_checkout") val guestCheckout: String? = null,
    @SerializedName("minimum_amount") val minimumAmount: MinimumAmount? = null,
    @SerializedName("popup") val popup: Popup? = null,
    @SerializedName("shipping_methods") val shippingMethods: List<ShippingMethodEntity>? = null,
    @SerializedName("promo_products") val promoProducts: List<ProductData>? = null,
    @SerializedName("version") val version: Version? = null,
    @SerializedName("cyber_wow") val cyberWow: CyberWowData? = null,
    @SerializedName("extra_link") val extraLink: ExtraLinkData? = null,
    @SerializedName("suggestions") val suggestions: List<SearchSuggestionEntity>? = null,
    @SerializedName("category_id_suggested") var categoryIdSuggested: String? = null,
    @SerializedName("category_id_promotion") var categoryIdPromotions: String? = null,
    @SerializedName("banners_promo") val bannersPromo: List<BannerEntity>? = null,
    @SerializedName("order_tracking_config") val orderTrackingConfig: OrderTrackingConfig? = null
)
