/*
 * Holds a cart or quote as decoded from a JSON response by Gson, with one constructor property for
 * each JSON key it keeps. Scalar values are all typed as nullable String, including totals,
 * currency rates, counts and yes/no flags, so any maths or checks on them need a parse by the
 * caller first. Nested objects are mapped to BillingAddress, ShippingAddress and Payment, and the
 * cart lines to a list of ProductCart. ShippingAddress is not imported here, so it is resolved
 * from this same package.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.models.data.BillingAddress
import com.sybebex.projects.bembos.data.models.data.Payment
import com.sybebex.projects.bembos.data.models.data.ProductCart

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor; Gson can
 * use it, and any key missing from the JSON stays null instead of failing the parse. Each
 * SerializedName must match the JSON key exactly. Most keys are snake_case, but "grandTotal" and
 * "quoteId" are camelCase, so renaming them to snake_case would leave those fields null. Being a
 * data class, equality compares every property, including the items list element by element. The
 * class extends ResultData, so it can be passed wherever that type is expected.
 */
data class ResultDataCartInfo(
    @SerializedName("anexo")
    val anexo: String? = null,
    @SerializedName("applied_rule_ids")
    val appliedRuleIds: String? = null,
    @SerializedName("area")
    val area: String? = null,
    @SerializedName("base_currency_code")
    val baseCurrencyCode: String? = null,
    @SerializedName("base_grand_total")
    val baseGrandTotal: String? = null,
    @SerializedName("base_subtotal")
    val baseSubtotal: String? = null,
    @SerializedName("base_subtotal_with_discount")
    val baseSubtotalWithDiscount: String? = null,
    @SerializedName("base_to_global_rate")
    val baseToGlobalRate: String? = null,
    @SerializedName("base_to_quote_rate")
    val baseToQuoteRate: String? = null,
    @SerializedName("billing_address")
    val billingAddress: BillingAddress? = null,
    @SerializedName("checkout_method")
    val checkoutMethod: String? = null,
    @SerializedName("converted_at")
    val convertedAt: String? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("customer_dob")
    val customerDob: String? = null,
    @SerializedName("customer_email")
    val customerEmail: String? = null,
    @SerializedName("customer_firstname")
    val customerFirstname: String? = null,
    @SerializedName("customer_gender")
    val customerGender: String? = null,
    @SerializedName("customer_group_id")
    val customerGroupId: String? = null,
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("customer_is_guest")
    val customerIsGuest: String? = null,
    @SerializedName("customer_lastname")
    val customerLastname: String? = null,
    @SerializedName("customer_middlename")
    val customerMiddlename: String? = null,
    @SerializedName("customer_note")
    val customerNote: String? = null,
    @SerializedName("customer_note_notify")
    val customerNoteNotify: String? = null,
    @SerializedName("customer_prefix")
    val customerPrefix: String? = null,
    @SerializedName("customer_suffix")
    val customerSuffix: String? = null,
    @SerializedName("customer_tax_class_id")
    val customerTaxClassId: String? = null,
    @SerializedName("customer_taxvat")
    val customerTaxvat: String? = null,
    @SerializedName("edif_block")
    val edifBlock: String? = null,
    @SerializedName("ext_shipping_info")
    val extShippingInfo: String? = null,
    @SerializedName("gift_message_id")
    val giftMessageId: String? = null,
    @SerializedName("global_currency_code")
    val globalCurrencyCode: String? = null,
    @SerializedName("grandTotal")
    val grandTotal: String? = null,
    @SerializedName("is_active")
    val isActive: String? = null,
    @SerializedName("is_changed")
    val isChanged: String? = null,
    @SerializedName("is_multi_shipping")
    val isMultiShipping: String? = null,
    @SerializedName("is_persistent")
    val isPersistent: String? = null,
    @SerializedName("is_virtual")
    val isVirtual: String? = null,
    @SerializedName("items")
    val items: List<ProductCart>? = null,
    @SerializedName("items_count")
    val itemsCount: String? = null,
    @SerializedName("items_qty")
    val itemsQty: String? = null,
    @SerializedName("notifications")
    val notifications: String? = null,
    @SerializedName("num_doc")
    val numDoc: String? = null,
    @SerializedName("office")
    val office: String? = null,
    @SerializedName("omni_so")
    val omniSo: String? = null,
    @SerializedName("omni_status")
    val omniStatus: String? = null,
    @SerializedName("onestepcheckout_customercomment")
    val onestepcheckoutCustomercomment: String? = null,
    @SerializedName("orig_order_id")
    val origOrderId: String? = null,
    @SerializedName("others")
    val others: String? = null,
    @SerializedName("password_hash")
    val passwordHash: String? = null,
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("place")
    val place: String? = null,
    @SerializedName("quote_currency_code")
    val quoteCurrencyCode: String? = null,
    @SerializedName("quoteId")
    val quoteId: String? = null,
    @SerializedName("remote_ip")
    val remoteIp: String? = null,
    @SerializedName("reserved_order_id")
    val reservedOrderId: String? = null,
    @SerializedName("shipping_address")
    val shippingAddress: ShippingAddress? = null,
    @SerializedName("store_currency_code")
    val storeCurrencyCode: String? = null,
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("store_to_base_rate")
    val storeToBaseRate: String? = null,
    @SerializedName("store_to_quote_rate")
    val storeToQuoteRate: String? = null,
    @SerializedName("subtotal")
    val subtotal: String? = null,
    @SerializedName("subtotal_with_discount")
    val subtotalWithDiscount: String? = null,
    @SerializedName("term_conditions")
    val termConditions: String? = null,
    @SerializedName("trigger_recollect")
    val triggerRecollect: String? = null,
    @SerializedName("type_doc")
    val typeDoc: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("availability")
    val availability: String? = null,
) : ResultData()
