/*
 * Saves the chosen payment method for the order by sending it with the cash amount, the base total
 * and the language to the save-payment endpoint.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

import retrofit2.Response

suspend fun QuoteRepository.orderSavePaymentMethods(
    paymentMethod: String,
    moneyAmount: String,
    total: Double
): Response<BaseSessionResponse> {
    return api.orderSavePayment(ConfigApp.instance.environment.api_key, hashMapOf<String, Any?>().apply {
        put("language", ConfigApp.instance.language)
        put("payment_method", paymentMethod)
        put("money_amount", moneyAmount)
        // The total goes out as a number, while money_amount keeps the caller's string unchanged.
        put("base_total", total)
        if (PreferencesUtil.sessionToken != "")
            put("session_token", PreferencesUtil.sessionToken)
    })
}
