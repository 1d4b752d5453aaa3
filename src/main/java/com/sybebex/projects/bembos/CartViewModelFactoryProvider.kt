/*
 * Builds a CartViewModelFactory inside a Kodein binding by resolving six repositories and passing
 * them in constructor order; the object is itself the creation function.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.factory.CartViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CartViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> CartViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>): CartViewModelFactory {
        // Throws ClassCastException if the binding context is not DKodeinAware, which is needed to
        // reach dkodein.
        val aware = provider as DKodeinAware
        // Each lookup uses a null tag, so only untagged bindings match, and an anonymous
        // TypeReference keeps the generic type at runtime; arguments resolve left to right and are
        // positional.
        return CartViewModelFactory(
            aware.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<ShippingRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<LoyaltyRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<ProductRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<VisaNetRepository>() {}), null)
        )
    }
}
