/*
 * Forwards push-token registration and quote submission straight to a LambdaDataRestStore and
 * returns its BaseLambdaResponse unchanged. Neither method catches anything, so the declared
 * ServiceException, IOException and SocketTimeoutException reach the caller as thrown by the
 * store.
 */
package com.sybebex.projects.bembos.data.repositories

import android.util.Log

import com.sybebex.projects.bembos.data.datasource.rest.LambdaDataRestStore
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.LambdaRepository

import java.io.IOException
import java.net.SocketTimeoutException

class LambdaDataRepository : LambdaRepository {
    /**
     * Built once per repository instance, so every call on this repository goes through the same
     * store.
     */
    val lambdaDataRestStore: LambdaDataRestStore = LambdaDataRestStore()

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun sendFcm(
        customerId: String,
        token: String,
        uuid: String,
        device: String,
        device_description: String
    ): BaseLambdaResponse? {

        return lambdaDataRestStore.sendFcm(customerId, token, uuid, device, device_description)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun sendQuote(
        quoteId: String,
        comment: String,
        so: String,
        token: String,
        visa_app: String,
        visa_data: String
    ): BaseLambdaResponse? {
        // Verbose log under the CHECKOUT tag shows that a quote save reached the data layer before
        // the network call starts.
        Log.v("CHECKOUT", "onSaveQuote LambdaDataRepository")

        return lambdaDataRestStore.sendQuote(quoteId, comment, so, token, visa_app, visa_data)
    }

}
