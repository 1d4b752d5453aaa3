/*
 * Builds an IApiService for the Kodein container, handing it the NetworkConnectionInterceptor that
 * the container resolves.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.retrofit.IApiService
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object ApiServiceBinding : (NoArgSimpleBindingKodein<Any>) -> IApiService {
    /**
     * The anonymous TypeReference subclass keeps the generic type at runtime, so the lookup key
     * survives erasure.
     */
    override fun invoke(sample: NoArgSimpleBindingKodein<Any>): IApiService =
        IApiService(sample.dkodein.Instance(TT(object : TypeReference<NetworkConnectionInterceptor>() {})))
}
