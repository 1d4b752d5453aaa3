/*
 * Builds a CheckoutViewModelFactory inside a Kodein binding from the same six repositories as the
 * cart factory, in the same order, plus FirebaseAnalytics as a seventh argument.
 */
package com.sybebex.projects.bembos

import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.data.repository.LoyaltyRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.factory.CheckoutViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CheckoutViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> CheckoutViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>): CheckoutViewModelFactory {
        // The cast fails with ClassCastException unless the binding context is DKodeinAware.
        val aware = provider as DKodeinAware
        // Each lookup passes a null tag, so only untagged bindings match; the anonymous
        // TypeReference subclass carries the full generic type, and the seven values are passed
        // positionally in the order the constructor declares.
        return CheckoutViewModelFactory(
            aware.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<ShippingRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<LoyaltyRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<ProductRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<VisaNetRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<FirebaseAnalytics>() {}), null)
        )
    }
}
