/*
 * Creates a NotificationRepository inside a Kodein binding by fetching its API service and Room
 * database dependencies from the container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object NotificationRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> NotificationRepository {
    /**
     * The argument order mirrors the repository constructor, and swapping the two lookups would
     * not compile because the two types differ.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): NotificationRepository =
        NotificationRepository (
            di.dkodein.Instance(TT(object : TypeReference<IApiService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<AppRoomDatabase>() {}), null)
        )
}
