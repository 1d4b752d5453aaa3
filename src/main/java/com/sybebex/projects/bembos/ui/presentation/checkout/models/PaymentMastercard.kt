/*
 * Mutable holder for the fields of a card payment transaction response, filled by setting
 * properties after construction. Every field is a nullable String that starts as null, so amounts,
 * counts, dates and codes all stay as text, and callers must null-check and parse them before use.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

class PaymentMastercard {
    var merchantCode: String? = null
    var responseCode: String? = null
    var responseMessage: String? = null
    var requestCode: String? = null
    var transactionId: String? = null
    var transactionResult: String? = null
    var transactionOrderNumber: String? = null
    var transactionReferenceNumber: String? = null
    var transactionAuthorizationDate: String? = null
    var transactionAuthorizationTime: String? = null
    var transactionAuthorizationCode: String? = null
    var transactionCard: String? = null
    var transactionCardBrand: String? = null
    /**
     * The daily approved and denied attempt counts are text too, not integers.
     */
    var numberAttemptApprovedDay: String? = null
    var numberAttemptDeniedDay: String? = null
    var transactionCuotaAmount: String? = null
    var transactionCuotasNumber: String? = null
    var transactionCuotaCurrency: String? = null
    var transactionCountry: String? = null
    var buyerTokenId: String? = null
    var transactionFirstCuotaDate: String? = null
    var transactionCurrency: String? = null
    var transactionAmount: String? = null
}
