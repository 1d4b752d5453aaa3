/*
 * Shows or hides the fragment's suggested list from the current search text and the fragment's
 * isFirstTimeSearched flag, and logs whether the text is empty.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View

import timber.log.Timber

internal class NotifyChangeSuggestedAction(
    private val textInSearch: String,
    private val fragment: SearchProductFragment
) {
    operator fun invoke() {
        val hasText = textInSearch.isNotEmpty()
        Timber.tag("SearchProduct").v("notifyChangeSuggested hasText: $hasText")

        fragment.apply {
            // While isFirstTimeSearched is true, the list is shown only for empty text, so ""
            // gives VISIBLE and "a" gives GONE; once the flag is false, the list is always GONE.
            if (isFirstTimeSearched)
                this.binding.suggestedListFragment.visibility =
                    if (hasText) View.GONE else View.VISIBLE
            else
                this.binding.suggestedListFragment.visibility =
                    View.GONE
        }
    }
}
