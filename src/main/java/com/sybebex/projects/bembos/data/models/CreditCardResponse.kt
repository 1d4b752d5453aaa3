/*
 * Adds a nullable list of saved cards under the data key to the BaseSessionResponse fields.
 */
package com.sybebex.projects.bembos.data.models

import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CreditCardResponse(val data:List<CreditCardData>?): BaseSessionResponse(){
}
