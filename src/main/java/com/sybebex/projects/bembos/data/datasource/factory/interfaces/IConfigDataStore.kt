/*
 * Declares the configuration reads: app init data, content blocks by identifier, loyalty,
 * promotions, a store's status and version info. Every call returns a nullable response and
 * declares the same three exceptions.
 */
package com.sybebex.projects.bembos.data.datasource.factory.interfaces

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
 * Only configBlocks and configStatusStore take arguments, both as Strings; the other four take no
 * input.
 */
interface IConfigDataStore {
    /**
     * Takes no arguments. A null result has to be handled apart from the thrown exceptions.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configAppInit(): ConfigAppInitResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configBlocks(identifier: String): ConfigBlocksResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configLoyalty(): ConfigLoyaltyResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configPromotion(): ConfigPromotionResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configStatusStore(storeId: String): ConfigStatusStoreResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun configVersion(): ConfigVersionResponse?
}
