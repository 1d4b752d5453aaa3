/*
 * Describes one cart line item as Gson reads it from JSON. Each key named in a SerializedName
 * annotation fills the matching field, and a missing key leaves that field null. Amounts,
 * quantities, ids, dates and flags all arrive as nullable strings, so callers must parse or
 * compare the text themselves. Only images and options have structured types.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through the implicit no-argument constructor, so every field starts null before
 * the JSON is applied. The class has no equals or hashCode, so two instances holding the same line
 * item compare as unequal.
 */
class ProductCart {
    /**
     * Expose only takes effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. Every field in this class carries it, so all fields
     * are read under either setting.
     */
    @SerializedName("additional_data")
    @Expose
    var additionalData: String? = null

    @SerializedName("applied_rule_ids")
    @Expose
    var appliedRuleIds: String? = null

    /**
     * Declared val, so Kotlin code cannot assign it. Only Gson, which writes fields through
     * reflection, fills it; images below works the same way.
     */
    @SerializedName("availability")
    @Expose
    val availability: String? = null

    @SerializedName("base_cost")
    @Expose
    var baseCost: String? = null

    @SerializedName("base_discount_amount")
    @Expose
    var baseDiscountAmount: String? = null

    @SerializedName("base_price")
    @Expose
    var basePrice: String? = null

    @SerializedName("base_price_incl_tax")
    @Expose
    var basePriceInclTax: String? = null

    @SerializedName("base_row_total")
    @Expose
    var baseRowTotal: String? = null

    @SerializedName("base_row_total_incl_tax")
    @Expose
    var baseRowTotalInclTax: String? = null

    @SerializedName("base_tax_amount")
    @Expose
    var baseTaxAmount: String? = null

    @SerializedName("base_tax_before_discount")
    @Expose
    var baseTaxBeforeDiscount: String? = null

    @SerializedName("base_weee_tax_applied_amount")
    @Expose
    var baseWeeeTaxAppliedAmount: String? = null

    @SerializedName("base_weee_tax_disposition")
    @Expose
    var baseWeeeTaxDisposition: String? = null

    @SerializedName("base_weee_tax_row_disposition")
    @Expose
    var baseWeeeTaxRowDisposition: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("custom_price")
    @Expose
    var customPrice: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("discount_amount")
    @Expose
    var discountAmount: String? = null

    @SerializedName("discount_percent")
    @Expose
    var discountPercent: String? = null

    @SerializedName("free_shipping")
    @Expose
    var freeShipping: String? = null

    @SerializedName("has_children")
    @Expose
    var hasChildren: String? = null

    /**
     * Null when the key is absent and empty when the JSON array is empty, so check both before
     * taking the first image.
     */
    @SerializedName("images")
    @Expose
    val images: List<Image>? = null

    /**
     * Like the other is_, has_, no_ and free_ flags, this holds text rather than a Boolean. A test
     * must compare the string, not use the field directly as a condition.
     */
    @SerializedName("is_qty_decimal")
    @Expose
    var isQtyDecimal: String? = null

    @SerializedName("is_removable")
    @Expose
    var isRemovable: String? = null

    @SerializedName("is_virtual")
    @Expose
    var isVirtual: String? = null

    @SerializedName("item_id")
    @Expose
    var itemId: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("no_discount")
    @Expose
    var noDiscount: String? = null

    /**
     * Kept as a raw JsonElement because its shape is not fixed here. It may be an object, an array
     * or a primitive, so check isJsonObject or isJsonArray before reading it, and expect null when
     * the key is missing.
     */
    @SerializedName("options")
    @Expose
    var options: JsonElement? = null

    @SerializedName("original_custom_price")
    @Expose
    var originalCustomPrice: String? = null

    @SerializedName("parent_item_id")
    @Expose
    var parentItemId: String? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("price_incl_tax")
    @Expose
    var priceInclTax: String? = null

    @SerializedName("product_id")
    @Expose
    var productId: String? = null

    @SerializedName("product_type")
    @Expose
    var productType: String? = null

    @SerializedName("qty")
    @Expose
    var qty: String? = null

    @SerializedName("quote_id")
    @Expose
    var quoteId: String? = null

    @SerializedName("redirect_url")
    @Expose
    var redirectUrl: String? = null

    @SerializedName("row_total")
    @Expose
    var rowTotal: String? = null

    @SerializedName("row_total_incl_tax")
    @Expose
    var rowTotalInclTax: String? = null

    @SerializedName("row_total_with_discount")
    @Expose
    var rowTotalWithDiscount: String? = null

    @SerializedName("row_weight")
    @Expose
    var rowWeight: String? = null

    @SerializedName("sku")
    @Expose
    var sku: String? = null

    @SerializedName("store_id")
    @Expose
    var storeId: String? = null

    @SerializedName("tax_amount")
    @Expose
    var taxAmount: String? = null

    @SerializedName("tax_before_discount")
    @Expose
    var taxBeforeDiscount: String? = null

    @SerializedName("tax_percent")
    @Expose
    var taxPercent: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    @SerializedName("weee_tax_applied")
    @Expose
    var weeeTaxApplied: String? = null

    @SerializedName("weee_tax_applied_amount")
    @Expose
    var weeeTaxAppliedAmount: String? = null

    @SerializedName("weee_tax_applied_row_amount")
    @Expose
    var weeeTaxAppliedRowAmount: String? = null

    @SerializedName("weee_tax_disposition")
    @Expose
    var weeeTaxDisposition: String? = null

    @SerializedName("weee_tax_row_disposition")
    @Expose
    var weeeTaxRowDisposition: String? = null

    @SerializedName("weight")
    @Expose
    var weight: String? = null

    /**
     * Builds a single-line dump for logging that leaves out options. Images is printed through the
     * list's own formatting, which calls each Image's toString.
     */
    override fun toString(): String {
        return "ProductCart(itemId=$itemId, quoteId=$quoteId, createdAt=$createdAt, updatedAt=$updatedAt, productId=$productId, storeId=$storeId, parentItemId=$parentItemId, isVirtual=$isVirtual, sku=$sku, name=$name, description=$description, appliedRuleIds=$appliedRuleIds, additionalData=$additionalData, freeShipping=$freeShipping, isQtyDecimal=$isQtyDecimal, noDiscount=$noDiscount, weight=$weight, qty=$qty, price=$price, basePrice=$basePrice, customPrice=$customPrice, discountPercent=$discountPercent, discountAmount=$discountAmount, baseDiscountAmount=$baseDiscountAmount, taxPercent=$taxPercent, taxAmount=$taxAmount, baseTaxAmount=$baseTaxAmount, rowTotal=$rowTotal, baseRowTotal=$baseRowTotal, rowTotalWithDiscount=$rowTotalWithDiscount, rowWeight=$rowWeight, productType=$productType, baseTaxBeforeDiscount=$baseTaxBeforeDiscount, taxBeforeDiscount=$taxBeforeDiscount, originalCustomPrice=$originalCustomPrice, redirectUrl=$redirectUrl, baseCost=$baseCost, priceInclTax=$priceInclTax, basePriceInclTax=$basePriceInclTax, rowTotalInclTax=$rowTotalInclTax, baseRowTotalInclTax=$baseRowTotalInclTax, weeeTaxDisposition=$weeeTaxDisposition, weeeTaxRowDisposition=$weeeTaxRowDisposition, baseWeeeTaxDisposition=$baseWeeeTaxDisposition, baseWeeeTaxRowDisposition=$baseWeeeTaxRowDisposition, weeeTaxApplied=$weeeTaxApplied, weeeTaxAppliedAmount=$weeeTaxAppliedAmount, weeeTaxAppliedRowAmount=$weeeTaxAppliedRowAmount, baseWeeeTaxAppliedAmount=$baseWeeeTaxAppliedAmount, hasChildren=$hasChildren, isRemovable=$isRemovable, images=$images, availability=$availability)"
    }


}
