/*
 * Builds the Room-backed shipping method repository for a Kodein binding, handing it the
 * Application fetched from the container.
 */
package com.sybebex.projects.bembos

import android.app.Application

import com.sybebex.projects.bembos.data.datasource.db.repositories.ShippingMethodRoomRepository

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ShippingMethodRoomRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> ShippingMethodRoomRepository {
    /**
     * This needs an untagged Application binding in the container.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): ShippingMethodRoomRepository = ShippingMethodRoomRepository (di.dkodein.Instance(TT(object : TypeReference<Application>() {}), null))
}
