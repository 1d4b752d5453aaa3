/*
 * Builds a LoyaltyRepository for a Kodein no-argument binding, pulling the API service and
 * database from the same container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object LoyaltyRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> LoyaltyRepository {
    /**
     * Passing null as the tag limits each lookup to untagged bindings, so a tagged binding alone
     * would not satisfy it.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): LoyaltyRepository =
        LoyaltyRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
