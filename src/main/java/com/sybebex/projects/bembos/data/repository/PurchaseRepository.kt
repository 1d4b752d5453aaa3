/*
 * Repository that keeps an IApiService and inherits SafeApiRequest, adding no members of its own.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService

class PurchaseRepository(

    private val api: IApiService

) : SafeApiRequest()
