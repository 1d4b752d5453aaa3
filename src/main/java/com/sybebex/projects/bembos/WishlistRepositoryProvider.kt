/*
 * Builds a WishlistRepository for a Kodein no-argument binding, resolving its API service and Room
 * database from the same container that invoked it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object WishlistRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> WishlistRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<Any>): WishlistRepository {
        // The two untagged lookups run in constructor order, IApiService then AppRoomDatabase; a
        // missing binding for either makes resolution fail.
        return WishlistRepository(
            binding.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            binding.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
    }
}
