/*
 * A ViewModel that gives the shipping screens suspending access to addresses, stores, zones and
 * shipping rates, plus session and logout calls on the user repository. Each suspend method moves
 * the repository call onto Dispatchers.IO with withContext and returns its result unchanged, so
 * callers can run these methods from the main thread. Only setSessionToken and logout run on the
 * caller's thread. The ViewModel keeps no state of its own between calls, so the methods can be
 * called in any order.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.models.StoreAroundData
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressCreateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.CustomerAddressResponse
import com.sybebex.projects.bembos.data.network.response.shipping.SetShippingRateResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StatusStoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.StoreResponse
import com.sybebex.projects.bembos.data.network.response.shipping.ZonePointResponse
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.lazyDeferred

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ShippingMethodViewModel(
    private val repository: UserRepository,
    private val repositoryShipping: ShippingRepository
) : ViewModel() {
    val job = Job()

    /**
     * Returns the raw network response, while addresses() below returns a list of entities wrapped
     * in Resource from a different repository method.
     */
    suspend fun address(): CustomerAddressResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.addresses()
        }
    }

    suspend fun addresses(): com.sybebex.projects.bembos.ui.utils.Resource<List<AddressEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.customerAddresses()
        }
    }

    suspend fun stores(): StoreResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.stores()
        }
    }

    /**
     * Arguments go to the repository by position, so any reordering here or in the repository
     * signature must match. Coordinates are strings here, unlike the Double parameters of
     * zonePoint.
     */
    suspend fun addressCreate(
        regionId: String, reference: String, latitude: String, longitude: String,
        districtId: String, storeCode: String, street: String, completeAddress: String,
        notifications: Boolean, office: String, others: String, place: Int, placeText: String,
        area: Int, anexo: String, edifBlock: String, phone: String, defaultShipping: Boolean
    ): CustomerAddressCreateResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.addressCreate(
                regionId,
                reference,
                latitude,
                longitude,
                districtId,
                storeCode,
                street,
                completeAddress,
                notifications,
                office,
                others,
                place,
                placeText,
                area,
                anexo,
                edifBlock,
                phone,
                defaultShipping
            )
        }
    }

    /**
     * Takes numeric coordinates, whereas addressCreate and storeAround take the same values as
     * strings, so callers must convert between the two forms.
     */
    suspend fun zonePoint(latitude: Double, longitude: Double): ZonePointResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.zonePoint(latitude, longitude)
        }
    }

    suspend fun statusStore(storeCode: String, shippingType: String): StatusStoreResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.statusStore(storeCode, shippingType)
        }
    }

    /**
     * When callers leave out storeorderType, the default value goes straight to the repository
     * without being checked.
     */
    suspend fun setShippingRate(
        id: String,
        codeShipping: String,
        storeorderType: String = ""
    ): SetShippingRateResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.shippingRate(id, codeShipping, storeorderType)
        }
    }

    /**
     * Guest variant of setShippingRate that sends the full address instead of only an id. Its
     * argument order differs from addressCreate (phone comes before area, for example), so
     * positional edits need care.
     */
    suspend fun setShippingRateGuest(
        id: String,
        region_id: String,
        city: String,
        country_id: String,
        postcode: String,
        reference: String,
        store_code: String,
        street: String,
        complete_address: String,
        office: String,
        place: Int,
        phone: String,
        area: Int,
        edif_block: String,
        anexo: String,
        codeShipping: String
    ): SetShippingRateResponse {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.shippingRateGuest(
                id,
                region_id,
                city,
                country_id,
                postcode,
                reference,
                store_code,
                street,
                complete_address,
                office,
                place,
                phone,
                area,
                edif_block,
                anexo,
                codeShipping
            )
        }
    }

    /**
     * Synchronous and not switched to IO, so whatever the repository does here runs on the calling
     * thread.
     */
    fun setSessionToken(token: String) {
        repository.setSessionToken(token)
    }

    /**
     * The repository's Boolean result comes back wrapped in Resource, and callers read the outcome
     * from that wrapper.
     */
    suspend fun addressDelete(id: Int): com.sybebex.projects.bembos.ui.utils.Resource<Boolean> {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.customerAddressDelete(id)
        }
    }

    /**
     * This property shares its name with the addresses() function, which Kotlin allows. The
     * repository call sits inside the delegate block and is not run directly when the ViewModel is
     * built.
     */
    val addresses by lazyDeferred {
        repositoryShipping.getAddresses()
    }

    suspend fun storeAround(
        latitude: String,
        longitude: String
    ): com.sybebex.projects.bembos.ui.utils.Resource<StoreAroundData> {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.storeAround(latitude, longitude)
        }
    }

    /**
     * Runs on the caller's thread, like setSessionToken.
     */
    fun logout() {
        repository.logoutData()
    }

    /**
     * Only getting the LiveData happens on IO. Observers receive its values later through the
     * normal LiveData delivery.
     */
    suspend fun shippingMethods(): LiveData<List<ShippingMethodEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext repositoryShipping.getShippingMethod()
        }
    }
}
