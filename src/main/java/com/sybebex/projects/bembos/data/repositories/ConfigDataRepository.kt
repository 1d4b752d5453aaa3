/*
 * Implements ConfigRepository by forwarding app init, version, promotion, store status, content
 * block and loyalty requests to one ConfigRestDataStore. Each method returns the store's nullable
 * response unchanged. The only value any method checks or keeps is the store reference itself, and
 * no exception is caught here.
 */
package com.sybebex.projects.bembos.data.repositories

import com.sybebex.projects.bembos.data.datasource.rest.ConfigRestDataStore
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.ConfigAppInitResponse
import com.sybebex.projects.bembos.data.models.ConfigBlocksResponse
import com.sybebex.projects.bembos.data.models.ConfigLoyaltyResponse
import com.sybebex.projects.bembos.data.models.ConfigPromotionResponse
import com.sybebex.projects.bembos.data.models.ConfigStatusStoreResponse
import com.sybebex.projects.bembos.data.models.ConfigVersionResponse
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ConfigRepository

import java.io.IOException
import java.net.SocketTimeoutException

class ConfigDataRepository : ConfigRepository {

    /**
     * Created directly when the repository is built and shared by every method; it is not chosen
     * through a factory.
     */
    val configDataRestStore = ConfigRestDataStore()

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configAppInit(): ConfigAppInitResponse? {
        return configDataRestStore.configAppInit()
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configVersion(): ConfigVersionResponse? {
        return configDataRestStore.configVersion()
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configPromotion(): ConfigPromotionResponse? {
        return configDataRestStore.configPromotion()
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configStatusStore(storeId: String): ConfigStatusStoreResponse? {
        // storeId is passed through as a String; empty or unknown ids reach the store unchecked.
        return configDataRestStore.configStatusStore(storeId)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configBlocks(identifier: String): ConfigBlocksResponse? {
        // The identifier picks which block set to fetch and is passed through without change.
        return configDataRestStore.configBlocks(identifier)
    }

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    override fun configLoyalty(): ConfigLoyaltyResponse? {
        return configDataRestStore.configLoyalty()
    }

}
