/*
 * Supplies a BannerRepository to a no-argument Kodein binding by resolving its database dependency
 * from the container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.BannerRepository

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object BannerRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> BannerRepository {
    /**
     * The anonymous TypeReference subclass keeps the generic type at runtime, and the null tag
     * selects the untagged binding.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): BannerRepository =
        BannerRepository (
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
