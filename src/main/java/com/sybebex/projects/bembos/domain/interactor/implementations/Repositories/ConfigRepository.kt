/*
 * Declares the synchronous configuration calls: app init, version, promotion, loyalty, the status
 * of one store, and content blocks looked up by identifier. Every method returns a nullable
 * response and declares the same three exceptions, without TokenException.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations.Repositories

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigAppInitResponse
import com.sybebex.projects.bembos.data.models.ConfigBlocksResponse
import com.sybebex.projects.bembos.data.models.ConfigLoyaltyResponse
import com.sybebex.projects.bembos.data.models.ConfigPromotionResponse
import com.sybebex.projects.bembos.data.models.ConfigStatusStoreResponse
import com.sybebex.projects.bembos.data.models.ConfigVersionResponse
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * configStatusStore and configBlocks are the only calls that take an argument, a store id and a
 * block identifier passed as plain Strings; the other four calls take no arguments.
 */
interface ConfigRepository {
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configAppInit(): ConfigAppInitResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configVersion(): ConfigVersionResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configPromotion(): ConfigPromotionResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configStatusStore(storeId: String): ConfigStatusStoreResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configBlocks(identifier: String): ConfigBlocksResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configLoyalty(): ConfigLoyaltyResponse?
}
