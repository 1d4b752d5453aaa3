/*
 * Factory for a no-argument Kodein binding that builds a CategoryRepository from the container's
 * API service and Room database.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object CategoryRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> CategoryRepository {
    /**
     * Dependencies are resolved in the constructor's parameter order, API service first, and each
     * call constructs a new repository object.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): CategoryRepository =
        CategoryRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
