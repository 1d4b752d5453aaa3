/*
 * Builds a VisaNetRepository for a Kodein binding from two distinct service interfaces resolved
 * from the container.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetService
import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetWithAuthService

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object VisaNetRepositoryProvider : (NoArgSimpleBindingKodein<*>) -> VisaNetRepository {
    /**
     * The two services are separate bindings, with the plain one passed first and the WithAuth one
     * second to match constructor order.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): VisaNetRepository =
        VisaNetRepository(
            di.dkodein.Instance(TT(object : TypeReference<IApiVisaNetService>() {}), null),
            di.dkodein.Instance(TT(object : TypeReference<IApiVisaNetWithAuthService>() {}), null)
        )
}
