/*
 * Builds a ShippingRepository for a Kodein no-argument binding from two dependencies resolved out
 * of the calling container: the API service and the Room database.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ShippingRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> ShippingRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<Any>): ShippingRepository {
        // Arguments follow constructor order, API service first, then database; both lookups are
        // untagged and fail if either binding is absent.
        return ShippingRepository(
            binding.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            binding.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
    }
}
