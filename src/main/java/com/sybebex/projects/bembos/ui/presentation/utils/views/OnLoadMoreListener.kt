/*
 * Listener with one method that implementers use to load more items.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

interface OnLoadMoreListener {
    fun onLoadMore()
}
