/*
 * Declares four calls (sendFcm, sendQuote, verifyStore and orderDetail) that all return the shared
 * BaseLambdaResponse type. Callers therefore read every result through that one nullable model.
 */
package com.sybebex.projects.bembos.data.datasource.factory.interfaces

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import java.io.IOException
import java.net.SocketTimeoutException

interface ILambdaDataStore {

    /**
     * Every argument is a String except orderDetail's Int incrementId. All four calls declare the
     * same three exceptions.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun sendFcm(customerId: String, token: String, uuid: String, device: String, device_description: String): BaseLambdaResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun sendQuote(quoteId: String, comment: String, so: String, token: String, visa_app: String, visa_data: String): BaseLambdaResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun verifyStore(storeCode: String): BaseLambdaResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun orderDetail(incrementId: Int): BaseLambdaResponse?

}
