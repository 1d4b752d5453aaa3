/*
 * Builds the promotion view model factory for the dependency container. Unlike the other
 * providers, its first argument is the GetSubcategoryProducts use case rather than a repository.
 * The other six arguments are the user, product, wishlist, quote, category and banner
 * repositories, all resolved from the container when invoked.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import com.sybebex.projects.bembos.ui.factory.PromotionViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object PromotionViewModelFactoryProvider :
    (NoArgBindingKodein<out Any>) -> PromotionViewModelFactory {

    /**
     * All seven values come from untagged bindings and are resolved one after another before the
     * constructor runs. The positions must match the constructor, so inserting a dependency means
     * adding a lookup at the same position as the new parameter.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): PromotionViewModelFactory =
        PromotionViewModelFactory(
            it.dkodein.Instance(TT(object : TypeReference<GetSubcategoryProducts>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<ProductRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<WishlistRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<QuoteRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<CategoryRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<BannerRepository>() {}), null)
        )

}
