/*
 * Custom LinearLayout that shows categories as a single carousel item inside a 12-span grid
 * RecyclerView. The outer adapter holds one Section whose only item is a CarouselItem wrapping an
 * inner adapter. Depending on the state, the inner adapter holds placeholders, real category items
 * or nothing. Callers use items, showLoader or setError, and each stores data on the
 * StateRecyclerView and sets its state. changeStateHandler then rebuilds the section for LOADING,
 * NORMAL or ERROR. The error row is a section header, removed whenever the loader toggles or the
 * list returns to normal.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.LayoutCategoryListBinding
import com.sybebex.projects.bembos.ui.presentation.main.view.items.CarouselItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.CategoryTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addCategoryListener
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.toCategoryItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class CategoryListView : LinearLayout {


    private lateinit var binding: LayoutCategoryListBinding
    private lateinit var ctx: Context
    private lateinit var carouselItem: CarouselItem

    private var TAG = "CategoryListView"

    /**
     * Tap handler attached to items when updateData converts them; setting it later does not reach
     * items already shown.
     */
    var listener: ((CategoryEntity, position: Int) -> Unit)? = null
    /**
     * Retry handler attached to the error row each time the ERROR state is built.
     */
    var errorListener: ((retry: String, position: Int) -> Unit)? = null

    /**
     * Keeps setParams from adding the section to the adapter more than once.
     */
    private var isFirstLoaded = true

    private val section = Section()

    private var groupAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    /**
     * Inner adapter shown inside the carousel item, reused across states.
     */
    private var groupAdapter2: GroupieAdapter = GroupieAdapter()


    /**
     * Four placeholder items shown while loading.
     */
    private val listLoading: List<CategoryTemplateItem> = listOf(
        CategoryTemplateItem(),
        CategoryTemplateItem(),
        CategoryTemplateItem(),
        CategoryTemplateItem()
    )


    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }


    private fun init(ctx: Context, attrs: AttributeSet?, defStyle: Int) {
        this.ctx = ctx

        val layoutInflater = LayoutInflater.from(ctx)
        // Inflates with this view as parent, so the layout's children are added to this
        // LinearLayout.
        binding = LayoutCategoryListBinding.inflate(layoutInflater, this)


        setParams()
    }

    private fun setParams() {

        if (isFirstLoaded) {
            isFirstLoaded = false

            groupAdapter.add(section)
            // An empty section is hidden, so nothing shows before the first state arrives.
            section.setHideWhenEmpty(true)
        }

        val mSpanSize: Int = 12

        // Twelve spans combined with the adapter's span lookup let each item choose its own width
        // in spans.
        groupAdapter.spanCount = mSpanSize
        val layoutManager: GridLayoutManager? =
            GridLayoutManager(context, groupAdapter.spanCount).apply {
                //here we have to set each item according our needs
                spanSizeLookup = groupAdapter.spanSizeLookup
            }

        binding.recyclerViewMenu.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupAdapter
        }

        binding.recyclerViewMenu.changeStateHandler = {
            Timber.tag(TAG).v("state recycler: ${it.name}")

            when (it) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    // Replaces whatever the inner adapter held with the four placeholders and
                    // wraps it in a new carousel item.
                    groupAdapter2.clear()
                    groupAdapter2.addAll(listLoading)
                    carouselItem = CarouselItem(groupAdapter2)

                    section.update(arrayListOf(carouselItem))
                    binding.recyclerViewMenu.invalidate()
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {

                    Timber.tag(TAG).v("change state: data: ${binding.recyclerViewMenu.dataSet.size}")
                    binding.recyclerViewMenu.visibility = View.VISIBLE
                    // Returning to normal drops any error header.
                    section.removeHeader()

                    // Clearing first keeps the placeholders out of the diff against the real
                    // items; from other states, update diffs the old items against dataSet.
                    if (binding.recyclerViewMenu.previousState == StateRecyclerView.LIST_STATE.LOADING) {
                        groupAdapter2.clear()
                    }
                    groupAdapter2.update(binding.recyclerViewMenu.dataSet)

                    carouselItem = CarouselItem(groupAdapter2)

                    section.update(arrayListOf(carouselItem))
                    binding.recyclerViewMenu.invalidate()

                }
                StateRecyclerView.LIST_STATE.ERROR -> {

                    if (binding.recyclerViewMenu.previousState == StateRecyclerView.LIST_STATE.LOADING) {
                        groupAdapter2.clear()
                    }

                    // The error row becomes a header above the carousel and carries errorListener
                    // for retry; the carousel item stays, emptied if the previous state was
                    // LOADING.
                    val error = binding.recyclerViewMenu.error
                    val errorItem = ErrorItem(error)
                    errorItem.addErrorListener(errorListener).also {
                        section.setHeader(it)
                    }

                }
                else -> {

                }
            }
        }
    }


    fun updateItems(items: List<CategoryEntity>) {
        // Goes through the items setter, which rebuilds the list.
        this.items = items
    }


    var items: List<CategoryEntity> = emptyList()
        set(items) {
            field = items
            updateData()
        }

    /**
     * Converts entities to category items with the current listener and stores them as dataSet
     * before setting NORMAL, because the NORMAL branch reads dataSet. An empty list still sets
     * NORMAL and empties the carousel.
     */
    private fun updateData() {
        val listItems =
            items.toCategoryItem()
                .also {
                    it.addCategoryListener(listener)
                }


        binding.recyclerViewMenu.dataSet = listItems


        Timber.tag(TAG).v("updateData: ${listItems.size}")
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.NORMAL


    }


    /**
     * Size of the last list passed in, not counting the loading placeholders.
     */
    val count: Int
        get() = items.size


    var showLoader = false

        set(isShowLoader) {
            field = isShowLoader
            updateShowLoader()
        }

    private fun updateShowLoader() {
        // Any error header is removed whether the loader is being shown or hidden.
        section.removeHeader()

        if (showLoader) {
            binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.LOADING
        } else {
            binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.NORMAL
        }
    }

    fun setError(error: String?) {
        // A null error falls back to the generic unexpected-error string.
        binding.recyclerViewMenu.error =
            error
                ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.ERROR
    }

}
