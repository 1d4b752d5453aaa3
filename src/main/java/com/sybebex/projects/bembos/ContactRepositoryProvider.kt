/*
 * Builds a ContactRepository for a Kodein no-argument binding by resolving the AppRoomDatabase
 * from the container that invoked it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.ContactRepository
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContactRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> ContactRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<Any>): ContactRepository {
        // The database lookup passes a null tag, so only the untagged AppRoomDatabase binding
        // matches.
        return ContactRepository(binding.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null))
    }
}
