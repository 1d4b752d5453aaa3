/*
 * Supplies ViewModelProvider with a PromotionViewModel. The GetSubcategoryProducts use case is its
 * first argument, followed by the user, product, wishlist, quote, category and banner
 * repositories. These are the six repositories ProductViewModelFactory takes, in the same order,
 * with the use case added in front. Every instance created shares the objects held here.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.BannerRepository
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import com.sybebex.projects.bembos.ui.viewmodel.PromotionViewModel

/**
 * Builds the PromotionViewModel from the dependencies given; callers must request that type.
 */
class PromotionViewModelFactory(
    private val getSubcategoryProducts: GetSubcategoryProducts,
    private val repository: UserRepository,
    private val repositoryProduct: ProductRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryQuote: QuoteRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryBanner: BannerRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read, so any request receives a PromotionViewModel through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PromotionViewModel(
            getSubcategoryProducts,
            repository,
            repositoryProduct,
            repositoryWishlist,
            repositoryQuote,
            repositoryCategory,
            repositoryBanner
        ) as T
    }
}
