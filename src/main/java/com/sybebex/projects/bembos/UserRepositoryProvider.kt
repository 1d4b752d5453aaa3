/*
 * Builds a UserRepository for a Kodein no-argument binding, pulling the IApiService and the
 * AppRoomDatabase from the container that invoked it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object UserRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> UserRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<Any>): UserRepository {
        // Both lookups use a null tag, so each needs an untagged binding; the service is resolved
        // before the database.
        return UserRepository(
            binding.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            binding.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
    }
}
