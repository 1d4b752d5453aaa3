/*
 * Stateless factory object that a Kodein no-argument binding calls to assemble a ConfigRepository
 * from the API service and database.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.ConfigRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ConfigRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ConfigRepository {
    /**
     * Kodein throws during resolution if either type has no untagged binding, so both bindings
     * must be declared in the container.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): ConfigRepository =
        ConfigRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
