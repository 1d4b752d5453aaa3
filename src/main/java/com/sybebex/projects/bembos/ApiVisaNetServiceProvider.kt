/*
 * Builds the visa-net API service for the dependency container, passing it the network connection
 * interceptor resolved from that same container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetService
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ApiVisaNetServiceProvider : (NoArgSimpleBindingKodein<out Any>) -> IApiVisaNetService {

    /**
     * The null tag matches only the untagged interceptor binding, and the lookup runs again on
     * every invocation.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<out Any>): IApiVisaNetService =
        IApiVisaNetService(it.dkodein.Instance(TT(object : TypeReference<NetworkConnectionInterceptor>() {}), null))

}
