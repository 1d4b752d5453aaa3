/*
 * Creates an IApiVisaNetWithAuthService for a Kodein no-argument binding, handing it the
 * NetworkConnectionInterceptor resolved from the calling container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetWithAuthService
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object VisaNetAuthServiceProvider : (NoArgSimpleBindingKodein<Any>) -> IApiVisaNetWithAuthService {
    override operator fun invoke(binding: NoArgSimpleBindingKodein<Any>): IApiVisaNetWithAuthService {
        // The interceptor is looked up through the shared
        // NetworkConnectionInterceptorTypeReference instead of an inline anonymous reference, with
        // no tag.
        return IApiVisaNetWithAuthService(
            binding.dkodein.Instance<NetworkConnectionInterceptor>(TT(NetworkConnectionInterceptorTypeReference()), null)
        )
    }
}
