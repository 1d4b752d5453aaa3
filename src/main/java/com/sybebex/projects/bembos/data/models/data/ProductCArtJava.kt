/*
 * Holds one cart line item as Gson reads or writes it, with each mutable property tied to a
 * snake_case JSON key by @SerializedName. Every field carries @Expose, so a Gson instance built to
 * skip unexposed fields still maps all of them. All values are typed String?, including prices,
 * quantities, flags and timestamps, so callers must parse them before doing arithmetic or
 * comparisons. Properties start as null and stay null when their key is absent from the JSON.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCArtJava {
    @Expose
    @SerializedName("additional_data")
    var additionalData: String? = null

    @Expose
    @SerializedName("applied_rule_ids")
    var appliedRuleIds: String? = null

    /**
     * Gson's string adapter also accepts a JSON number here, so a cost sent as 4.5 arrives as the
     * text "4.5" rather than a Double.
     */
    @Expose
    @SerializedName("base_cost")
    var baseCost: String? = null

    @Expose
    @SerializedName("base_discount_amount")
    var baseDiscountAmount: String? = null

    @Expose
    @SerializedName("base_price")
    var basePrice: String? = null

    @Expose
    @SerializedName("base_price_incl_tax")
    var basePriceInclTax: String? = null

    @Expose
    @SerializedName("base_row_total")
    var baseRowTotal: String? = null

    @Expose
    @SerializedName("base_row_total_incl_tax")
    var baseRowTotalInclTax: String? = null

    @Expose
    @SerializedName("base_tax_amount")
    var baseTaxAmount: String? = null

    @Expose
    @SerializedName("base_tax_before_discount")
    var baseTaxBeforeDiscount: String? = null

    @Expose
    @SerializedName("base_weee_tax_applied_amount")
    var baseWeeeTaxAppliedAmount: String? = null

    @Expose
    @SerializedName("base_weee_tax_disposition")
    var baseWeeeTaxDisposition: String? = null

    @Expose
    @SerializedName("base_weee_tax_row_disposition")
    var baseWeeeTaxRowDisposition: String? = null

    /**
     * Timestamp kept as unparsed text; comparing two values as strings only matches time order if
     * both use the same fixed-width format.
     */
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("custom_price")
    var customPrice: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("discount_amount")
    var discountAmount: String? = null

    @Expose
    @SerializedName("discount_percent")
    var discountPercent: String? = null

    /**
     * Gson's string adapter reads a JSON boolean true as "true" while a numeric 1 stays "1", so a
     * check against one spelling misses the other.
     */
    @Expose
    @SerializedName("free_shipping")
    var freeShipping: String? = null

    @Expose
    @SerializedName("has_children")
    var hasChildren: String? = null

    @Expose
    @SerializedName("is_qty_decimal")
    var isQtyDecimal: String? = null

    @Expose
    @SerializedName("is_removable")
    var isRemovable: String? = null

    @Expose
    @SerializedName("is_virtual")
    var isVirtual: String? = null

    @Expose
    @SerializedName("item_id")
    var itemId: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("no_discount")
    var noDiscount: String? = null

    @Expose
    @SerializedName("original_custom_price")
    var originalCustomPrice: String? = null

    /**
     * Null here can mean the key was absent or was an explicit JSON null; this class cannot tell
     * the two apart.
     */
    @Expose
    @SerializedName("parent_item_id")
    var parentItemId: String? = null

    @Expose
    @SerializedName("price")
    var price: String? = null

    @Expose
    @SerializedName("price_incl_tax")
    var priceInclTax: String? = null

    @Expose
    @SerializedName("product_id")
    var productId: String? = null

    @Expose
    @SerializedName("product_type")
    var productType: String? = null

    @Expose
    @SerializedName("qty")
    var qty: String? = null

    @Expose
    @SerializedName("quote_id")
    var quoteId: String? = null

    @Expose
    @SerializedName("redirect_url")
    var redirectUrl: String? = null

    /**
     * Nothing here ties rowTotal to price times qty; the class stores whatever the JSON holds, so
     * price "5" with qty "2" need not come with rowTotal "10".
     */
    @Expose
    @SerializedName("row_total")
    var rowTotal: String? = null

    @Expose
    @SerializedName("row_total_incl_tax")
    var rowTotalInclTax: String? = null

    @Expose
    @SerializedName("row_total_with_discount")
    var rowTotalWithDiscount: String? = null

    @Expose
    @SerializedName("row_weight")
    var rowWeight: String? = null

    @Expose
    @SerializedName("sku")
    var sku: String? = null

    @Expose
    @SerializedName("store_id")
    var storeId: String? = null

    @Expose
    @SerializedName("tax_amount")
    var taxAmount: String? = null

    @Expose
    @SerializedName("tax_before_discount")
    var taxBeforeDiscount: String? = null

    @Expose
    @SerializedName("tax_percent")
    var taxPercent: String? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null

    @Expose
    @SerializedName("weee_tax_applied")
    var weeeTaxApplied: String? = null

    @Expose
    @SerializedName("weee_tax_applied_amount")
    var weeeTaxAppliedAmount: String? = null

    @Expose
    @SerializedName("weee_tax_applied_row_amount")
    var weeeTaxAppliedRowAmount: String? = null

    @Expose
    @SerializedName("weee_tax_disposition")
    var weeeTaxDisposition: String? = null

    @Expose
    @SerializedName("weee_tax_row_disposition")
    var weeeTaxRowDisposition: String? = null

    /**
     * Every property is a var, so any holder of this object can overwrite it, and Gson serializes
     * whatever value was last set.
     */
    @Expose
    @SerializedName("weight")
    var weight: String? = null
}
