/*
 * Resolves the API service and Room database from Kodein and passes them, in that order, to a new
 * CreditCardRepository.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object CreditCardRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> CreditCardRepository {
    /**
     * The TT wrapper turns each anonymous TypeReference into a type token, so the lookup matches
     * the exact declared type.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): CreditCardRepository =
        CreditCardRepository(
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
