/*
 * Provides a QuoteRepository to Kodein by resolving the API service and Room database, then
 * calling the repository constructor.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object QuoteRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> QuoteRepository {
    /**
     * The object holds no state, so one instance can serve every invocation of the binding it
     * backs.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): QuoteRepository =
        QuoteRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
