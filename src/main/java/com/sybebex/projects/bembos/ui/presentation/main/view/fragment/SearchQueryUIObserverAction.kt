/*
 * Suspending action that detaches the fragment's observerProduct from the product search results.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

internal class SearchQueryUIObserverAction(
    private val fragment: SearchProductFragment
) {
    suspend operator fun invoke() {
        // await suspends until productsSearch has its value, and only then is observerProduct
        // removed.
        fragment.viewModel.productsSearch.await()
            .removeObserver(fragment.observerProduct)
    }
}
