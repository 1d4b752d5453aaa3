/*
 * Builds an AppRoomDatabase for a Kodein no-argument binding, using the Context resolved from the
 * same container.
 */
package com.sybebex.projects.bembos

import android.content.Context
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AppRoomDatabaseProvider : (NoArgSimpleBindingKodein<Any>) -> AppRoomDatabase {
    override fun invoke(binding: NoArgSimpleBindingKodein<Any>): AppRoomDatabase {
        // The Context lookup passes a null tag, so an untagged Context binding must exist or
        // resolution fails.
        return AppRoomDatabase(binding.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
    }
}
