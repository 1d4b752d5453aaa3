/*
 * Click callable that forwards each tapped SearchSuggestionEntity to the fragment's
 * clickSuggestion, with the item supplied per call rather than stored.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity

internal class SuggestionItemClickAction(
    private val fragment: SearchProductFragment,
) {
    operator fun invoke(item: SearchSuggestionEntity) = fragment.clickSuggestion(item)
}
