/*
 * Shows one category's products in a two-column grid, fetches the catalog, reports which products
 * are fully on screen for analytics, and opens a detail screen when a product is tapped. onCreate
 * reads the arguments and builds the visibility queue. onViewCreated gets the view model, wires
 * the grid, the scroll listeners and the recycler state handler in loadProducts, and then observes
 * the product LiveData in productsUI. Each emission goes into the recycler's dataSet and sets
 * state NORMAL, and the state handler turns each state into changes to the single Section. The
 * first emission calls onCatalogProduct, which fetches from the view model and can switch the list
 * to LOADING or ERROR; when the view detaches, the scroll listener is cleared and the queue is
 * disposed.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.view.doOnDetach
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentProductsBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProduct
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.QueueProductVisible
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.RangeVisible
import com.sybebex.projects.bembos.ui.presentation.category.view.adapters.ProductAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ProductTemplateItem
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.DetailProductChannelActivity
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GuestDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.addProductListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toProductItem
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * Keys for the arguments Bundle. newInstance and onCreate write these keys as string literals with
 * the same text, so a key has to change in all three places at once.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
private const val ARG_CATEGORY_PARENT = "ARG_CATEGORY_PARENT"
private const val ARG_CATEGORY_PARENT_NAME = "ARG_CATEGORY_PARENT_NAME"
private const val ARG_SUBCATEGORY = "ARG_SUBCATEGORY"
private const val ARG_FOR_SUBCATEGORY = "ARG_FOR_SUBCATEGORY"
private const val ARG_ITEM_LIST_ID = "ARG_ITEM_LIST_ID"
private const val ARG_ITEM_LIST_NAME = "ARG_ITEM_LIST_NAME"
private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"


/**
 * The layout is handed to BaseFragment. The IProduct callbacks onCatalogProduct, onLoader and
 * onError are implemented further down.
 */
class ProductFragment : BaseFragment(R.layout.fragment_products, false), KodeinAware, IProduct {

    companion object {
        val TAG = "ProductFragment"

        var isFirstLoaded = true

        @JvmStatic
        fun newInstance(
                idCategory: Int, name: String,
                forSubcategory: Boolean = false,
                parentCatName: String? = null,
                isAnotherChannel: Boolean = false,
                itemListId: Int? = null,
                itemListName: String? = null,
                categoryParent: String? = null,
                subcategory: String? = null
        ) =
                ProductFragment().apply {
                    // A null itemListId is stored as 0, so onCreate reads it back as 0 and never
                    // null. The nullable strings are stored as null.
                    val bundle = Bundle()
                    bundle.putInt("ARG_CATEGORY_ID", idCategory)
                    bundle.putString("ARG_CATEGORY_NAME", name)
                    bundle.putString("ARG_CATEGORY_PARENT_NAME", parentCatName)
                    bundle.putBoolean("ARG_IS_ANOTHER_CHANNEL", isAnotherChannel)
                    bundle.putBoolean("ARG_FOR_SUBCATEGORY", forSubcategory)
                    bundle.putInt("ARG_ITEM_LIST_ID", itemListId ?: 0)
                    bundle.putString("ARG_ITEM_LIST_NAME", itemListName)
                    bundle.putString("ARG_SUBCATEGORY", subcategory)
                    bundle.putString("ARG_CATEGORY_PARENT", categoryParent)
                    arguments = bundle
                }
    }


    override val kodein by kodein()

    private val factory: ProductViewModelFactory by instance()

    private val binding by viewBinding(FragmentProductsBinding::bind)

    /**
     * Set from the arguments in onCreate, with 0 when the key is absent. onViewCreated also maps
     * null to 0 before passing it to the view model.
     */
    private var categoryId: Int? = null

    private var isAnotherChannel: Boolean = false

    private var productAdapter: ProductAdapter? = null

    private lateinit var viewModel: ProductViewModel


    private var itemListId: Int? = null
    private var itemListName: String? = null
    private var parentName: String? = null
    private var parentCatName: String? = null

    private var forSubcategory: Boolean = false
    private var subcategory: String? = null
    private var categoryParent: String? = null

    private var dialogGuestt: GuestDialog? = null

    /**
     * Created in onCreate, before any view exists. The detach callback checks isInitialized before
     * it calls dispose.
     */
    lateinit var queueProductVisible: QueueProductVisible


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productAdapter = ProductAdapter(requireContext(), listOf())
        arguments?.run {
            categoryId = getInt("ARG_CATEGORY_ID", 0)
            // "Burgerland" is used only when the argument is absent or null. newInstance always
            // passes a non-null name.
            parentName = getString("ARG_CATEGORY_NAME", "Burgerland")
            parentCatName = getString("ARG_CATEGORY_PARENT_NAME", null)
            isAnotherChannel = getBoolean("ARG_IS_ANOTHER_CHANNEL", false)
            forSubcategory = getBoolean("ARG_FOR_SUBCATEGORY", false)
            // Reads 0 when nothing was passed, and that 0 is what goes into the item_list_id extra
            // on the detail Intent.
            itemListId = getInt("ARG_ITEM_LIST_ID", 0)
            itemListName = getString("ARG_ITEM_LIST_NAME")
            subcategory = getString("ARG_SUBCATEGORY")
            categoryParent = getString("ARG_CATEGORY_PARENT")
        }
        Log.v("product", "ProductFragment onCreate: isAnotherChannel: $isAnotherChannel")
        Log.v("product", "onCreate: $categoryId")
        Log.v("RangeVisible", "onCreate categoryName: $parentName")
        // The queue reports under the fragment's simple class name and the category name, or "-"
        // when the name is null.
        queueProductVisible = QueueProductVisible(firebaseAnalytics, this::class.java.simpleName, parentName ?: "-")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)
        // Scoped to the fragment, so the view model outlives a view recreation. idCategory must be
        // set here, before productsUI and onCatalogProduct ask it for products.
        viewModel = ViewModelProvider(this, factory).get(ProductViewModel::class.java)
        viewModel.idCategory = categoryId ?: 0
        // Removes the NestedScrollView listener so a late scroll event does not reach
        // doForScrollItems after the view is gone, and stops the visibility queue.
        view.doOnDetach {
            Log.v("ScrollFragment", "view.doOnDetach")
            binding.scrollPrincipalContainer.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            if (this::queueProductVisible.isInitialized) queueProductVisible.dispose()
        }
        Log.v("product", "onViewCreated: $categoryId")
        Log.v("product", "list recycler dataset: ${binding.recyclerViewProducts.state}")
        Log.v("product", "list recycler dataset: ${binding.recyclerViewProducts.dataSet}")
        loadProducts()
        productsUI()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.v("RangeVisible", "onAttach categoryName: $parentName")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.v("product", "onActivityCreated: $categoryId")
    }

    /**
     * Created with the fragment, not the view, so the same adapter and its Section are reattached
     * when the view is rebuilt. spanCount 2 sets the grid's column count.
     */
    private var groupProductAdapter = GroupAdapter<GroupieViewHolder>().apply {spanCount = 2}

    private lateinit var linearManager: GridLayoutManager

    private var isSectionAdded = true

    /**
     * Builds the detail Intent. Products from another channel open DetailProductChannelActivity
     * and also carry regular price and terms; every other product opens ProductDetailActivity. The
     * activity is started for a result with the detail request code.
     */
    private fun goToDetail(product: ProductEntity, position: Int, categoryNameParent: String?, parentCatName: String?) {
        Log.v("product","ProductFragment isAnotherChannel: $isAnotherChannel")
        val intent = if(!isAnotherChannel){
            Intent(context, ProductDetailActivity::class.java)
        }else{
            Intent(context, DetailProductChannelActivity::class.java).also { i ->
                i.putExtra("regular_price", product.regularPrice)
                i.putExtra("terms_and_conditions", product.termsConditions)
            }
        }
        intent.putExtra("productId", product.entityId)
        intent.putExtra("typeId", product.typeId)
        intent.putExtra("name", product.name)
        intent.putExtra("thumbnail", product.thumbnail)
        intent.putExtra("image", product.image.toString())
        intent.putExtra("is_favourite", product.isFavorite)
        intent.putExtra("points", product.points)
        intent.putExtra("price", product.originalPrice)
        intent.putExtra("is_cyber", product.isCyber)
        intent.putExtra("category_name_from", categoryNameParent)
        intent.putExtra("list_name", parentCatName)
        intent.putExtra("previous_position", position)
        intent.putExtra("item_list_id", itemListId)
        intent.putExtra("item_list_name", itemListName)
        intent.putExtra("subcategory", subcategory)
        intent.putExtra("category_parent", categoryParent)
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    /**
     * Connects the grid to the shared adapter and maps recycler states to Section contents. It
     * runs on every onViewCreated, because the layout manager and the listeners belong to the
     * current view.
     */
    private fun loadProducts() {
        run {
            // The adapter outlives the view, so the section is added only on the first call;
            // adding it again would show every item twice.
            if (isSectionAdded){
                isSectionAdded = false
                groupProductAdapter.add(section)

            }
            // Uses the adapter's span count and span lookup so the grid columns match what the
            // Groupie items request.
            linearManager = GridLayoutManager(requireContext(), groupProductAdapter.spanCount)
            linearManager.spanSizeLookup = groupProductAdapter.spanSizeLookup

            binding.recyclerViewProducts.layoutManager = linearManager
            binding.recyclerViewProducts.setItemViewCacheSize(20)
            binding.recyclerViewProducts.adapter = groupProductAdapter

            // Scroll events can come from the recycler or from the outer NestedScrollView, so both
            // listeners call doForScrollItems.
            binding.recyclerViewProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    doForScrollItems()
                }
            })
            binding.scrollPrincipalContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                doForScrollItems()
            })

            binding.recyclerViewProducts.changeStateHandler = { state ->
                Log.v("product", "state recycler: ${state.name}")
                when (state) {
                    // LOADING replaces whatever is shown with the four placeholder templates.
                    StateRecyclerView.LIST_STATE.LOADING -> {
                        Log.v("product", "NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                        binding.recyclerViewProducts.visibility = View.VISIBLE
                        section.clear()
                        section.addAll(listLoading)
                    }
                    // NORMAL removes any error header and diffs the section to the recycler's
                    // dataSet, which the observer sets just before it switches the state.
                    StateRecyclerView.LIST_STATE.NORMAL -> {
                        Log.v("product", "NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                        binding.recyclerViewProducts.visibility = View.VISIBLE
                        section.removeHeader()
                        section.update(binding.recyclerViewProducts.dataSet)

                    }
                    // The section is cleared only when the error follows LOADING, which removes
                    // the placeholders. Products that were already shown stay, and the error item
                    // with its retry listener goes on top as the header.
                    StateRecyclerView.LIST_STATE.ERROR -> {
                        Log.v("product", "NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                        Log.v("product", "binding.recyclerViewProducts.dataSet.isNotEmpty(): ${binding.recyclerViewProducts.dataSet.isNotEmpty()}")
                        if (binding.recyclerViewProducts.previousState == StateRecyclerView.LIST_STATE.LOADING) {
                            section.clear()
                        }
                        section.setHeader(ErrorItem(binding.recyclerViewProducts.error).addErrorListener(errorListener))
                    }
                    else -> {}
                }
            }
        }
    }
    private var isFirstTime = true
    /**
     * Records the range of fully visible items, but only while the fragment is added, the list is
     * in NORMAL state and at least one item is visible. For example, if items 0 to 3 are fully on
     * screen, RangeVisible(0, 3) is queued. The fully visible positions can still be -1
     * (RecyclerView.NO_POSITION) when no item fits entirely in view, and that value is passed on
     * unchanged.
     */
    private fun doForScrollItems() {
        Log.v("ScrollFragment", "scrollListener isAdded: $isAdded")
        if (!isAdded) return
        if (linearManager.findFirstVisibleItemPosition() > -1 &&
                groupProductAdapter.itemCount > 0 &&
                binding.recyclerViewProducts.state == StateRecyclerView.LIST_STATE.NORMAL) {
            Log.v("SCROLLING", "onScrolled1 inside if - ${linearManager.findFirstVisibleItemPosition()} - ${linearManager.findLastVisibleItemPosition()}")
            Log.v("SCROLLING", "onScrolled1 inside if complete visible - ${linearManager.findFirstCompletelyVisibleItemPosition()} - ${linearManager.findLastCompletelyVisibleItemPosition()}")
            Log.v("SCROLLING", "onScrolled1 inside if - childCount: ${linearManager.childCount}")
            queueProductVisible.add(RangeVisible(linearManager.findFirstCompletelyVisibleItemPosition(), linearManager.findLastCompletelyVisibleItemPosition()))
        }
    }

    /**
     * The only group in the adapter. Its items are the products or the placeholders, and its
     * header is used only for the error item.
     */
    private val section = Section()

    private var isFirsTimeSendProductView = true

    /**
     * Four placeholders fill two rows of the two-column grid while loading.
     */
    private val listLoading: List<ProductTemplateItem> = listOf(ProductTemplateItem(), ProductTemplateItem(), ProductTemplateItem(), ProductTemplateItem())


    /**
     * Waits for the deferred LiveData, then observes it with viewLifecycleOwner, so the observer
     * is removed when the view is destroyed.
     */
    private fun productsUI() = launch {
        Log.v("product", "productsUI")
        viewModel.products.await().observe(viewLifecycleOwner, observerProduct)
    }

    /**
     * For a subcategory, category_name_from is the parent category name and list_name is this
     * fragment's name, or null when that name is empty. Otherwise category_name_from is this
     * fragment's name and list_name is null. For example, with forSubcategory true, parentCatName
     * "Menu" and parentName "Burgers", the detail gets "Menu" and "Burgers". The select event is
     * logged before the shipping method check, so it is logged even when the shipping dialog is
     * shown instead of the detail screen.
     */
    private val productListener = { product: ProductEntity, position: Int ->
        Log.v("product", "product fragment click $position - item: ${product.name} ")
        val categoryNameParent = if(forSubcategory) parentCatName else parentName
        val parentCatName = if(forSubcategory){
            if(parentName == null || parentName == "") null
            else parentName
        }else{
            null
        }
        val fragmentName = this::class.java.simpleName
        val storeName =  PreferencesUtil.getCurrentStoreName()
        AnalyticsHelper.logEventSelectProduct(
                firebaseAnalytics,
                fragmentName,
                product,
                position,
                categoryNameParent,
                subcategory,
                categoryParent,
                itemListId,
                itemListName,
                "menu",
                storeName
        )
        if(ValidatorHelper.hasShippingMethod()) goToDetail(product, position, categoryNameParent, parentCatName)
        else {
            RedirectHelper.showShippingMethodDialog(requireActivity())
        }
    }

    private fun createDialogGuestInfo(product: ProductEntity){
        if(!ValidatorHelper.hasShippingMethod()) {
            dialogGuestt?.dismiss()
            dialogGuestt = createDialogGuestt(positiveAction = {
                try {
                    dialogGuestt?.dismiss()
                    RedirectHelper.redirectToWelcome(requireActivity())
                } catch (e: Exception) {
                }
            }, negativeAction = {
                try {
                    RedirectHelper.showShippingMethodDialog(requireActivity())
                    dialogGuestt?.dismiss()
                } catch (e: Exception) {
                }
            })
            showDialogFragment(requireActivity(), dialogGuestt)
        }
    }

    /**
     * Retry from the error header. It removes the header and refetches, showing placeholders only
     * when the section is empty. If products were already shown, they stay visible during the new
     * request.
     */
    private val errorListener = {_ :String, position: Int ->
        Log.v("product", "click retry error - section.itemCount" + section.itemCount)
        section.removeHeader()
        onCatalogProduct(section.itemCount == 0)
    }

    /**
     * dataSet is set before state becomes NORMAL because the NORMAL branch reads dataSet.
     * doForScrollItems then records what is visible after the update.
     */
    private val observerProduct = Observer<List<ProductEntity>> { products ->
        Log.v("product", "observer: count: ${products.size}")
        products.forEach {
            Log.v("product", "observer: product: ${it.name} - categoryId: ${it.categoryId}")
        }
        val listProducts = products.toProductItem()
        listProducts.addProductListener(productListener)
        Log.v("product", "observer: count list: ${listProducts.size}")
        binding.recyclerViewProducts.dataSet = listProducts
        binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.NORMAL

        doForScrollItems()
        // Only the first emission starts a fetch. An empty first list shows placeholders during
        // the fetch, while a non-empty list keeps the products on screen. For example, 0 products
        // leads to onCatalogProduct(true), which sets LOADING and shows four templates.
        if(isFirstTime) {
            Log.v("product", "isFirstTime")
            isFirstTime = false
            onCatalogProduct(products.isEmpty())
        }
    }

    private var scrollListener = ViewTreeObserver.OnScrollChangedListener { }

    /**
     * Runs the fetch in a coroutine so the IProduct caller and errorListener can call it
     * synchronously.
     */
    override fun onCatalogProduct(showLoader: Boolean) {
        launch {
            catalogProductLaunch(showLoader)
        }
    }

    /**
     * On SUCCESS the list only goes to the visibility queue; the UI is updated by the LiveData
     * observer. An empty result calls the observer directly with an empty list, which sets NORMAL
     * and so replaces the placeholders. TOKEN_EXPIRED logs out and redirects to the welcome screen
     * with a banner. Other statuses change nothing.
     */
    private suspend fun catalogProductLaunch(showLoader: Boolean){
        if (showLoader) binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.LOADING
        viewModel.products().run {
            when (status) {
                Resource.Status.SUCCESS -> {
                    queueProductVisible.setProducts(data?.toMutableList() ?: mutableListOf())
                    Log.v("product", "catalogProductLaunch success")
                    if(data?.isEmpty() == true)
                        observerProduct.onChanged(listOf())
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(), showBanner = true)
                }
                Resource.Status.ERROR -> {
                    Log.v("product", "catalogProductLaunch error: $message")
                    // The error text is set before the state because the ERROR branch of the state
                    // handler reads it. A null message falls back to the generic unexpected-error
                    // string.
                    binding.recyclerViewProducts.error = message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.ERROR
                }
                else -> {}
            }
        }
    }

    /**
     * Shows either the progress bar or the product list, never both at once.
     */
    override fun onLoader(show: Boolean) {
        Log.v(TAG, "onLoader: $show")
        if (show) {
            binding.progressPB.visibility = View.VISIBLE
            binding.recyclerViewProducts.visibility = View.GONE
        } else {
            binding.progressPB.visibility = View.GONE
            binding.recyclerViewProducts.visibility = View.VISIBLE
        }
    }

    /**
     * Logs a view-error analytics event under this fragment's class name and the category name, or
     * "-" when the name is null.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(
                firebaseAnalytics,
                this::class.java.simpleName,
                parentName ?: "-",
                error
        )
        Log.v(TAG, "error: $error")
    }

    override fun onDetach() {
        super.onDetach()
        Log.v("ScrollFragment", "onDetach")
    }

}
