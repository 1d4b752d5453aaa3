/*
 * Declares two synchronous calls that share the response type BaseLambdaResponse. sendFcm sends a
 * customer id, a token, a uuid and two device fields, and sendQuote sends a quote id, a comment
 * and four further Strings.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations.Repositories

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import java.io.IOException
import java.net.SocketTimeoutException

interface LambdaRepository {
    /**
     * Both methods return a nullable response, so callers handle a null result in addition to the
     * three declared exceptions.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun sendFcm(
        customerId: String,
        token: String,
        uuid: String,
        device: String,
        device_description: String
    ): BaseLambdaResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun sendQuote(quoteId: String,
                  comment: String,
                  so: String,
                  token: String,
                  visa_app: String,
                  visa_data: String): BaseLambdaResponse?
}
