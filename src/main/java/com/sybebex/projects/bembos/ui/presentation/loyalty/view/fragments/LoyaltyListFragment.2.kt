/*
 * Shows a category's loyalty products in a RecyclerView whose contents follow a state held by the
 * list view itself. onViewCreated reads the values stored by newInstance, builds the view model,
 * attaches one Groupie section to the adapter and then subscribes to the view model's product
 * LiveData. Each emission maps the products to loyalty items for the current level, stores them as
 * the list's dataSet and switches the state to NORMAL. The first emission also starts a fetch
 * through onCatalogProduct. A failed fetch switches to ERROR, which puts a retry header on the
 * section, and an expired token logs out and redirects.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnDetach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentLoyatyListBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProduct
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.ProductFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.items.ErrorItem
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addErrorListener
import com.sybebex.projects.bembos.ui.utils.addProductLoyaltyListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toProductLoyaltyItem
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The IProduct overrides in this class are onCatalogProduct, onError and onLoader.
 */
class LoyaltyListFragment : BaseFragment(R.layout.fragment_loyaty_list, false), KodeinAware, IProduct {

    override val kodein by kodein()

    companion object {
        @JvmStatic
        fun newInstance(id: Int, title: String, currentLevel: Int) =
                LoyaltyListFragment().apply {
                    arguments = Bundle().apply {
                        // These keys must match the ones read back in onCreate.
                        putInt("PARAM_ID_CATEGORY", id)
                        putString("PARAM_TITLE", title)
                        putInt("PARAM_CURRENT_LEVEL", currentLevel)
                    }
                }
    }

    private val factory: ProductViewModelFactory by instance()

    private lateinit var viewModel: ProductViewModel

    private val binding by viewBinding(FragmentLoyatyListBinding::bind)

    /**
     * These stay null if the fragment was created without arguments; later reads fall back to 0
     * for the category and the level.
     */
    private var ID_CATEGORY: Int? = null

    private var TITLE: String? = null

    private var CURRENT_LEVEL: Int? = null

    /**
     * The adapter and section are fields, so they outlive the view and keep their items when the
     * view is recreated.
     */
    private val groupProductAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * isFirstLoaded makes sure the section is added to the adapter only once per fragment
     * instance. isFirstTime lets only the first LiveData emission start a fetch.
     */
    private var isFirstLoaded = true
    private var isFirstTime = true

    private val section = Section()
    /**
     * These are the two placeholder rows shown while the list is in LOADING.
     */
    private val listLoading = listOf(ProductLoyaltyTemplateItem(), ProductLoyaltyTemplateItem())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so these fields are non-null once
            // arguments exist.
            ID_CATEGORY = it.getInt("PARAM_ID_CATEGORY")
            TITLE = it.getString("PARAM_TITLE")
            CURRENT_LEVEL = it.getInt("PARAM_CURRENT_LEVEL")
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarColor(R.color.colorWhite)

        viewModel = ViewModelProvider(this, factory).get(ProductViewModel::class.java)
        // The view model's category falls back to 0 when no category was passed.
        viewModel.idCategory = ID_CATEGORY ?: 0

        Timber.tag("product").v("onViewCreated: $ID_CATEGORY - name: $TITLE")
        Timber.tag("product").v("list recycler dataset: ${binding.recyclerViewProducts.state}")
        Timber.tag("product").v("list recycler dataset: ${binding.recyclerViewProducts.dataSet}")
        binding.titleTV.text = TITLE

        // loadProducts runs first so the adapter and the state handler are in place before any
        // product emission changes the list state.
        loadProducts()
        productsUI()

        binding.root.doOnDetach { }
    }

    /**
     * Product listener
     * called when a product item is clicked
     */
    private val productListener: (ProductEntity, Int) -> Unit = { item, position ->
        Timber.tag("product").v("click $position - item: ${item.name} ")

        if(PreferencesUtil.isLogged())
            if(ValidatorHelper.hasShippingMethod())
                goToDetail(item)
            else
                RedirectHelper.showShippingMethodDialog(requireActivity())
        else
            RedirectHelper.redirectToWelcome(requireActivity())
    }

    /**
     * The product's fields travel as extras, and the image is passed as its toString form. The
     * activity is started for a result under the detail request code.
     */
    private fun goToDetail(product: ProductEntity) {
        val intent = Intent(context, ProductDetailActivity::class.java).apply {
            putExtra("productId", product.entityId)
            putExtra("typeId", product.typeId)
            putExtra("name", product.name)
            putExtra("thumbnail", product.thumbnail)
            putExtra("image", product.image.toString())
            putExtra("is_favourite", product.isFavorite)
        }
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }


    /**
     * Error listener
     * called when retry is clicked on the error item
     */
    private val errorListener: (String, Int) -> Unit = { _, _ ->
        Timber.tag("product").v("click retry error - section.itemCount${section.itemCount}")
        section.removeHeader()
        onCatalogProduct(section.itemCount == 0)
    }


    /**
     * Load the recycler
     */
    private fun loadProducts() {
        // Without this guard, recreating the view would add the same section to the adapter a
        // second time.
        if (isFirstLoaded) {
            isFirstLoaded = false
            groupProductAdapter.add(section)
        }

        binding.recyclerViewProducts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }

        // The handler runs on every state change and rebuilds the section to match the new state.
        binding.recyclerViewProducts.changeStateHandler = {
            Timber.tag("product").v("state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    Timber.tag("product").v("NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                    binding.recyclerViewProducts.visibility = View.VISIBLE
                    // Any shown products are replaced by the two placeholders.
                    section.clear()
                    section.addAll(listLoading)
                }
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    Timber.tag("product").v("NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                    binding.recyclerViewProducts.visibility = View.VISIBLE
                    // The header is removed first so that a previous error item does not stay
                    // above the products. update then diffs the section against dataSet.
                    section.removeHeader()
                    section.update(
                        binding.recyclerViewProducts.dataSet
                    )
                }
                StateRecyclerView.LIST_STATE.ERROR -> {
                    Timber.tag("product").v("NORMAL isLoading ${binding.recyclerViewProducts.isLoading}")
                    Timber.tag("product").v("binding.recyclerViewProducts.dataSet.isNotEmpty(): ${binding.recyclerViewProducts.dataSet.isNotEmpty()}")
                    // Placeholders are cleared only when the error follows LOADING. If the error
                    // comes after NORMAL, the products already shown stay below the error header.
                    if(binding.recyclerViewProducts.previousState == StateRecyclerView.LIST_STATE.LOADING) {
                        section.clear()
                    }
                    section.setHeader(
                        ErrorItem(
                            binding.recyclerViewProducts.error
                        ).addErrorListener(errorListener)
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * observes the products and loads them in the catalog product section
     */
    private fun productsUI() = launch {
        Timber.tag("product").v("productsUI")
        // This runs inside the coroutine because getProducts is called there. The observer is tied
        // to viewLifecycleOwner, so it stops when the view is destroyed.
        val products = viewModel.getProducts()
        products.observe(viewLifecycleOwner, observerProduct)
    }

    /**
     * launch a coroutine to load products
     *
     * @param showLoader is to show or hide the loader from the UI
     */
    override fun onCatalogProduct(showLoader: Boolean) {
        // Each call starts its own coroutine, so a retry and the first-time fetch run
        // independently.
        launch {
            catalogProductLaunch(showLoader)
        }
    }

    private suspend fun catalogProductLaunch(showLoader: Boolean) {
        if (showLoader)
            // With showLoader false, the current items stay visible while the request runs.
            binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.LOADING
        val resource = viewModel.products()
        when (resource.status) {
            // SUCCESS only logs here; this branch does not change the list.
            Resource.Status.SUCCESS -> {
                Timber.tag("product").v("catalogProductLaunch success")
            }
            Resource.Status.TOKEN_EXPIRED -> {
                // The session is cleared before redirecting to the welcome screen with the banner
                // shown.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Timber.tag("product").v("catalogProductLaunch error: ${resource.message}")
                // A null message falls back to the generic error string.
                val message = resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                // error must be set before state, because the ERROR handler reads it when building
                // the header.
                binding.recyclerViewProducts.error = message
                binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.ERROR
            }
            else -> {
            }
        }
    }


    private val observerProduct = Observer<List<ProductEntity>> {
        Timber.tag("product").v("observer: count: ${it.size}")
        // The level defaults to 0 when none was passed.
        val list = it.toProductLoyaltyItem(CURRENT_LEVEL ?: 0)
        list.addProductLoyaltyListener(productListener)
        Timber.tag("product").v("observer: count list: ${list.size}")
        // dataSet is set before state, because the NORMAL handler reads dataSet.
        binding.recyclerViewProducts.dataSet = list
        binding.recyclerViewProducts.state = StateRecyclerView.LIST_STATE.NORMAL

        // On the first emission, an empty list gives onCatalogProduct(true) and shows
        // placeholders. With, say, 3 cached products it gives onCatalogProduct(false), which
        // refreshes behind the visible items. Later emissions only redraw the list.
        if(isFirstTime) {
            Timber.tag("product").v("isFirstTime")
            isFirstTime = false
            onCatalogProduct(it.isEmpty())
        }
    }

    /**
     * The error is logged to analytics under this class's simple name and also to the log.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, javaClass.simpleName, message = error)
        Timber.tag(ProductFragment.TAG).v("error: $error")
    }

    /**
     * Loader requests are ignored; this list shows loading through its own LOADING state.
     */
    override fun onLoader(show: Boolean) {
    }

}
