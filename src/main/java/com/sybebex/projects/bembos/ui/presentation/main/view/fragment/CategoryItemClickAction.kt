/*
 * Click callable that forwards each tapped CategoryEntity to the fragment's
 * clickSuggestionCategory, with the item supplied per call rather than stored.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

internal class CategoryItemClickAction(
    private val fragment: SearchProductFragment,
) {
    operator fun invoke(item: CategoryEntity) = fragment.clickSuggestionCategory(item)
}
