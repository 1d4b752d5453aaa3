package com.sybebex.projects.bembos.ui.presentation.utils.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class InfiniteScrollListener: RecyclerView.OnScrollListener {
    private var linearLayoutManager: LinearLayoutManager

    constructor(linearLayoutManager: LinearLayoutManager) : super() {
        this.linearLayoutManager = linearLayoutManager
    }

    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true    // True if we are still waiting for the last set of data to load.
    private val visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    /**
     * The first call to onLoadMore receives page 1.
     */
    private var currentPage = 0

    abstract fun onLoadMore(current_page: Int)
    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.getChildCount()
        totalItemCount = linearLayoutManager.itemCount
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        if (loading) {
            // The loading flag clears only once the item count grows past the last load, or the
            // list is emptied.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // For example, 40 items, 10 visible and first at 26 gives 30 <= 31, so the next page is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount)
            <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage += 1

            // This defers onLoadMore until after the scroll callback returns.
            recyclerView.post(loadMore)
            loading = true
        }
    }

    /**
     * currentPage is read when the runnable runs, not when it is posted.
     */
    private val loadMore = Runnable{ onLoadMore(currentPage) }
}
