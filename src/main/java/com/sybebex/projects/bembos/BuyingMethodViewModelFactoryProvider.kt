/*
 * Constructs a BuyingMethodViewModelFactory by pulling a UserRepository and a ShippingRepository
 * from the Kodein container through the two numbered type reference classes.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object BuyingMethodViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> BuyingMethodViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): BuyingMethodViewModelFactory {
        // Arguments are resolved in constructor order, and Kodein throws here if either type has
        // no binding.
        return BuyingMethodViewModelFactory(
            bind.dkodein.Instance(TT(BuyingMethodViewModelFactoryProviderTypeRef1())),
            bind.dkodein.Instance(TT(BuyingMethodViewModelFactoryProviderTypeRef2())),
        )
    }
}
