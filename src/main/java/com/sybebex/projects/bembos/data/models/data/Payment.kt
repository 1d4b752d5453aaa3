/*
 * Holds one payment record that Gson builds from JSON, with each property bound to the key named
 * in its @SerializedName. Every property is a nullable String that defaults to null. Amounts,
 * months, years and timestamps therefore arrive as raw text, and callers must parse them and
 * handle null.
 */
package com.sybebex.projects.bembos.data.models.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and omitted JSON
 * keys keep null. Key casing is mixed: "CurrencyCode" and "quoteId" must match the JSON exactly,
 * unlike the snake_case keys.
 */
data class Payment(
    @SerializedName("additional_data")
    val additionalData: String? = null,
    @SerializedName("additional_information")
    val additionalInformation: String? = null,
    @SerializedName("cc_cid_enc")
    val ccCidEnc: String? = null,
    @SerializedName("cc_exp_month")
    val ccExpMonth: String? = null,
    @SerializedName("cc_exp_year")
    val ccExpYear: String? = null,
    @SerializedName("cc_last4")
    val ccLast4: String? = null,
    @SerializedName("cc_number_enc")
    val ccNumberEnc: String? = null,
    @SerializedName("cc_owner")
    val ccOwner: String? = null,
    @SerializedName("cc_ss_issue")
    val ccSsIssue: String? = null,
    @SerializedName("cc_ss_owner")
    val ccSsOwner: String? = null,
    @SerializedName("cc_ss_start_month")
    val ccSsStartMonth: String? = null,
    @SerializedName("cc_ss_start_year")
    val ccSsStartYear: String? = null,
    @SerializedName("cc_type")
    val ccType: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("CurrencyCode")
    val currencyCode: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("money_amount")
    val moneyAmount: String? = null,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("paypal_correlation_id")
    val paypalCorrelationId: String? = null,
    @SerializedName("paypal_payer_id")
    val paypalPayerId: String? = null,
    @SerializedName("paypal_payer_status")
    val paypalPayerStatus: String? = null,
    @SerializedName("po_number")
    val poNumber: String? = null,
    @SerializedName("quoteId")
    val quoteId: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
