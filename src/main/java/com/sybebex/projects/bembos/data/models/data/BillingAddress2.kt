/*
 * Maps one JSON object of address, contact, document, amount, flag and timestamp keys into a flat
 * set of nullable String properties that Gson fills by reflection. Every value is kept as raw
 * text, so callers must parse numbers or booleans themselves. Each property is read-only outside
 * the class, so an instance holds exactly what was parsed.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The class has only the implicit no-arg constructor, so Gson builds it normally and every
 * property starts as null; any key the JSON omits stays null.
 */
class BillingAddress {

    @SerializedName("address_id")
    @Expose
    var addressId: String? = null
        /**
         * The private setter stops Kotlin code outside the class from assigning, while Gson sets
         * the backing field directly, so parsing is unaffected; the same pattern repeats on every
         * property below.
         */
        private set

    @SerializedName("address_type")
    @Expose
    var addressType: String? = null
        private set

    @SerializedName("anexo")
    @Expose
    var anexo: String? = null
        private set

    @SerializedName("applied_taxes")
    @Expose
    var appliedTaxes: String? = null
        private set

    @SerializedName("area")
    @Expose
    var area: String? = null
        private set

    /**
     * Amounts are typed as String because Gson's String adapter accepts JSON numbers and returns
     * their literal text, so 12.5 arrives as "12.5" with no rounding during parsing.
     */
    @SerializedName("base_discount_amount")
    @Expose
    var baseDiscountAmount: String? = null
        private set

    @SerializedName("base_grand_total")
    @Expose
    var baseGrandTotal: String? = null
        private set

    @SerializedName("base_hidden_tax_amount")
    @Expose
    var baseHiddenTaxAmount: String? = null
        private set

    @SerializedName("base_shipping_amount")
    @Expose
    var baseShippingAmount: String? = null
        private set

    @SerializedName("base_shipping_discount_amount")
    @Expose
    var baseShippingDiscountAmount: String? = null
        private set

    @SerializedName("base_shipping_hidden_tax_amnt")
    @Expose
    var baseShippingHiddenTaxAmnt: String? = null
        private set

    @SerializedName("base_shipping_incl_tax")
    @Expose
    var baseShippingInclTax: String? = null
        private set

    @SerializedName("base_shipping_tax_amount")
    @Expose
    var baseShippingTaxAmount: String? = null
        private set

    @SerializedName("base_subtotal")
    @Expose
    var baseSubtotal: String? = null
        private set

    @SerializedName("base_subtotal_total_incl_tax")
    @Expose
    var baseSubtotalTotalInclTax: String? = null
        private set

    @SerializedName("base_subtotal_with_discount")
    @Expose
    var baseSubtotalWithDiscount: String? = null
        private set

    @SerializedName("base_tax_amount")
    @Expose
    var baseTaxAmount: String? = null
        private set

    @SerializedName("city")
    @Expose
    var city: String? = null
        private set

    /**
     * Flags are also String, so a JSON true arrives as "true" and a number 1 as "1"; comparisons
     * must match whichever form the server sends.
     */
    @SerializedName("collect_shipping_rates")
    @Expose
    var collectShippingRates: String? = null
        private set

    @SerializedName("company")
    @Expose
    var company: String? = null
        private set

    @SerializedName("country_id")
    @Expose
    var countryId: String? = null
        private set

    /**
     * Timestamps stay unparsed text, and no date format is assumed here.
     */
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
        private set

    @SerializedName("customer_address_id")
    @Expose
    var customerAddressId: String? = null
        private set

    @SerializedName("customer_id")
    @Expose
    var customerId: String? = null
        private set

    @SerializedName("customer_notes")
    @Expose
    var customerNotes: String? = null
        private set

    /**
     * Like the base amounts, the discount value is copied verbatim, including any sign the server
     * puts on it.
     */
    @SerializedName("discount_amount")
    @Expose
    var discountAmount: String? = null
        private set

    @SerializedName("discount_description")
    @Expose
    var discountDescription: String? = null
        private set

    @SerializedName("edif_block")
    @Expose
    var edifBlock: String? = null
        private set

    @SerializedName("email")
    @Expose
    var email: String? = null
        private set

    @SerializedName("fax")
    @Expose
    var fax: String? = null
        private set

    @SerializedName("firstname")
    @Expose
    var firstname: String? = null
        private set

    @SerializedName("free_shipping")
    @Expose
    var freeShipping: String? = null
        private set

    @SerializedName("gift_message_id")
    @Expose
    var giftMessageId: String? = null
        private set

    /**
     * This key is camelCase, unlike most keys here; SerializedName must match the JSON exactly, so
     * renaming it to grand_total would leave the property null.
     */
    @SerializedName("grandTotal")
    @Expose
    var grandTotal: String? = null
        private set

    @SerializedName("hidden_tax_amount")
    @Expose
    var hiddenTaxAmount: String? = null
        private set

    @SerializedName("lastname")
    @Expose
    var lastname: String? = null
        private set

    @SerializedName("middlename")
    @Expose
    var middlename: String? = null
        private set

    @SerializedName("num_doc")
    @Expose
    var numDoc: String? = null
        private set

    @SerializedName("office")
    @Expose
    var office: String? = null
        private set

    @SerializedName("others")
    @Expose
    var others: String? = null
        private set

    @SerializedName("place")
    @Expose
    var place: String? = null
        private set

    @SerializedName("place_text")
    @Expose
    var placeText: String? = null
        private set

    @SerializedName("postcode")
    @Expose
    var postcode: String? = null
        private set

    @SerializedName("prefix")
    @Expose
    var prefix: String? = null
        private set

    /**
     * This key is also camelCase in the JSON, and matching is case-sensitive, so "quoteid" or
     * "quote_id" would not fill it.
     */
    @SerializedName("quoteId")
    @Expose
    var quoteId: String? = null
        private set

    @SerializedName("region")
    @Expose
    var region: String? = null
        private set

    @SerializedName("region_id")
    @Expose
    var regionId: String? = null
        private set

    @SerializedName("same_as_billing")
    @Expose
    var sameAsBilling: String? = null
        private set

    @SerializedName("save_in_address_book")
    @Expose
    var saveInAddressBook: String? = null
        private set

    /**
     * The shipping amounts mirror the base_shipping group field for field, and each is parsed on
     * its own, so one may be present while its counterpart is null.
     */
    @SerializedName("shipping_amount")
    @Expose
    var shippingAmount: String? = null
        private set

    @SerializedName("shipping_description")
    @Expose
    var shippingDescription: String? = null
        private set

    @SerializedName("shipping_discount_amount")
    @Expose
    var shippingDiscountAmount: String? = null
        private set

    @SerializedName("shipping_hidden_tax_amount")
    @Expose
    var shippingHiddenTaxAmount: String? = null
        private set

    @SerializedName("shipping_incl_tax")
    @Expose
    var shippingInclTax: String? = null
        private set

    @SerializedName("shipping_method")
    @Expose
    var shippingMethod: String? = null
        private set

    @SerializedName("shipping_tax_amount")
    @Expose
    var shippingTaxAmount: String? = null
        private set

    @SerializedName("street")
    @Expose
    var street: String? = null
        private set

    /**
     * Subtotals come in three forms (plain, including tax, with discount); all are text, and none
     * is derived from the others here.
     */
    @SerializedName("subtotal")
    @Expose
    var subtotal: String? = null
        private set

    @SerializedName("subtotal_incl_tax")
    @Expose
    var subtotalInclTax: String? = null
        private set

    @SerializedName("subtotal_with_discount")
    @Expose
    var subtotalWithDiscount: String? = null
        private set

    @SerializedName("suffix")
    @Expose
    var suffix: String? = null
        private set

    @SerializedName("tax_amount")
    @Expose
    var taxAmount: String? = null
        private set

    @SerializedName("telephone")
    @Expose
    var telephone: String? = null
        private set

    @SerializedName("type_doc")
    @Expose
    var typeDoc: String? = null
        private set

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
        private set

    /**
     * The vat_ fields are likewise raw strings, including the request date and success flag, so no
     * validity logic runs during parsing.
     */
    @SerializedName("vat_id")
    @Expose
    var vatId: String? = null
        private set

    @SerializedName("vat_is_valid")
    @Expose
    var vatIsValid: String? = null
        private set

    @SerializedName("vat_request_date")
    @Expose
    var vatRequestDate: String? = null
        private set

    @SerializedName("vat_request_id")
    @Expose
    var vatRequestId: String? = null
        private set

    @SerializedName("vat_request_success")
    @Expose
    var vatRequestSuccess: String? = null
        private set

    /**
     * This is the last mapped key; Gson ignores any JSON key not listed in this class rather than
     * failing.
     */
    @SerializedName("weight")
    @Expose
    var weight: String? = null
        private set
}
