/*
 * Session response type that adds no fields to BaseSessionResponse.
 */
package com.sybebex.projects.bembos.data.network.response.quote

import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

class QuoteAddItemResponse : BaseSessionResponse()
