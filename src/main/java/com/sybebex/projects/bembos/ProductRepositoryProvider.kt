/*
 * Factory lambda object for Kodein that assembles a ProductRepository from the container's API
 * service and database bindings.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ProductRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ProductRepository {
    /**
     * Whether the result is shared or rebuilt depends on the binding this factory is registered
     * with, not on this code.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): ProductRepository =
        ProductRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
