/*
 * Builds a CreditCardViewModelFactory inside a Kodein binding from four repositories resolved by
 * type, passed positionally in constructor order.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.VisaNetRepository
import com.sybebex.projects.bembos.ui.factory.CreditCardViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CreditCardViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> CreditCardViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>): CreditCardViewModelFactory {
        // A context that is not DKodeinAware makes this cast throw ClassCastException.
        val aware = provider as DKodeinAware
        // The order here differs from the other providers: user, credit card, VisaNet, then quote;
        // each lookup uses a null tag, matching only untagged bindings.
        return CreditCardViewModelFactory(
            aware.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<CreditCardRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<VisaNetRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null)
        )
    }
}
