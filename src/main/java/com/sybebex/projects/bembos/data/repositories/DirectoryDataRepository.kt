/*
 * Implements DirectoryRepository by forwarding region, district and street list lookups to one
 * DirectoryRestDataStore and returning its nullable responses unchanged. Districts are requested
 * by an Int regionId, while streets take a String districtId, so callers must convert between the
 * two forms themselves.
 */
package com.sybebex.projects.bembos.data.repositories

import com.sybebex.projects.bembos.data.datasource.rest.DirectoryRestDataStore
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.DirectoryAddressListResponse
import com.sybebex.projects.bembos.data.models.DirectoryDistricListResponse
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.DirectoryRepository

import java.io.IOException

class DirectoryDataRepository : DirectoryRepository {

    val directoryDataRestStore = DirectoryRestDataStore()

    /**
     * SocketTimeoutException is not declared here, but it is still covered as an IOException
     * subclass.
     */
    @Throws(ServiceException::class, IOException::class)
    override fun directoryRegionList(): DirectoryRegionListResponse? {
        return directoryDataRestStore.directoryRegionList()
    }

    @Throws(ServiceException::class, IOException::class)
    override fun directoryDistrictList(regionId: Int): DirectoryDistricListResponse? {
        return directoryDataRestStore.directoryDistrictList(regionId)
    }

    @Throws(ServiceException::class, IOException::class)
    override fun directoryStreetList(districtId: String): DirectoryAddressListResponse? {
        return directoryDataRestStore.directoryStreetList(districtId)
    }

}
