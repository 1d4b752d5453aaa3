/*
 * Declares the address directory lookups, going from region list to districts of a region to
 * streets of a district, each returning a nullable response.
 */
package com.sybebex.projects.bembos.data.datasource.factory.interfaces

import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.DirectoryAddressListResponse
import com.sybebex.projects.bembos.data.models.DirectoryDistricListResponse
import com.sybebex.projects.bembos.data.models.DirectoryRegionListResponse
import java.io.IOException
import java.net.SocketTimeoutException

interface IDirectoryDataStore {

    /**
     * directoryDistrictList takes its region id as Int, but directoryStreetList takes the district
     * id as a String.
     */
    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryRegionList(): DirectoryRegionListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryDistrictList(regionId: Int): DirectoryDistricListResponse?

    @Throws(ServiceException::class, IOException::class, SocketTimeoutException::class)
    fun directoryStreetList(districtId: String): DirectoryAddressListResponse?
}
