/*
 * Creates a ProductViewModelFactory from six repositories held in the Kodein container: user,
 * product, wishlist, quote, category and banner. Each one comes through its own numbered type
 * reference class, one class per constructor argument.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object ProductViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> ProductViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): ProductViewModelFactory {
        // Every invoke resolves all six again, so the factory receives whatever scope each binding
        // provides.
        return ProductViewModelFactory(
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef1())),
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef2())),
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef3())),
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef4())),
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef5())),
            bind.dkodein.Instance(TT(ProductViewModelFactoryProviderTypeRef6())),
        )
    }
}
