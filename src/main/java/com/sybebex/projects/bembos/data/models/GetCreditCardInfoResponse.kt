/*
 * Adds one card's details under the data key to the BaseSessionResponse fields; the value is null
 * when absent.
 */
package com.sybebex.projects.bembos.data.models

import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class GetCreditCardInfoResponse(val data:CreditCardDataInfo?): BaseSessionResponse()
