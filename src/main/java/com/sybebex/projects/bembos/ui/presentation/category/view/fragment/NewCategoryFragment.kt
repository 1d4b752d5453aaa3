/*
 * Shows a vertical list of products for one category or subcategory and reports which products
 * scroll into full view to an analytics queue. newInstance packs the options into the argument
 * bundle, onCreate reads them back and builds the visibility queue, and onViewCreated wires the
 * view model, both adapters, the list-state handler and the scroll listener before productsUI
 * starts observing the product LiveData. Each rendered emission rebuilds one flat list of DataItem
 * rows (headers plus ProductItem entries), which both PromotionOnlineAdapter2 and doForScrollItems
 * index by row position. The first rendered emission either starts a remote fetch or seeds the
 * queue and reports the current visible range. The flags openDetailBefore and isCallingFromTab
 * make the next emission skip the rebuild after a return from the detail screen or a
 * reloadProductsSendAnalytics call.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentNewCategoryBinding
import com.sybebex.projects.bembos.domain.model.CategoryEntityModel
import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.QueueProductVisible
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.RangeVisible
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.DataItem
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.PromotionOnlineAdapter2
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SubcategoryPromoType
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CategoryViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.io.Serializable
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Create it through newInstance so the arguments exist; callback is kept only on the instance and
 * not in the bundle, so a fragment rebuilt by the system from its arguments has a null callback
 * and every callback?. call does nothing.
 */
class NewCategoryFragment : BaseFragment(R.layout.fragment_new_category), KodeinAware {

    override val kodein: Kodein by kodein()

    private val factory: CategoryViewModelFactory by instance()

    private val binding by viewBinding(FragmentNewCategoryBinding::bind)

    private val TAG = "NewCategoryFragment"
    /**
     * Receives the product count after each rendered emission; cleared in onDestroy.
     */
    private var callback: NewCategoryCallback? = null

    /**
     * Holds a category id, or a subcategory id when searchInSubcategories is set; in that mode -1
     * becomes a null idSubCategory in onViewCreated.
     */
    private var parentId: Int? = null
    private var parentLevel: Int? = null
    private var parentName: String? = null
    /**
     * Used instead of parentName as the category name for analytics and the visibility queue when
     * searchInSubcategories is set.
     */
    private var parentCatName: String? = null
    private var showIconHeader: Boolean = false
    private var category: CategoryEntity? = null
    /**
     * When false, doForScrollItems returns at once, so no visible range is ever queued.
     */
    private var isAnalyicsEnable: Boolean = true
    /**
     * Set by reloadProductsSendAnalytics; the next observer emission is then not rendered and the
     * flag is reset.
     */
    private var isCallingFromTab: Boolean = false
    /**
     * Set by goToDetail; unless isFirstTime is still true, the next emission after it is not
     * rendered, keeping rows and scroll position.
     */
    private var openDetailBefore: Boolean = false
    private var searchInSubcategories: Boolean = false
    private var isSubcategoryNull: Boolean = false

    /**
     * When true, the first rendered emission calls onCatalogProduct instead of seeding the queue
     * directly.
     */
    private var callRemoteData = true

    /**
     * Used for parentName only when the bundle has no name; newInstance always stores one.
     */
    private var DEFAULT_PARENT_NAME = "Acme"

    private lateinit var viewModel: CategoryViewModel
    private var promosType: SubcategoryPromoType = SubcategoryPromoType.None
    /**
     * When non-empty, rows are built as one section per subcategory instead of one flat block.
     */
    private var subcategories: List<CategoryEntityModel> = emptyList()

    /**
     * Replaced in onViewCreated by an adapter over the products row list.
     */
    private var adapter = PromotionOnlineAdapter2()
    /**
     * Stays true until the first rendered emission; while true, openDetailBefore cannot cause a
     * skip.
     */
    private var isFirstTime = true
    private lateinit var linearManager: LinearLayoutManager
    /**
     * Shown only in the LOADING and ERROR states; loadingSection holds either the three
     * placeholder rows or a single ErrorItem.
     */
    private var groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val loadingSection = Section()
    private val listLoading = listOf(
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem()
    )

    /**
     * Created in onCreate with the analytics instance; receives the product list and the visible
     * ranges, and is disposed when the root view detaches.
     */
    lateinit var queueProductVisible: QueueProductVisible
    /**
     * Cleared only in the non-remote branch of the first emission; until then
     * reloadProductsSendAnalytics does nothing.
     */
    private var isFirstTimeSending = true

    /**
     * Raw entities from the latest emission; the flat-mode product list.
     */
    private var products2: MutableList<ProductEntity> = mutableListOf()
    /**
     * Adapter rows including headers, so a row position here equals an adapter position;
     * ProductItem.index is the position in the flat product list, not the row position.
     */
    private var products: MutableList<DataItem> = mutableListOf()

    private var itemListId: Int? = null
    private var itemListName: String? = null
    private var subcategory: String? = null
    private var categoryParent: String? = null

    /**
     * Bundle keys; each one is written in newInstance and read back in onCreate.
     */
    companion object {
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"
        private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
        private const val ARG_CATEGORY_PARENT_NAME = "ARG_CATEGORY_PARENT_NAME"
        private const val ARG_CALL_REMOTE_DATA = "ARG_CALL_REMOTE_DATA"
        private const val ARG_SHOW_ICON_HEADER = "ARG_SHOW_ICON_HEADER"
        private const val ARG_CATEGORY = "ARG_CATEGORY"
        private const val ARG_IS_ANALYTICS_ENABLE = "ARG_IS_ANALYTICS_ENABLE"
        private const val ARG_SEARCH_IN_SUBCATEGORIES = "ARG_SEARCH_IN_SUBCATEGORIES"
        private const val ARG_IS_SUBCATEGORY_NULL = "ARG_IS_SUBCATEGORY_NULL"
        private const val ARG_PROMOS_TYPE = "ARG_PROMOS_TYPE"
        private const val ARG_SUCBATEGORIES = "ARG_SUCBATEGORIES"
        private const val ARG_ITEM_LIST_ID = "ARG_ITEM_LIST_ID"
        private const val ARG_ITEM_LIST_NAME = "ARG_ITEM_LIST_NAME"
        private const val ARG_SUBCATEGORY = "ARG_SUBCATEGORY"
        private const val ARG_CATEGORY_PARENT = "ARG_CATEGORY_PARENT"

        @JvmStatic
        fun newInstance(
            id: Int,
            level: Int,
            name: String,
            parentName: String = "",
            callRemoteData: Boolean = true,
            showIconHeader: Boolean = false,
            category: CategoryEntity? = null,
            isAnalyticsEnable: Boolean = true,
            searchInSubcategories: Boolean = false,
            isSubcategoryNull: Boolean = false,
            promosType: SubcategoryPromoType = SubcategoryPromoType.None,
            subcategories: List<CategoryEntityModel> = emptyList(),
            itemListId: Int? = null,
            itemListName: String? = null,
            subcategory: String? = null,
            categoryParent: String? = null,
            callback: NewCategoryCallback? = null
        ) =
            NewCategoryFragment().apply {
                // Assigned on the object itself because a callback cannot go into the Bundle.
                this.callback = callback
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, id)
                    putInt(ARG_CATEGORY_LEVEL, level)
                    putString(ARG_CATEGORY_NAME, name)
                    putString(ARG_CATEGORY_PARENT_NAME, parentName)
                    putBoolean(ARG_CALL_REMOTE_DATA, callRemoteData)
                    putBoolean(ARG_SHOW_ICON_HEADER, showIconHeader)
                    // May be null; onCreate reads it back with a safe cast, so any other
                    // Parcelable also gives null.
                    putParcelable(ARG_CATEGORY, category)
                    putBoolean(ARG_IS_ANALYTICS_ENABLE, isAnalyticsEnable)
                    putBoolean(ARG_SEARCH_IN_SUBCATEGORIES, searchInSubcategories)
                    putBoolean(ARG_IS_SUBCATEGORY_NULL, isSubcategoryNull)
                    // The promo type is stored by its key and rebuilt in onCreate with
                    // SubcategoryPromoType.fromString.
                    putString(ARG_PROMOS_TYPE, promosType.key)
                    putParcelableArrayList(ARG_SUCBATEGORIES, ArrayList(subcategories))
                    // A null itemListId is stored as 0, so after onCreate the field is 0, never
                    // null.
                    putInt(ARG_ITEM_LIST_ID, itemListId ?: 0)
                    putString(ARG_ITEM_LIST_NAME, itemListName)
                    putString(ARG_SUBCATEGORY, subcategory)
                    putString(ARG_CATEGORY_PARENT, categoryParent)
                }
            }
    }

    /**
     * Rebuilds the row list from each emission unless a detail return or a
     * reloadProductsSendAnalytics call says to skip it, then pushes the rows to the list view,
     * reports the size and, on the first render only, starts the remote fetch or the analytics
     * seeding.
     */
    private val observerProduct = Observer<List<ProductEntity>> { objectProduct ->
        Log.v(TAG, "observerProduct: ${objectProduct.size} - $parentName - isCallingFromTab: $isCallingFromTab")
        Log.v( TAG,
            "observerProduct parentName: $parentName - isFirstTime: $isFirstTime - openDetailBefore: $openDetailBefore - isCallingFromTab: $isCallingFromTab")
        // Skip the refresh when coming back from the detail screen or when triggered by a tab switch
        if ((isFirstTime || !openDetailBefore) && !isCallingFromTab) {

            for (item in objectProduct) {
                Log.v(TAG,
                    "newCategory-sub parentName: $parentName - name: ${item.name} - category: ${item.categoryId} - sub: ${item.subcategoryId}")
            }

            // Both lists are cleared first so rows from an earlier emission do not accumulate.
            products2.clear()
            products2.addAll(objectProduct)
            products.clear()

            Log.v("SampleDev", "findMenuEqualsSubcategoryName subcategories is empty: ${subcategories.isEmpty()} - ${this.category?.name}")

            // This local shadows the products field: inside the branches this.products is the row
            // list, and from here on products is the flat ProductEntity list that is sized for the
            // callback and handed to the queue.
            val products = if (subcategories.isEmpty()) {
                // A header is added only when there are products and a name: a SimpleHeader with
                // id 0 if no category was passed, otherwise a Header carrying the category and
                // promosType.
                if (objectProduct.isNotEmpty() && parentName != null) {
                    this.products.add(if (category == null) DataItem.SimpleHeader(
                            0,
                            parentName ?: ""
                        ) else DataItem.Header(category!!, promosType))
                }

                // For example, three products with a header become rows 0 to 3, and the products
                // get ProductItem indexes 0, 1, 2.
                this.products.addAll(products2.mapIndexed { index, productEntity -> DataItem.ProductItem(productEntity,
                        index,
                        productEntity.janaqNameApp,
                        promosType) })

                products2
            } else {
                val products = mutableListOf<ProductEntity>()

                // In section mode this top header is added even when the subcategories hold no
                // products.
                if (parentName != null) {
                    this.products.add(DataItem.SimpleHeader(-1, parentName ?: "", true))
                }

                for (subcategory in subcategories) {
                    // Each subcategory uses its own name as its promo type instead of the
                    // fragment's promosType. Its item indexes continue from the previous sections,
                    // matching positions in the flat product list.
                    var promoType: SubcategoryPromoType =
                        SubcategoryPromoType.Custom(subcategory.name)
                    this.products.add(DataItem.Header(subcategory.entity, promoType))
                    // Example: subcategory A with 2 products and B with 3. A gets offset 0 and
                    // indexes 0,1; B gets offset 2 and indexes 2,3,4. Rows are 0 SimpleHeader, 1
                    // Header A, 2–3 A items, 4 Header B, 5–7 B items.
                    val offset = products.size
                    products.addAll(subcategory.products)
                    this.products.addAll(subcategory.products.mapIndexed { index, productEntity ->
                        DataItem.ProductItem(productEntity,
                            offset + index,
                            productEntity.janaqNameApp,
                            promoType)
                    })
                }

                products
            }

            // The NORMAL branch of changeStateHandler, set in onViewCreated, restores
            // PromotionOnlineAdapter2 and refreshes it from products.
            binding.recyclerView.data = this.products
            binding.recyclerView.state = StateRecyclerView.LIST_STATE.NORMAL
            // The size counts products only; headers are excluded.
            callback?.changeListSize(products.size, isFirstTime)

            if (isFirstTime) {
                Log.v(TAG,
                    "isFirstTime parentId: $parentId - parentName: $parentName")

                isFirstTime = false

                // Decides whether the remote fetch shows the loading placeholders: only when this
                // emission had no products.
                var isEmpty = products.isEmpty()

                if (callRemoteData) {
                    onCatalogProduct(isEmpty)
                } else {
                    // A return from detail before the first render only clears the flag, and the
                    // queue is not seeded.
                    if (openDetailBefore) {
                        openDetailBefore = false
                    } else {
                        // From here on reloadProductsSendAnalytics is allowed to run.
                        isFirstTimeSending = false

                        queueProductVisible.setProducts(products.toMutableList())
                        queueProductVisible.alive()

                        // The current range is reported now only if the fragment is visible and
                        // resumed; otherwise it is reported on a later scroll or by
                        // reloadProductsSendAnalytics.
                        var visible = this.isVisibleFragment() && isResumed

                        Log.v("NewCategoryFragment",
                            "observerProduct $parentName - visible: $visible isFirstTimeSending: $isFirstTimeSending - isCallingFromTab: $isCallingFromTab")

                        Log.v("NewCategoryFragment",
                            "observerProduct $parentName - isHidden: $isHidden - isMenuVisible: $isMenuVisible - isResumed: $isResumed")

                        if (visible && !isCallingFromTab) {
                            Log.v("NewCategoryFragment",
                                "observerProduct inside if isCallingFromTab: $isCallingFromTab")
                            doForScrollItems()
                        } else if (isCallingFromTab) {
                            isCallingFromTab = false
                        }
                    }
                }
            }
        } else {
            // Returning from detail or after a tab switch: this emission is not rendered, so the
            // rows and scroll stay as they were. The flags are reset, so the next emission rebuilds.
            openDetailBefore = false
            isCallingFromTab = false
        }
    }

    /**
     * Missing argument keys fall back to the shown defaults, so a fragment created without
     * newInstance shows category 0 with the DEFAULT_PARENT_NAME name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            parentId = it.getInt(ARG_CATEGORY_ID, 0)
            parentLevel = it.getInt(ARG_CATEGORY_LEVEL, 0)
            parentName = it.getString(ARG_CATEGORY_NAME, DEFAULT_PARENT_NAME)
            parentCatName = it.getString(ARG_CATEGORY_PARENT_NAME, "")
            callRemoteData = it.getBoolean(ARG_CALL_REMOTE_DATA, true)
            showIconHeader = it.getBoolean(ARG_SHOW_ICON_HEADER, false)
            category = it.getParcelable<Parcelable>(ARG_CATEGORY) as? CategoryEntity
            isAnalyicsEnable = it.getBoolean(ARG_IS_ANALYTICS_ENABLE, true)
            searchInSubcategories = it.getBoolean(ARG_SEARCH_IN_SUBCATEGORIES, false)
            isSubcategoryNull = it.getBoolean(ARG_IS_SUBCATEGORY_NULL, false)
            promosType = SubcategoryPromoType.fromString(it.getString(ARG_PROMOS_TYPE, ""))
            // A null list becomes empty, which selects flat mode in observerProduct.
            subcategories = it.getParcelableArrayList(ARG_SUCBATEGORIES) ?: emptyList()
            itemListId = it.getInt(ARG_ITEM_LIST_ID, 0)
            itemListName = it.getString(ARG_ITEM_LIST_NAME)
            subcategory = it.getString(ARG_SUBCATEGORY)
            categoryParent = it.getString(ARG_CATEGORY_PARENT)
        }

        Log.v("NewCategory", "ARG_CATEGORY_ID: $parentId")

        // Added once; the state handler clears and refills this section instead of adding new
        // sections.
        groupAdapter.add(loadingSection)

        enableAutoScreenView = false
        // The list name is parentCatName when searching subcategories, otherwise parentName; the
        // "-" fallback applies only to the parentName branch, because the elvis binds to the else
        // branch.
        queueProductVisible = QueueProductVisible(firebaseAnalytics,
            this::class.java.simpleName,
            if (searchInSubcategories) parentCatName else parentName ?: "-",
            parentName ?: "-",
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.v(TAG,
            "observerProduct onViewCreated: isCallingFromTab: $isCallingFromTab - searchInSubcategories: $searchInSubcategories")

        viewModel = ViewModelProvider(this, factory).get(CategoryViewModel::class.java)

        // The view model is pointed at either a category or a subcategory, matching the LiveData
        // that productsUI observes.
        if (!searchInSubcategories) {
            viewModel.idCategory = parentId ?: 0
        } else {
            viewModel.idSubCategory = if (parentId == -1) null else parentId
        }

        // The adapter is built over the same products list that observerProduct mutates, so
        // update(products) in the NORMAL branch sees the latest rows.
        adapter = PromotionOnlineAdapter2(products).apply {
            clickHandler = productListener
        }
        linearManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearManager
        // Switches between groupAdapter for LOADING and ERROR and PromotionOnlineAdapter2 for
        // NORMAL; the type checks swap the adapter only when another type is attached.
        binding.recyclerView.changeStateHandler = {
            Log.v("product", "state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    Log.v(TAG, "NORMAL isLoading ${binding.recyclerView.isLoading}")

                    binding.recyclerView.visibility = View.VISIBLE

                    if (binding.recyclerView.adapter !is GroupAdapter<*>) {
                        binding.recyclerView.adapter = groupAdapter
                    }

                    // Clearing first keeps repeated LOADING states from stacking placeholder rows.
                    loadingSection.clear()
                    loadingSection.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    Log.v(TAG,
                        "NORMAL isLoading ${binding.recyclerView.isLoading} - binding.recyclerView.data: ${binding.recyclerView.data.size}")

                    binding.recyclerView.visibility = View.VISIBLE

                    if (binding.recyclerView.adapter !is PromotionOnlineAdapter2) {
                        binding.recyclerView.adapter = adapter
                    }

                    adapter.update(products)
                }
                StateRecyclerView.LIST_STATE.ERROR -> {
                    Log.v(TAG, "NORMAL isLoading ${binding.recyclerView.isLoading}")
                    Log.v(TAG,
                        "binding.recyclerViewProducts.dataSet.isNotEmpty(): ${binding.recyclerView.dataSet.isNotEmpty()}")

                    if (binding.recyclerView.adapter !is GroupAdapter<*>) {
                        binding.recyclerView.adapter = groupAdapter
                    }

                    loadingSection.clear()
                    // The retry on the error row reaches errorListener, which refetches with the
                    // loader shown.
                    loadingSection.add(ErrorItem(binding.recyclerView.error).addErrorListener(
                        errorListener))
                }
                else -> {}
            }
        }

        binding.root.apply {
            // Releases the visibility queue once the view is detached
            if (!ViewCompat.isAttachedToWindow(this)) {
                Log.v("ScrollFragment", "view.doOnDetach")
                if (::queueProductVisible.isInitialized) {
                    queueProductVisible.dispose()
                }
            } else {
                // The listener removes itself on the first detach, so the queue is disposed only
                // once through this path.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        removeOnAttachStateChangeListener(this)
                        Log.v("ScrollFragment", "view.doOnDetach")
                        if (::queueProductVisible.isInitialized) {
                            queueProductVisible.dispose()
                        }
                    }
                })
            }
        }

        // Both callbacks report only while resumed, so a list in a background fragment queues no
        // ranges.
        binding.recyclerView.addOnScrollListener(
            object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (isResumed) {
                        doForScrollItems()
                    }
                }

                override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (isResumed) {
                        doForScrollItems()
                    }
                }
            }
        )

        // Observation starts last because observerProduct uses the binding, the adapter and the
        // view model set up above.
        productsUI()
    }

    /**
     * Awaits the deferred LiveData and observes it with viewLifecycleOwner, so the observer is
     * removed with the view; products2 is used when the view model was given a subcategory id.
     */
    private fun productsUI() = launch {
        Log.v(TAG, "productsUI: $searchInSubcategories")

        if (searchInSubcategories) {
            viewModel.products2.await().observe(viewLifecycleOwner, observerProduct)
        } else {
            viewModel.products.await().observe(viewLifecycleOwner, observerProduct)
        }
    }

    /**
     * Maps the fully visible row positions to ProductItem indexes and queues them as one
     * RangeVisible; header rows are skipped.
     */
    private fun doForScrollItems() {
        Log.v("ScrollFragment",
            "scrollListener isAdded: ${isAdded} - groupAdapter.itemCount: ${groupAdapter.itemCount} - adapter: ${adapter.itemCount} - :$parentName")
        Log.v("ScrollFragment",
            "scrollListener isAnalyicsEnable: $isAnalyicsEnable - isVisibleFragment: ${isVisibleFragment()}")

        if (isAdded && isAnalyicsEnable) {
            Log.v("ScrollFragment",
                "scrollListener linearManager.findFirstVisibleItemPosition(): ${linearManager.findFirstVisibleItemPosition()} - binding.recyclerView.state == StateRecyclerView.LIST_STATE.NORMAL: ${binding.recyclerView.state == StateRecyclerView.LIST_STATE.NORMAL}")

            // Requires a visible row, a non-empty adapter and the NORMAL state, so nothing is
            // reported while the loading or error rows are shown.
            if (linearManager.findFirstVisibleItemPosition() > -1 && adapter.itemCount > 0 && binding.recyclerView.state == StateRecyclerView.LIST_STATE.NORMAL) {
                Log.v("SCROLLING",
                    "onScrolled1 inside if - ${linearManager.findFirstVisibleItemPosition()} - ${linearManager.findLastVisibleItemPosition()}")
                Log.v("SCROLLING",
                    "onScrolled1 inside if complete visible - ${linearManager.findFirstCompletelyVisibleItemPosition()} - ${linearManager.findLastCompletelyVisibleItemPosition()}")
                Log.v("SCROLLING", "onScrolled1 inside if - childCount: ${linearManager.childCount}")

                // Only completely visible rows count; when no row is fully visible both are -1,
                // the index check below rejects -1, and nothing is queued.
                var firstVisibleReal = linearManager.findFirstCompletelyVisibleItemPosition()
                var lastVisibleReal = linearManager.findLastCompletelyVisibleItemPosition()

                var firstVisible: Int = -1
                var lastVisible: Int = -1

                // With a single fully visible row, a header gives -1 for both ends and nothing is
                // queued.
                if (firstVisibleReal == lastVisibleReal) {
                    Log.v("SCROLLING", "onScrolled1 inside firstVisibleReal == lastVisibleReal")

                    val index = firstVisibleReal

                    if (index < products.size && index != -1) {
                        val product = products[index]

                        firstVisible =
                            if (product is DataItem.ProductItem) product.index else -1
                        lastVisible =
                            if (product is DataItem.ProductItem) product.index else -1
                    }
                } else if (firstVisibleReal <= lastVisibleReal) {
                    Log.v("SCROLLING",
                        "onScrolled1 inside firstVisibleReal <= lastVisibleReal: $firstVisibleReal-$lastVisibleReal")

                    if (firstVisibleReal <= lastVisibleReal) {
                        // Example with rows from the section layout above: rows 3 to 6 visible
                        // gives index 1 from row 3, row 4 is skipped as a header, then 2 and 3, so
                        // RangeVisible(1, 3) is queued.
                        for (index in firstVisibleReal..lastVisibleReal) {
                            Log.v("SCROLLING", "onScrolled1 inside index: $index")
                            if (index < products.size) {
                                val product = products[index]

                                if (product is DataItem.ProductItem) {
                                    if (firstVisible == -1) {
                                        firstVisible = product.index
                                    } else {
                                        lastVisible = product.index
                                    }

                                    Log.v("SCROLLING",
                                        "onScrolled1 inside firstVisible: $firstVisible - lastVisible: $lastVisible")
                                }
                            }
                        }
                    }

                    // When only one product row is fully visible, the range is that single index.
                    lastVisible = if (lastVisible == -1) {
                        firstVisible
                    } else {
                        lastVisible
                    }
                }

                if (firstVisible > -1 && lastVisible > -1) {
                    Log.v("SCROLLING",
                        "onScrolled1 inside adding firstVisible: $firstVisible - lastVisible: $lastVisible")
                    queueProductVisible.add(RangeVisible(firstVisible, lastVisible))
                }
            }
        }
    }

    /**
     * Clears what the queue has marked as sent and reports the current visible range again;
     * isCallingFromTab makes the next emission be skipped, and nothing happens until the queue has
     * been seeded.
     */
    fun reloadProductsSendAnalytics() {
        Log.v(TAG, "RangeVisible reloadProductsSendAnalytics")
        Log.v("NewCategoryFragment",
            "observerProduct $parentName - RangeVisible isFirstTime: $isFirstTime - isFirstTimeSending: $isFirstTimeSending - if: ${::queueProductVisible.isInitialized && !isFirstTimeSending} - isFirstTimeSending: $isFirstTimeSending")

        if (::queueProductVisible.isInitialized && !isFirstTimeSending) {
            isCallingFromTab = true
            Log.v("NewCategoryFragment",
                "observerProduct inside if reloadProductsSendAnalytics isCallingFromTab: $isCallingFromTab")
            queueProductVisible.clearSended()
            doForScrollItems()
        }
    }

    /**
     * Runs the fetch in the helper's coroutine scope; it is called on the first remote render and
     * from the error retry.
     */
    private fun onCatalogProduct(showLoader: Boolean) = launch {
        catalogProductLaunch(showLoader)
    }

    private suspend fun catalogProductLaunch(showLoader: Boolean) {
        if (showLoader) {
            binding.recyclerView.state = StateRecyclerView.LIST_STATE.LOADING
        }

        Log.v(TAG, "catalogProductLaunch")

        // Rows are not built from this result; only an empty result is pushed into observerProduct
        // below.
        val response = viewModel.products()

        when (response.status) {
            Resource.Status.SUCCESS -> {
                Log.v(TAG, "catalogProductLaunch success - response.data newCate: ${response.data?.size}")

                queueProductVisible.setProducts(response.data?.toMutableList() ?: mutableListOf())

                // An empty result is fed to observerProduct so the empty list is rendered and the
                // state leaves LOADING; isFirstTime is already false there, so no new fetch
                // starts.
                if (response.data?.isEmpty() == true) {
                    observerProduct.onChanged(listOf())
                }
            }
            Resource.Status.ERROR -> {
                Log.v(TAG, "catalogProductLaunch error: ${response.message}")

                // Falls back to a generic string resource when the response carries no message.
                binding.recyclerView.error =
                    response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                binding.recyclerView.state = StateRecyclerView.LIST_STATE.ERROR
            }
            // An expired token logs the user out and redirects to the welcome screen instead of
            // showing an error.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
            }
            else -> {}
        }
    }

    /**
     * Logs the select-product event, then opens the detail screen or asks for a shipping method.
     * When searching subcategories, the category name is parentCatName and the list name is
     * parentName if it is non-empty; otherwise they are parentName and null.
     */
    private val productListener: (ProductEntity, Int, String?) -> Unit = { item, index, name ->
        Log.v(TAG, "click $index - item: ${item.name} ")
        Log.v(TAG, "click $index - parentCatName: $parentCatName ")
        Log.v(TAG, "click $index - parentName: $parentName ")
        Log.v(TAG, "click $index - DEFAULT_PARENT_NAME: $DEFAULT_PARENT_NAME ")

        var _categoryName = if (searchInSubcategories) parentCatName else parentName
        var _listName =
            if (searchInSubcategories && !parentName.isNullOrEmpty()) parentName else null

        Log.v(TAG, "click $index - _categoryName: $_categoryName - _listName: $_listName")

        AnalyticsHelper.logEventSelectProduct2(firebaseAnalytics,
            javaClass.simpleName,
            item,
            index,
            _categoryName,
            _listName,
            categoryParent,
            subcategory,
            itemListId,
            itemListName,
            "promotions",
            PreferencesUtil.currentStoreName)

        if (ValidatorHelper.hasShippingMethod()) {
            // The detail screen opens only when a shipping method is set; otherwise the dialog is
            // shown and openDetailBefore stays unchanged.
            goToDetail(item, index, _categoryName, _listName)
        } else {
            RedirectHelper.showShippingMethodDialog(requireActivity())
        }
    }

    /**
     * Both arguments are ignored; every retry refetches with the loading placeholders shown.
     */
    private val errorListener: (String, Int) -> Unit = { item, _ ->
        Log.v(TAG, "click retry error")
        onCatalogProduct(true)
    }

    /**
     * Sets openDetailBefore so the emission that follows the return is not rendered and the list
     * keeps its rows and scroll position.
     */
    private fun goToDetail(
        product: ProductEntity,
        index: Int,
        categoryName: String?,
        listName: String?,
    ) {
        openDetailBefore = true

        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("productId", product.entityId)
        intent.putExtra("typeId", product.typeId)
        intent.putExtra("name", product.name)
        intent.putExtra("thumbnail", product.thumbnail)
        intent.putExtra("image", product.image.toString())
        intent.putExtra("is_favourite", product.isFavorite)
        // The Serializable? casts select the putExtra overload that accepts null for these
        // nullable values.
        intent.putExtra("points", product.points as Serializable?)
        intent.putExtra("price", product.originalPrice)
        intent.putExtra("is_cyber", product.isCyber)
        intent.putExtra("category_name_from", categoryName)
        intent.putExtra("list_name", listName)
        intent.putExtra("previous_position", index)
        intent.putExtra("item_list_id", itemListId as Serializable?)
        intent.putExtra("item_list_name", itemListName)
        intent.putExtra("subcategory", subcategory)
        intent.putExtra("category_parent", categoryParent)

        // Started with a request code, so the result comes back to this fragment.
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dropping the callback here means the fragment no longer holds it once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }
}
