/*
 * Supplies a PaymentMethodViewModelFactory to Kodein with its single dependency, the untagged
 * QuoteRepository binding, resolved through dkodein after casting the context to DKodeinAware.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.ui.factory.PaymentMethodViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object PaymentMethodViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> PaymentMethodViewModelFactory {
    /**
     * A context that is not DKodeinAware fails the cast with ClassCastException.
     */
    override fun invoke(provider: NoArgBindingKodein<Any>) = PaymentMethodViewModelFactory(
        (provider as DKodeinAware).dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null)
    )
}
