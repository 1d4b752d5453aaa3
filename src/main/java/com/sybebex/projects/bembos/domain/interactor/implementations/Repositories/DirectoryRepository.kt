/*
 * Declares synchronous directory lookups at three levels: regions, the districts within a region,
 * and the streets within a district.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations.Repositories

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.DirectoryAddressListResponse
import com.sybebex.projects.bembos.data.models.DirectoryDistricListResponse
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * regionId is typed as an Int while districtId is a String, so the two levels are keyed by ids of
 * different types.
 */
interface DirectoryRepository {
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryRegionList(): DirectoryRegionListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryDistrictList(regionId: Int): DirectoryDistricListResponse?
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryStreetList(districtId: String): DirectoryAddressListResponse?
}
