/*
 * Shows a category's promotion products in a horizontal infinite-cycle pager. On view creation it
 * builds the ProductViewModel, sets up the toolbar, wires the pager's state handler, observes the
 * product LiveData and registers a store-change receiver. Each LiveData delivery sets the pager's
 * dataSet and NORMAL state, and the state handler then copies the data into the adapter and
 * toggles the loader and error views. A failed fetch sets the pager's error and ERROR state, which
 * shows the error layout. Retry and the store broadcast fetch again, showing the loader only when
 * the adapter is empty.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentPromotionBinding
import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProduct
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.DetailProductChannelActivity
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.PromotionAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateHorizontalInfiniteCycleViewPager.LIST_STATE
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.marginPx
import com.sybebex.projects.bembos.ui.viewmodel.ProductViewModel

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * newInstance and onCreate spell these same keys as literals, so a renamed key must change
 * everywhere it appears.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"

private const val ARG_HAS_ARROW_BACK = "ARG_HAS_ARROW_BACK"


class PromotionFragment : BaseFragment(R.layout.fragment_promotion), KodeinAware, IProduct {

    override val kodein by kodein()
    private val factory: ProductViewModelFactory by instance()
    /**
     * Assigned at the start of onViewCreated, before the receiver is registered or products are
     * requested.
     */
    private lateinit var viewModel: ProductViewModel


    private val binding: FragmentPromotionBinding by viewBinding(FragmentPromotionBinding::bind)

    private var parentId: Int? = null
    private var parentLevel: Int? = null
    private var parentName: String? = null
    private var isAnotherChannel: Boolean = false
    private var hasArrowBack: Boolean = false

    /**
     * True until the first LiveData delivery, which alone triggers a fetch, showing the loader
     * only if that list is empty. It is a fragment field, so a recreated view does not reset it.
     */
    private var isFirstTime = true

    companion object {
        @JvmStatic
        fun newInstance(id: Int, level: Int, name: String, isAnotherChannel: Boolean = false, hasArrowBack: Boolean = true) = PromotionFragment().apply {
            this.arguments = Bundle().apply {
                putInt("ARG_CATEGORY_ID", id)
                putInt("ARG_CATEGORY_LEVEL", level)
                putString("ARG_CATEGORY_NAME", name)
                putBoolean("ARG_IS_ANOTHER_CHANNEL", isAnotherChannel)
                putBoolean("ARG_HAS_ARROW_BACK", hasArrowBack)
            }
        }

        @JvmStatic
        val TAG = "javaClass"
    }

    /**
     * Logs the selection with its position, parentName and the current store name. It opens the
     * detail screen only when a shipping method exists; otherwise it shows the shipping method
     * dialog.
     */
    private val productListener: (product: ProductEntity, position: Int) -> Unit = { product, position ->
        Log.v("product", "click $position - item: ${product.name} ")
        AnalyticsHelper
            .logEventSelectProduct(
                firebaseAnalytics = firebaseAnalytics,
                screen = javaClass.simpleName,
                item = product,
                position = position,
                itemListName = parentName,
                section = "menu",
                affiliation = PreferencesUtil.currentStoreName
            )
        if (ValidatorHelper.hasShippingMethod()) {
            goToDetail(product)
        } else {
            RedirectHelper.showShippingMethodDialog(requireActivity())
        }
    }
    /**
     * Called by the adapter on page change; true shows the wow phrase and false sets it GONE.
     */
    private val cyberWowListener: (isActive: Boolean) -> Unit = {
        if (it) {
            binding.wowPhraseTV.visibility = View.VISIBLE
        } else {
            binding.wowPhraseTV.visibility = View.GONE
        }
    }


    /**
     * Created with the fragment, so it outlives each view; its count is the emptiness test used by
     * retry and store updates.
     */
    private val adapter = PromotionAdapter().apply {
        clickHandler = productListener
        pageChangeSelectedListener = cyberWowListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            parentId = it.getInt("ARG_CATEGORY_ID", 0)
            parentLevel = it.getInt("ARG_CATEGORY_LEVEL", 0)
            // Missing keys fall back to 0 for id and level, "Bembos" for the name and false for
            // both flags.
            parentName = it.getString("ARG_CATEGORY_NAME", "Bembos")
            isAnotherChannel = it.getBoolean("ARG_IS_ANOTHER_CHANNEL", false)
            hasArrowBack = it.getBoolean("ARG_HAS_ARROW_BACK", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorAccent)
        viewModel = ViewModelProvider(this, factory).get(ProductViewModel::class.java)
        viewModel.idCategory = parentId ?: 0

        binding.errorLayout.setBackgroundColor(Color.WHITE)
        binding.retryBTN.setOnClickListener { errorListener() }
        setupToolbar()
        // loadProducts runs before productsUI, so the adapter and state handler are in place when
        // the observer first sets the pager's state.
        loadProducts()
        productsUI()
        registerReceivers()
    }

    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateDataCustomer, IntentFilter("ACTION_UPDATE_STORE_CODE"))
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateDataCustomer)
    }

    /**
     * On a store code change, it fetches again, showing the loader only when nothing is displayed
     * yet. Any exception is swallowed.
     */
    private val receiverUpdateDataCustomer = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                Log.v("CategoryFragment", "receiverUpdateDataCustomer promotion")
                onCatalogProduct(adapter.count == 0)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Hides the error layout and fetches again; the loader appears only when the adapter is empty.
     */
    private val errorListener: () -> Unit = {
        Log.v("product", "click retry error - section.itemCount${adapter.count}")
        onShowError(false)
        onCatalogProduct(adapter.count == 0)
    }

    /**
     * Chooses the same screens and passes the same extras as NewPromotionFragment.goToDetail.
     */
    private fun goToDetail(product: ProductEntity) {
        val intent = if (!isAnotherChannel) {
            Intent(context, ProductDetailActivity::class.java)
        } else {
            Intent(context, DetailProductChannelActivity::class.java).also {
                it.putExtra("regular_price", product.regularPrice)
                it.putExtra("terms_and_conditions", product.termsConditions)
            }
        }
        intent.also {
            it.putExtra("productId", product.entityId)
            it.putExtra("typeId", product.typeId)
            it.putExtra("name", product.name)
            it.putExtra("thumbnail", product.thumbnail)
            it.putExtra("image", product.image.toString())
            it.putExtra("is_favourite", product.isFavorite)
            it.putExtra("points", product.points)
            it.putExtra("price", product.originalPrice)
            it.putExtra("is_cyber", product.isCyber)
            startActivityForResult(it, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
        }
    }


    private val observerProduct = Observer<List<ProductEntity>> { products ->
        //setting the items to the page adapter
        binding.pagerHCVP.dataSet = products
        // Setting NORMAL runs the state handler, which pushes dataSet into the adapter.
        binding.pagerHCVP.state = LIST_STATE.NORMAL
        if (isFirstTime) {
            Log.v("product", "isFirstTime")
            isFirstTime = false
            onCatalogProduct(products.isEmpty())
        }
    }

    private fun loadProducts() {
        binding.pagerHCVP.setAdapter(adapter)
        binding.pagerHCVP.setMinPageScaleOffset(-40f)
        // LOADING shows the loader and hides the error. NORMAL hides both and copies dataSet into
        // the adapter. ERROR hides the loader, shows the error layout and reports the pager's
        // error text. Other states are ignored.
        binding.pagerHCVP.changeStateHandler = {
            Log.v("product", "state recycler: ${it.name}")
            when (it) {
                LIST_STATE.LOADING -> {
                    Log.v("product", "NORMAL isLoading ${binding.pagerHCVP.isLoading}")
                    onLoader(true)
                    onShowError(false)
                }
                LIST_STATE.NORMAL -> {
                    onLoader(false)
                    onShowError(false)
                    Log.v("product", "NORMAL isLoading ${binding.pagerHCVP.isLoading}")
                    adapter.update(binding.pagerHCVP.dataSet)
                }
                LIST_STATE.ERROR -> {
                    Log.v("product", "NORMAL isLoading ${binding.pagerHCVP.isLoading}")
                    onLoader(false)
                    binding.pagerHCVP.previousState
                    onShowError(true)
                    // onError also writes the message into titleTV.
                    onError(binding.pagerHCVP.error)
                }
                else -> {}
            }
        }
    }

    /**
     * Awaits the deferred LiveData from the view model, then observes it with the view's
     * lifecycle, so observation ends when the view is destroyed.
     */
    private fun productsUI() = launch {
        Log.v("product", "productsUI")
        viewModel.products.await().observe(viewLifecycleOwner, observerProduct)
    }

    override fun onCatalogProduct(showLoader: Boolean) {
        launch {
            catalogProductLaunch(showLoader)
        }
    }

    /**
     * Sets LOADING first only when asked. SUCCESS only logs here, since the list shown comes from
     * the observed LiveData. TOKEN_EXPIRED logs out and opens the welcome screen. ERROR stores the
     * message, or a generic resource string when it is null, and switches the pager to ERROR.
     * Other statuses do nothing.
     */
    private suspend fun catalogProductLaunch(showLoader: Boolean) {
        if (showLoader) binding.pagerHCVP.state = LIST_STATE.LOADING
        val response = viewModel.products()
        when (response.status) {
            Resource.Status.SUCCESS -> Log.v("product", "catalogProductLaunch success")
            Resource.Status.TOKEN_EXPIRED -> {
                //logout
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true)
            }
            Resource.Status.ERROR -> {
                Log.v("product", "catalogProductLaunch error: ${response.message}")
                val message = response.message ?: BembosApp.instance.resources.getString(
                    R.string.message_error_unexpected
                )
                binding.pagerHCVP.error = message
                binding.pagerHCVP.state = LIST_STATE.ERROR
            }
            else -> {}
        }
    }

    override fun onLoader(show: Boolean) {
        Log.v(TAG, "onLoader: $show")
        if(show) binding.loadingRL.visibility = View.VISIBLE else binding.loadingRL.visibility = View.GONE
    }

    private fun onShowError(show: Boolean) {
        if (show) binding.errorLayout.visibility = View.VISIBLE else binding.errorLayout.visibility = View.GONE
    }

    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(
            firebaseAnalytics = firebaseAnalytics,
            screen = javaClass.simpleName,
            message = error
        )
        // Besides the analytics event, the error text replaces titleTV.
        binding.titleTV.text = error
    }

    /**
     * With a back arrow, it shows the return icon wired to back press; without one, the toolbar
     * gets marginPx(100f) instead.
     */
    private fun setupToolbar() {

        binding.toolbar.txtToolbar.text = resources.getString(R.string.title_fragment_promotion)
        if (hasArrowBack) {
            binding.toolbar.root.also {
                it.navigationIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.arrow_return)
                it.setNavigationIcon(R.drawable.arrow_return)
                it.setNavigationOnClickListener {
                    activity?.onBackPressed()
                }
            }
        } else {
            binding.toolbar.root.marginPx(100f)
        }
        // Cyber styling applies only when the cyber flag is on and the stored category id equals
        // parentId as a string; a null parentId compares as "null".
        if (PreferencesUtil.isCyberWow && PreferencesUtil.cyberWowCategoryId == this.parentId.toString()) {
            var colorTheme = ContextCompat.getColor(requireContext(), R.color.cyber_wow_color)
            // Falls back to the cyber color resource when Color.parseColor rejects the stored
            // theme string.
            try {
                colorTheme = Color.parseColor(PreferencesUtil.cyberWowColorTheme)
            } catch (e: Exception) {
                Log.v("CategoryItem", "wrong color")
            }

            binding.toolbar.txtToolbar.also {
                it.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                it.text = getString(R.string.promotions_online_cyber).uppercase()
            }
            binding.wowPhraseTV.also {
                it.setTextColor(colorTheme)
            }
            binding.wowPhraseTV.text = PreferencesUtil.cyberWowCategoryPhrase

            // Clears the icon first, and loads the white-theme icon only when its value is not
            // empty, with the blue wow drawable as placeholder and error image. The view is made
            // visible either way.
            if (PreferencesUtil.isCyberWowIconsActive) {
                binding.toolbar.wowIV.also { iv ->
                    iv.setImageDrawable(null)
                    val iconThemeWhite = PreferencesUtil.cyberWowIconThemeWhite
                    if (iconThemeWhite != "") {
                        Glide.with(requireContext())
                            .load(iconThemeWhite)
                            .apply(GlideHelper.getRequestOptions(R.drawable.ic_wow_blue, R.drawable.ic_wow_blue))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.toolbar.wowIV)
                    }

                    iv.visibility = View.VISIBLE
                }
            }
            binding.toolbar.promotionsMCV.setCardBackgroundColor(colorTheme)
        } else {
            // Outside cyber mode, the wow icon is hidden.
            binding.toolbar.wowIV.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceivers()
    }
}
