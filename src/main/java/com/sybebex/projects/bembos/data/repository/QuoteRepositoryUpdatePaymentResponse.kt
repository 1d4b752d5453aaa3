package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import retrofit2.Response

/**
 * Function to update the payment of an order
 * @param payment_method method used to pay
 * @param increment_id increment id of the order
 * @param data_visa payment data sent as data_visa
 */
internal suspend fun QuoteRepository.updatePaymentResponse(
    payment_method: String,
    increment_id : String,
    data_visa : String
): Response<BaseSessionResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    // The payment fields are always sent as given, even when empty. Only session_token depends on
    // stored state.
    request["payment_method"] = payment_method
    request["increment_id"] = increment_id
    request["data_visa"] = data_visa

    // Without a stored token, the request goes out with no session_token key.
    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }

    return api.orderUpdatePayment(ConfigApp.instance.environment.api_key,request)
}
