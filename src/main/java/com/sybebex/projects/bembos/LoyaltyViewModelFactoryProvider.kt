/*
 * Builds a LoyaltyViewModelFactory inside a Kodein binding by resolving the user, loyalty and
 * product repositories.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.LoyaltyViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object LoyaltyViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> LoyaltyViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>): LoyaltyViewModelFactory {
        // Throws ClassCastException if the binding context is not DKodeinAware.
        val aware = provider as DKodeinAware
        // Each value comes from an untagged binding found through an anonymous TypeReference, and
        // the three are passed positionally, so their order must follow the constructor.
        return LoyaltyViewModelFactory(
            aware.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<LoyaltyRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<ProductRepository>() {}), null)
        )
    }
}
