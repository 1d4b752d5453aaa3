/*
 * Builds an OrderViewModelFactory inside a Kodein binding from the untagged UserRepository and
 * QuoteRepository bindings.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.OrderViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object OrderViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> OrderViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>): OrderViewModelFactory {
        // The cast throws ClassCastException unless the context is DKodeinAware.
        val aware = provider as DKodeinAware
        // Arguments resolve left to right and are positional: user repository first, quote
        // repository second.
        return OrderViewModelFactory(
            aware.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            aware.dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null)
        )
    }
}
