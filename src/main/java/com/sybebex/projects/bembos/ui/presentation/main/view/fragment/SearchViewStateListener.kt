/*
 * MaterialSearchView listener that only writes verbose Timber entries under the
 * SearchProductsFragment tag when the search view opens or closes, and changes no state; its
 * internal constructor keeps creation inside the module.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.miguelcatalan.materialsearchview.MaterialSearchView

import timber.log.Timber

class SearchViewStateListener internal constructor(): MaterialSearchView.SearchViewListener {
    override fun onSearchViewShown() {
        Timber.tag("SearchProductsFragment").v("onSearchViewShown")
    }

    override fun onSearchViewClosed() {
        Timber.tag("SearchProductsFragment").v("onSearchViewClosed")
    }
}
