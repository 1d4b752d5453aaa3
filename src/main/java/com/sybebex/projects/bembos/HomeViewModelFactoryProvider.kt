/*
 * Builds the home view model factory from six repositories, each resolved from the dependency
 * container when the binding is invoked. They are passed in this order: user, category, banner,
 * product, quote and shipping, which must match the constructor's parameter order.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.HomeViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object HomeViewModelFactoryProvider : (NoArgBindingKodein<out Any>) -> HomeViewModelFactory {

    /**
     * Every lookup goes through the binding context's direct container and uses a null tag, so
     * only untagged bindings match. If any one of the six types has no binding, no factory is
     * produced, because the arguments are resolved before the constructor runs.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): HomeViewModelFactory =
        HomeViewModelFactory(
            it.dkodein.Instance(
                TT(object : TypeReference<UserRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<CategoryRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<BannerRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<ProductRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<QuoteRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<ShippingRepository>() {}), null
            )
        )

}
