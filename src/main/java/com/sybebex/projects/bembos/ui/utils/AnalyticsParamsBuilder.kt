package com.sybebex.projects.bembos.ui.utils

import android.os.Bundle
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.mapper.utils.DateUtils
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper

/**
 * Class used to create the parameters bundle to send an Analytics Event.
 */
class AnalyticsParamsBuilder {
    /**
     * The single Bundle every setter writes into. build() returns this same instance, not a copy,
     * so calls made after build() still change a bundle already handed to
     * AnalyticsEventManager.Builder. Each setter overwrites its key, so calling one twice keeps
     * the last value. Calling items() twice keeps only the last list. Nullable setters store their
     * default rather than null, except itemID(), which stores null as given. Index and quantity
     * are written as Long, and itemIndex() stores one more than it receives: map key 0 becomes
     * index 1. The ProductEntity overload uses each map key as the item index and the map's
     * iteration order as the array order. It also sets the item discount from price and
     * regularPrice.
     */
    private var params = Bundle()

    /**
     * Sets the promotion ID.
     */
    fun promotionId(value: String) = apply { params.putString("promotion_id", value) }

    /**
     * Sets the promotion name with a default value of "-".
     */
    fun promotionName(value: String?, defaultValue: String = "-") =
        apply { params.putString("promotion_name", value ?: defaultValue) }

    /**
     * Sets the creative name with a default value of "-".
     */
    fun creativeName(value: String?, defaultValue: String = "-") =
        apply { params.putString("creative_name", value ?: defaultValue) }

    /**
     * Sets the creative slot.
     */
    fun creativeSlot(value: String) = apply { params.putString("creative_slot", value) }

    /**
     * Sets the creative slot based on banner type and position.
     */
    fun creativeSlot(slot: SlotBannerType, position: Int) = apply {
        // Any slot other than PROMOTIONS is labelled as home. Position is written as given, with
        // no offset: PROMOTIONS with 3 gives "Promociones - Banner 3", any other slot with 3 gives
        // "Home - Banner 3".
        val step = if (slot == SlotBannerType.PROMOTIONS) "Promociones - Banner" else "Home - Banner"
        creativeSlot(value = "$step $position")
    }

    /**
     * Sets the section.
     */
    fun sectionNew(value: String) = apply { params.putString("section", value) }

    /**
     * Sets the section based on the banner slot type.
     */
    fun sectionNew(slot: SlotBannerType) = apply {
        // Uses the same PROMOTIONS-or-home split as creativeSlot, so both keys agree for one
        // banner.
        sectionNew(if (slot == SlotBannerType.PROMOTIONS) "promotions" else "home")
    }

    /**
     * Sets the current timestamp.
     */
    fun timestamp() = apply { params.putString("timestamp", DateUtils.getCurrentAnalyticsTimestamp()) }

    /**
     * Sets the origin with a default value of "app".
     */
    fun origin(value: String = "app") = apply { params.putString("origin", value) }

    /**
     * Sets the list of items.
     */
    private fun items(items: Array<Bundle>) = apply { params.putParcelableArray("items", items) }

    /**
     * Sets the list of items using a [AnalyticsParamsBuilder] lambda.
     */
    fun items(builder: () -> List<AnalyticsParamsBuilder>) =
        items(
            builder().map { it.build() }.toTypedArray()
        )

    /**
     * Sets the list of items using the [ProductEntity] model
     *
     * Affiliation is a business or location where the item is sold
     */
    fun items(
        products: Map<Int, ProductEntity>,
        categoryName: String?,
        subcategoryName: String?,
        affiliation: String?
    ) = items(
        products.map { item ->
            AnalyticsParamsBuilder()
                .itemID(item.value.entityId.toString())
                .itemName(item.value.name)
                .itemCategory(categoryName)
                .itemCategory2(subcategoryName)
                .affiliation(affiliation)
                .itemVariant("Estándar")
                .itemBrand("ExampleBrand")
                .itemPrice(item.value.price)
                .itemIndex(item.key)
                .discount(ProductDetailHelper.getDiscountAmount(
                    item.value.price?.toString(), item.value.regularPrice))
                .build()
        }.toTypedArray()
    )

    /**
     * Sets the item list name with a default value of "-".
     */
    fun itemListName(value: String?, defaultValue: String = "-") =
        apply { params.putString("item_list_name", value ?: defaultValue) }

    /**
     * Sets the item list ID with a default value of 0.
     */
    fun itemListId(value: Int?, defaultValue: Int = 0) =
        apply { params.putInt("item_list_id", value ?: defaultValue) }

    /**
     * Sets the screen name.
     */
    fun screenName(value: String) = apply { params.putString("screen_name", value) }

    /**
     * Sets the value with a default of 0.0.
     */
    fun value(value: Double?, defaultValue: Double = 0.0) =
        apply { params.putDouble("value", value ?: defaultValue) }

    /**
     * Sets the currency.
     */
    fun currency(value: String) = apply { params.putString("currency", value) }

    /**
     * Sets the coupon code with a default value of "-".
     */
    fun coupon(value: String?, defaultValue: String = "-") =
        apply { params.putString("coupon", value ?: defaultValue) }

    /**
     * Sets the transaction ID with a default value of "0".
     */
    fun transactionId(value: String?, defaultValue: String = "0") =
        apply { params.putString("transaction_id", value ?: defaultValue) }

    /**
     * Sets the affiliation with a default value of "-".
     *  Affiliation is a business or location where the item is sold
     */
    fun affiliation(value: String?, defaultValue: String = "-") =
        apply { params.putString("affiliation", value ?: defaultValue) }

    /**
     * Sets the shipping cost with a default of 0.0.
     */
    fun shipping(value: Double?, defaultValue: Double = 0.0) =
        apply { params.putDouble("shipping", value ?: defaultValue) }

    /**
     * Sets the tax with a default of 0.0.
     */
    fun tax(value: Double?, defaultValue: Double = 0.0) =
        apply { params.putDouble("tax", value ?: defaultValue) }

    /**
     * Sets the shipping method.
     */
    fun shippingMethod(value: String) = apply { params.putString("shipping_method", value) }

    /**
     * Sets the discount with a default of 0.0.
     */
    fun discount(value: Double?, defaultValue: Double = 0.0) =
        apply { params.putDouble("discount", value ?: defaultValue) }

    /**
     * Sets the element with a default value of "-".
     */
    fun element(value: String?, defaultValue: String = "-") =
        apply { params.putString("element", value ?: defaultValue) }

    /**
     * Sets the payment type with a default value of "-".
     */
    fun paymentType(value: String?, defaultValue: String = "-") =
        apply { params.putString("payment_type", value ?: defaultValue) }

    /**
     * Sets the item ID.
     */
    fun itemID(itemId: String?) =
        apply { params.putString("item_id", itemId) }

    /**
     * Sets the item name with a default value of "-".
     */
    fun itemName(itemName: String?) =
        apply { params.putString("item_name", itemName ?: "-") }

    /**
     * Sets the item category with a default value of "-".
     */
    fun itemCategory(itemCategory: String?) =
        apply { params.putString("item_category", itemCategory ?: "-") }

    /**
     * Sets the secondary item category with a default value of "-".
     */
    fun itemCategory2(itemCategory: String?) =
        apply { params.putString("item_category2", itemCategory ?: "-") }

    /**
     * Sets the item variant with a default value of "Estándar".
     */
    fun itemVariant(itemVariant: String?) =
        apply { params.putString("item_variant", itemVariant ?: "Estándar") }

    /**
     * Sets the item brand with a default brand value.
     */
    fun itemBrand(itemBrand: String?) =
        apply { params.putString("item_brand", itemBrand ?: "ExampleBrand") }

    /**
     * Sets the item price with a default of 0.0.
     */
    fun itemPrice(price: Double?) =
        apply { params.putDouble("price", price ?: 0.0) }

    /**
     * Sets the item index and increments it by 1.
     */
    fun itemIndex(index: Int) =
        apply { params.putLong("index", (index + 1).toLong()) }

    /**
     * Sets the item quantity with a default of 0.
     */
    fun itemQuantity(quantity: Int?, defaultValue: Int = 0) =
        apply { params.putLong("quantity", (quantity ?: defaultValue).toLong()) }

    /**
     * Builds and returns the final [Bundle] of parameters.
     */
    fun build(): Bundle = params

    /**
     * Debug hook for the parameters bundle; currently logs nothing.
     */
    fun debugLogParams(tag: String = "AnalyticsEventManager") = apply { }
}
