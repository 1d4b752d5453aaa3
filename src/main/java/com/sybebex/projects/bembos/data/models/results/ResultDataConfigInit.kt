/*
 * Holds the configuration reply as one object whose lists reuse the db entity types directly.
 * Nested objects such as the loyalty section are themselves ResultData subclasses with their own
 * error field. Every field is a nullable var, so a missing key leaves null and callers must check
 * each field.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PaymentMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.models.data.MinimumAmount
import com.sybebex.projects.bembos.data.models.data.Popup

class ResultDataConfigInit : ResultData() {
    @SerializedName("minimum_amount")
    var minimumAmount: MinimumAmount? = null
    @SerializedName("delivery_time")
    var deliveryTime: String? = null
    @SerializedName("shipping_methods")
    var shippingMethods: List<ShippingMethodEntity>? = null
    /**
     * Holds plain integers rather than product objects; the property keeps the snake_case JSON
     * name.
     */
    @SerializedName("promo_products")
    var promo_products: List<Int>? = null
    @SerializedName("payment_methods")
    var paymentMethods: List<PaymentMethodEntity>? = null
    @SerializedName("popup")
    var popup: Popup? = null
    @SerializedName("banners")
    var banners: List<BannerEntity>? = null
    /**
     * Parsed as ResultDataConfigLoyalty, whose error key is separate from the outer one.
     */
    @SerializedName("loyalty")
    var loyalty: ResultDataConfigLoyalty? = null
    /**
     * Both map fields are plain strings kept as received; nothing here parses or checks them.
     */
    @SerializedName("maps_config")
    var maps_config: String? = null
    @SerializedName("maps_apikey")
    var maps_apikey: String? = null
    @SerializedName("contacts")
    var contacts: List<ContactEntity>? = null
}
