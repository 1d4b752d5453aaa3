/*
 * Produces a WishlistViewModelFactory from the UserRepository and WishlistRepository that the
 * Kodein container resolves through the two type reference classes.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.WishlistViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object WishlistViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> WishlistViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): WishlistViewModelFactory {
        // Both lookups run again on every invoke, in constructor order.
        return WishlistViewModelFactory(
            bind.dkodein.Instance(TT(WishlistViewModelFactoryProviderTypeRef1())),
            bind.dkodein.Instance(TT(WishlistViewModelFactoryProviderTypeRef2())),
        )
    }
}
