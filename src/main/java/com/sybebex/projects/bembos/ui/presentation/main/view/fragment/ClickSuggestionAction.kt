/*
 * Callable bound to one stored search suggestion that, when invoked, opens the catalog for that
 * suggestion's name through the fragment's onCatalogProduct.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity

internal class ClickSuggestionAction(
    private val item: SearchSuggestionEntity,
    private val fragment: SearchProductFragment
) {
    /**
     * A null name skips the call, and invoke then returns null.
     */
    operator fun invoke() = item.name?.let { fragment.onCatalogProduct(it) }
}
