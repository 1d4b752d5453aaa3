/*
 * Drives a promotions screen with a banner slider, a row of subcategory tabs (a TabLayout or three
 * fixed buttons) and a non-swipeable ViewPager2 holding one NewCategoryFragment page per
 * subcategory. onViewCreated builds the view model, sends OnInitData and then OnGetProducts, loads
 * banners and launches flow collectors that run only while the view is RESUMED. Each subcategories
 * value goes to loadData(data), which rebuilds the tabs and the pager. Selecting a tab then
 * highlights the matching button and moves the pager. A store code broadcast or a call to
 * reloadAll requests products again, and attaching or detaching the root view revives or disposes
 * the visible-product analytics queue.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentNewPromotionBinding
import com.sybebex.projects.bembos.databinding.ItemSubcategoryPromoBinding
import com.sybebex.projects.bembos.domain.model.CategoryEntityModel
import com.sybebex.projects.bembos.domain.model.ProductEntityModel
import com.sybebex.projects.bembos.domain.model.toModel
import com.sybebex.projects.bembos.domain.use_case.SubcategoryPromotionData
import com.sybebex.projects.bembos.ui.factory.PromotionViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProduct
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.QueueProductVisible
import com.sybebex.projects.bembos.ui.presentation.cart.view.utils.RangeVisible
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.NewCategoryFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyTemplateItem
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.SliderHomeAdapter
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.DetailProductChannelActivity
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.DataItem
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.PromotionOnlineAdapter
import com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters.PromotionOnlineAdapter2
import com.sybebex.projects.bembos.ui.presentation.promotions.view.items.SubcategoryPromoItem
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SubcategoryPromoType
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.SlotBannerType
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.dp
import com.sybebex.projects.bembos.ui.utils.findFragmentAtPosition
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.margin
import com.sybebex.projects.bembos.ui.utils.px
import com.sybebex.projects.bembos.ui.utils.toSubcategoryItem
import com.sybebex.projects.bembos.ui.viewmodel.PromotionEvent
import com.sybebex.projects.bembos.ui.viewmodel.PromotionViewModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Argument keys. newInstance and onCreate spell these same keys as literals, so a renamed key must
 * be changed in all three places.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"

private const val ARG_HAS_ARROW_BACK = "ARG_HAS_ARROW_BACK"


class NewPromotionFragment : BaseFragment(R.layout.fragment_new_promotion), KodeinAware, IProduct {

    override val kodein by kodein()
    /**
     * Resolved lazily on first access, which happens in onViewCreated when the view model is
     * built.
     */
    private val factory : PromotionViewModelFactory by instance()
    /**
     * Tied to the fragment's view. It is internal so that the collector classes in this package
     * can reach views such as progress.
     */
    internal val binding: FragmentNewPromotionBinding by viewBinding(FragmentNewPromotionBinding::bind)
    /**
     * Assigned in onViewCreated. Reading it earlier, for example from reloadAll, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PromotionViewModel

    /**
     * Last subcategory item picked through handlerSelectionSubcategory. updateAdapterSubcategories
     * looks up its item id to restore the selection.
     */
    private var categorySelected: SubcategoryPromoItem? = null
    /**
     * parentId, parentName and parentLevel are filled from arguments in onCreate. They stay null
     * only when no arguments Bundle was set.
     */
    private var parentId: Int? = null
    private var countSizePrev = 0
    private var parentName: String? = null
    private var parentLevel: Int? = null
    /**
     * A new adapter instance is built by each loadData(data) or initViewPager call rather than
     * updated in place.
     */
    private lateinit var pagerAdapter: SubcategoryPagerAdapter
    /**
     * Passed by initViewPager as the isAnalyicsEnable flag of every page it builds.
     */
    private var isProductsSuccess = false
    private var isProductsObserverCancelled = false
    private var counting: Int = 0
    private var isAnotherChannel = false
    private var hasArrowBack = false
    private var isParsingSubcategories = false
    private var isSettedSubcategories = false
    private var isTabClicked = false
    /**
     * Created in onCreate. It is internal lateinit so that doForScrollItems and the attach
     * listeners can reach it, and those listeners check that it is set before using it.
     */
    internal lateinit var queueProductVisible: QueueProductVisible

    /**
     * subcategoriesSection is added to this adapter only once, on the first onViewCreated;
     * handlerSelectionSubcategory reads and marks items through the section.
     */
    private var subcategoriesAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()
    private val subcategoriesSection = Section()

    /**
     * Registered for ACTION_UPDATE_STORE_CODE local broadcasts between onViewCreated and
     * onDestroyView. It re-requests products, and the catch swallows any exception, including one
     * from an unset viewModel.
     */
    private val receiverUpdateDataCustomer: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                viewModel.onEvent(PromotionEvent.OnGetProducts)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Called by a SubcategoryPromoItem with its entity and index i. It first unmarks the item at
     * indexCategorySelected. It then looks up the section position of the item at i. When that
     * position is -1, i is reset to 0 if out of range, and that item is marked selected before the
     * whole section is redrawn. Finally it scrolls the product list to the entity's
     * positionOnAdapter and remembers the tapped view.
     */
    private val handlerSelectionSubcategory: (SubcategoryPromoItem, CategoryEntity, Int) -> Unit = { view: SubcategoryPromoItem, item: CategoryEntity, i: Int ->
        var pos = i
        Log.v(TAG, "handlerSelectionSubcategory categorySelected != null: ${categorySelected != null}")
        if (indexCategorySelected != -1){
            // A safe cast, so a row of another type at that index yields null and is left
            // untouched.
            val lastItem: SubcategoryPromoItem? = subcategoriesSection.getItem(indexCategorySelected) as? SubcategoryPromoItem
            Log.v(TAG, "handlerSelectionSubcategory lastItem ${lastItem?.item?.name} - $indexCategorySelected")
            lastItem?.setSelected(false)
            if (lastItem != null) {
                subcategoriesSection.notifyItemChanged(indexCategorySelected)
            }
        }

        subcategoriesSection.getPosition(view)
        val selectedItem = subcategoriesSection.getItem(pos)
        val pos3 = subcategoriesSection.getPosition(selectedItem)

        if(pos3 != -1){
            // Found case: only the index is recorded; the item is not marked selected on this
            // branch.
            indexCategorySelected = pos3
        } else {
            // Example: with 3 items and i = 5, the fallback uses position 0.
            if (subcategoriesSection.itemCount <= pos){
                pos = 0
            }
            indexCategorySelected = pos
            (subcategoriesSection.getItem(pos) as? SubcategoryPromoItem)?.setSelected(true)
            subcategoriesSection.notifyChanged()
        }
        binding.root.post {
            // Posted to the root view's message queue, so the scroll runs after the current work,
            // including the redraw requested above. A null layoutManager skips the scroll.
            binding.recyclerView.layoutManager?.scrollToPosition(item.positionOnAdapter)
        }
        categorySelected = view
    }


    private var adapter2: PromotionOnlineAdapter = PromotionOnlineAdapter()
    /**
     * Its itemCount must be above zero for doForScrollItems to record anything.
     */
    private var adapter: PromotionOnlineAdapter2 = PromotionOnlineAdapter2()
    private var isFirstTime: Boolean = true
    private var isSubcategoryAdapterFirstTime = true
    private var subcategories: List<CategoryEntityModel> = listOf()
    private var subcategoriesOriginal: List<CategoryEntityModel> = listOf()
    private var subcategoriesItems: List<SubcategoryPromoItem> = listOf()
    private var products2: MutableList<ProductEntityModel> = mutableListOf()
    /**
     * Rows indexed by RecyclerView position in doForScrollItems. When it is empty,
     * updateAdapterSubcategories hides both tab layouts.
     */
    private var products: List<DataItem> = mutableListOf()

    private var bannerAdapter : SliderHomeAdapter = SliderHomeAdapter()
    /**
     * lateinit: doForScrollItems reads it, so it must be assigned before scroll tracking runs.
     */
    private lateinit var linearManager: LinearLayoutManager
    private var groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Filled once, on the first onViewCreated, with the three ProductLoyaltyTemplateItem
     * placeholders from listLoading, then added to groupAdapter.
     */
    private val loadingSection = Section()
    private val listLoading = listOf(
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem(),
        ProductLoyaltyTemplateItem()
    )
    private var othersCategory : CategoryEntity = CategoryEntity()

    init {
        // Init blocks and property initializers run in declaration order, so othersCategory
        // already exists here; the -1 id matches the value createFragment treats as a null
        // subcategory.
        othersCategory.id = -1
        othersCategory.name = "Otros"
    }

    /**
     * Set by onTabUnselected and reset to -1 by loadData(data). While it is -1, onTabSelected
     * neither logs a transition nor moves the pager.
     */
    private var indexCategorySelectedPrevious: Int = -1
    /**
     * Index in subcategoriesSection of the highlighted item, or -1 when none is highlighted.
     */
    private var indexCategorySelected: Int = -1

    private var banners = listOf<BannerEntity>()
    /**
     * Banner positions already reported as viewed. It is cleared on each bannersUI load, so each
     * position is logged at most once per load.
     */
    private var bannersFirstView = mutableListOf<Int>()
    /**
     * Maps a subcategory id to the positionSubs assigned when it was loaded; initTabLayout
     * reapplies these values when isStaticSubcategories is false.
     */
    private var positionMap: HashMap<Int,Int> = hashMapOf()

    /**
     * Logs the banner selection first. With a shipping method set, it redirects by
     * redirection_type: product passes product_id, category passes category_id, and block passes
     * category_id and identifier; any other type does nothing. Without a shipping method, it shows
     * the shipping method dialog instead.
     */
    private val bannerClickHandler: (BannerEntity, Int) -> Unit = { banner: BannerEntity, pos: Int ->
        AnalyticsHelper.logEventSelectPromotion(firebaseAnalytics, banner, pos, SlotBannerType.PROMOTIONS)
        if (ValidatorHelper.hasShippingMethod())
            when (banner.redirection_type.toString()) {
                "product" -> {
                    RedirectHelper.redirectTo(requireContext(),banner.redirection_type.toString(),banner.product_id.toString())
                }
                "category" -> {
                    RedirectHelper.redirectTo(requireContext(),banner.redirection_type.toString(),banner.category_id.toString())
                }
                "block" -> {
                    RedirectHelper.redirectTo(requireContext(),banner.redirection_type.toString(),banner.category_id.toString(),banner.identifier.toString())
                }
            }
        else
            RedirectHelper.showShippingMethodDialog(requireContext())
    }

    companion object {

        @JvmStatic
        val TAG = "NewPromotionFragment"

        /**
         * Packs the arguments onCreate reads. hasArrowBack defaults to true here, but onCreate
         * falls back to false when the key is absent.
         */
        @JvmStatic
        fun newInstance(
            parentId: Int,
            level: Int,
            name: String,
            isAnotherChannel: Boolean = false,
            hasArrowBack: Boolean = true
        ): NewPromotionFragment {
            val args = Bundle()
            val fragment = NewPromotionFragment()
            args.putInt("ARG_CATEGORY_ID", parentId)
            args.putInt("ARG_CATEGORY_LEVEL", level)
            args.putString("ARG_CATEGORY_NAME", name)
            args.putBoolean("ARG_IS_ANOTHER_CHANNEL", isAnotherChannel)
            args.putBoolean("ARG_HAS_ARROW_BACK", hasArrowBack)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Refresh entry point. It requests products again when the current data has no subcategories
     * or reports an empty product list; otherwise it rebuilds tabs and pager from that data.
     * viewModel must already be set, which happens in onViewCreated.
     */
    fun reloadAll() {
        Timber.tag("GetSubcategoryProducts").v("reloadAll: ${viewModel.subcategories.value}")
        if (viewModel.subcategories.value.subcategories.isEmpty() || viewModel.subcategories.value.isEmptyProductsList)
        {
            Timber.tag("GetSubcategoryProducts").v("reloadAll inside")
            viewModel.onEvent(PromotionEvent.OnGetProducts)
        } else {
            Timber.tag("GetSubcategoryProducts").v("reloadAll else")
            loadData(viewModel.subcategories.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to 0 for id and level, a fixed sample name and false for both
        // flags.
        arguments?.let {
            parentId = it.getInt("ARG_CATEGORY_ID", 0)
            parentLevel = it.getInt("ARG_CATEGORY_LEVEL", 0)
            parentName = it.getString("ARG_CATEGORY_NAME", "Sample Brand")
            isAnotherChannel = it.getBoolean("ARG_IS_ANOTHER_CHANNEL", false)
            hasArrowBack = it.getBoolean("ARG_HAS_ARROW_BACK", false)
        }
        // Built after the arguments are read because it takes parentName, or "-" when that is
        // null. A later title change in setupToolbar does not reach it.
        queueProductVisible = QueueProductVisible(firebaseAnalytics, this::class.java.simpleName,parentName?:"-", useIndexItemFromAttribute = false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorAccent)
        // Scoped to the fragment rather than its view, so the same view model is reused when the
        // view is recreated.
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(PromotionViewModel::class.java)
        viewModel.idCategory = parentId?:0
        // idCategory is set before OnInitData. A missing id or level is sent as 0.
        viewModel.onEvent(PromotionEvent.OnInitData(parentId?:0,parentLevel?:0))
        // Guarded so sections are added only once per fragment instance; a recreated view reuses
        // adapters that already hold them.
        if (isSubcategoryAdapterFirstTime){
            isSubcategoryAdapterFirstTime = false
            subcategoriesAdapter.add(subcategoriesSection)
            loadingSection.addAll(listLoading)
            groupAdapter.add(loadingSection)
        }

        // Disposes the visible-product queue when the root leaves the window and revives it when
        // the root returns. The isInitialized checks avoid UninitializedPropertyAccessException.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                Log.v("ScrollFragment", "view.doOnDetach")
                if (this@NewPromotionFragment::queueProductVisible.isInitialized) queueProductVisible.dispose()
            }
            override fun onViewAttachedToWindow(v: View) {
                Log.v("ScrollFragment", "view.doOnAttach")
                if (this@NewPromotionFragment::queueProductVisible.isInitialized) queueProductVisible.alive()
            }
        })

        setDimensions()
        // setParams registers the tab listener before any collector adds tabs, so the automatic
        // selection of the first added tab reaches it.
        setParams()
        loadData()
        setupToolbar()
        Log.v(TAG,"observerProduct onViewCreated isProductsObserverCancelled: $isProductsObserverCancelled")
        bannersUI()
        // Paired with unregisterReceivers in onDestroyView, so each view holds one registration.
        registerReceivers()
        setObservers()
        // Sent after the collectors are launched, but collection only starts once the view reaches
        // RESUMED.
        viewModel.onEvent(PromotionEvent.OnGetProducts)
    }

    /**
     * Starts four collectors in the view's lifecycle scope. Each one is cancelled when the view
     * drops below RESUMED and restarted on the next resume.
     */
    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on every resume. collectLatest cancels
            // an unfinished loadData when a newer value arrives. A value already loaded for this
            // view is skipped on resume.
            var lastLoadedData: SubcategoryPromotionData? = null
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.subcategories.collectLatest { dataSubcategories ->
                    Timber.tag("GetSubcategoryProducts").v("observers dataSubcategories: $dataSubcategories")
                    // Compared with ==, so which values count as already loaded depends on how
                    // SubcategoryPromotionData defines equality.
                    if (dataSubcategories == lastLoadedData) return@collectLatest
                    lastLoadedData = dataSubcategories
                    loadData(dataSubcategories)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.enableElements.collectLatest {
                    Log.v(NewCategoryFragment::class.java.simpleName, "observer enableElements it: $it - ${this::class.java.simpleName}")
                    // Both banner containers follow the same flag.
                    binding.bannerRL.isVisible = it
                    binding.bannersLL.isVisible = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectProgressBarState returns Nothing, so this block runs until leaving RESUMED
            // cancels it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectProgressBarState() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are received here, but every component branch in PromotionUiEventCollector
            // does nothing.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectPromotionUiEvents() }
        }
    }

    /**
     * Rebuilds the tabs and pager from the given data. Static subcategories show the three fixed
     * buttons and hide the tab strip; otherwise the reverse applies. An empty product list hides
     * both. Each tab is titled with janaqNameApp, or with name when that is null or empty.
     */
    fun loadData(subcategoriesPromotionData: SubcategoryPromotionData) {
        val subcategories = subcategoriesPromotionData.subcategories

        val isStaticSub = subcategoriesPromotionData.isStaticSubcategories
        binding.tabButtonsLayout.isVisible = isStaticSub
        binding.tabLayout.isVisible = !(isStaticSub)
        if (subcategoriesPromotionData.isEmptyProductsList) {
            binding.tabButtonsLayout.isVisible = false
            binding.tabLayout.isVisible = false
        }

        // Resetting to -1 makes the automatic first-tab selection during the rebuild skip logging
        // and pager movement.
        indexCategorySelectedPrevious = -1
        // Cleared first, so the tabs match this list instead of piling up across emissions.
        binding.tabLayout.removeAllTabs()
        for (item in subcategories) {
            val tab = binding.tabLayout.newTab()
            tab.setCustomView(R.layout.item_subcategory_promo)
            var name = item.janaqNameApp.orEmpty()
            if (name == ""){
                name = item.name.orEmpty()
            }
            tab.customView?.findViewById<TextView>(R.id.nameTV)?.apply { text = name }
            binding.tabLayout.addTab(tab)
        }

        // subcategoriesItems backs getSubCategoryNameByIndex, so tab positions index into it.
        subcategoriesItems = subcategories.toSubcategoryItem(handlerSelectionSubcategory)
        // On this path every page gets isAnalyicsEnable = true, and the title falls back to
        // "Promociones Online" when parentName is null.
        pagerAdapter = SubcategoryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, subcategories,
            parentName
                ?: "Promociones Online",
            true,viewModel.categoryId.value, parentName
            )
        // Keeps every page except the current one alive off-screen. Example: 4 subcategories give
        // a limit of 3, and 0 or 1 subcategories give 1, because ViewPager2 rejects 0.
        binding.viewPager.offscreenPageLimit = max(subcategories.size - 1, 1)
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
    }

    /**
     * Sizes the banner container to 47% of the screen width and lifts the slider indicator by 20%
     * of that height. Example: a screen 1080 px wide gives 507.6, so a 507 px banner and a 101 px
     * indicator margin (from 101.52).
     */
    private fun setDimensions() {
        val screenWidth = ScreenHelper.getScreenWidth()
        val cardSize = screenWidth * 0.47

        val dp = resources.getDimensionPixelSize(R.dimen.dp145)
        val dp1 = cardSize * 0.2

        Log.v("HomeFragment","setDimensions 240.px: ${240.px}")
        Log.v("HomeFragment","setDimensions 240.pd: ${240.dp}")
        Log.v("HomeFragment","setDimensions resources.getDimensionPixelSize(R.dimen.dp130): ${resources.getDimensionPixelSize(R.dimen.dp130)}")
        binding.bannerRL.updateLayoutParams {
            height = cardSize.toInt()
        }
        binding.imageSlider.setIndicatorMarginCustom(0,0,0, dp1.toInt())
        binding.indicator.margin(bottom = 20)
    }

    /**
     * Highlights the fixed button whose staticData index equals index and clears the other two.
     * There are three separate whens, so if two indexes coincide, the later match wins. An index
     * that matches none leaves the buttons unchanged.
     */
    private fun setButtonSelection(index: Int) {
        when (index) {
            viewModel.subcategories.value.staticData.indexPersonal -> {
                setTabSelection(binding.personalCV.root, true)
                setTabSelection(binding.forTwoCV.root, false)
                setTabSelection(binding.forShareCV.root, false)
            }
        }
        when (index) {
            viewModel.subcategories.value.staticData.indexForTwo -> {
                setTabSelection(binding.personalCV.root, false)
                setTabSelection(binding.forTwoCV.root, true)
                setTabSelection(binding.forShareCV.root, false)
            }
        }
        when (index) {
            viewModel.subcategories.value.staticData.indexForShare -> {
                setTabSelection(binding.personalCV.root, false)
                setTabSelection(binding.forTwoCV.root, false)
                setTabSelection(binding.forShareCV.root, true)
            }
        }
    }



    /**
     * Labels the three fixed buttons and makes each one select the tab at its staticData index.
     * getTabAt returns null for an out-of-range index, so such a tap does nothing.
     */
    private fun setParams() {
        binding.personalCV.nameTV.text = CategoryHelper.PromotionSubcategories.getNameByType(SubcategoryPromoType.Personal)
        binding.personalCV.root.setOnClickListener {
            binding.tabLayout.getTabAt(viewModel.subcategories.value.staticData.indexPersonal)?.select()
        }
        binding.forTwoCV.nameTV.text = CategoryHelper.PromotionSubcategories.getNameByType(SubcategoryPromoType.Duo)
        binding.forTwoCV.root.setOnClickListener {
            binding.tabLayout.getTabAt(viewModel.subcategories.value.staticData.indexForTwo)?.select()
        }
        binding.forShareCV.nameTV.text = CategoryHelper.PromotionSubcategories.getNameByType(SubcategoryPromoType.ForShare)
        binding.forShareCV.root.setOnClickListener {
            binding.tabLayout.getTabAt(viewModel.subcategories.value.staticData.indexForShare)?.select()
        }

        // The initial highlight comes from whatever data the flow holds at this moment.
        setButtonSelection(viewModel.subcategories.value.staticData.indexPersonal)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Highlights the tab's view and the matching button. Only when a previous index is
            // known (not -1) does it log the transition, make an already created page at the new
            // position reload with analytics, and jump the pager there without animation.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.v("NewPromotion","onTabSelected before binding.tabLayout: ${tab?.position} - ${binding.tabLayout.selectedTabPosition}")
                tab?.let {
                    tab.customView?.let {
                        setTabSelection(it, true)
                        setButtonSelection(binding.tabLayout.selectedTabPosition)
                        if (indexCategorySelectedPrevious != -1) {
                            AnalyticsHelper.logPromotions(firebaseAnalytics, AnalyticsHelper.FLOW_PROMOTIONS, getSubCategoryNameByIndex(indexCategorySelectedPrevious)?:"-", "click_button", getSubCategoryNameByIndex(binding.tabLayout.selectedTabPosition)?:"-")
                            // Returns null when the page fragment has not been created yet; the
                            // pager still moves below.
                            val frag = binding.viewPager.findFragmentAtPosition(childFragmentManager, binding.tabLayout.selectedTabPosition)
                            Log.v("NewPromotionVP","findFragmentAtPosition frag==null: ${frag==null}")
                            (frag as? NewCategoryFragment)?.let {
                                it.reloadProductsSendAnalytics()
                                Log.v("NewPromotionVP", "findFragmentAtPosition found position: ${binding.tabLayout.selectedTabPosition}")
                            }
                            binding.viewPager.setCurrentItem(binding.tabLayout.selectedTabPosition, false)
                        }
                    }
                }
            }

            // Unhighlights the tab and records its position as the previous index, but only while
            // the fragment is visible; a tab unselected while hidden leaves the previous index as
            // it was.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.v("NewPromotion","onTabUnselected before binding.tabLayout: ${tab?.position} - ${binding.tabLayout.selectedTabPosition}")
                tab?.let {
                    tab.customView?.let {
                        setTabSelection(it, false)
                    }
                    if (isVisibleFragment()){
                        indexCategorySelectedPrevious = tab.position
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }





    /**
     * Binds the item_subcategory_promo layout onto the given view, so it needs a view inflated
     * from that layout, such as a tab custom view or a button root. Selected: primary-coloured
     * card and stroke with white text. Unselected: white card and stroke with black text.
     */
    private fun setTabSelection(view: View, selected: Boolean) {
        val binding = ItemSubcategoryPromoBinding.bind(view)
        Log.v("SubcategoryPromoItem","selected: $selected")
        binding.contentMCV.setCardBackgroundColor(ContextCompat.getColor(requireContext(), if (selected) R.color.colorPrimary else android.R.color.white))
        binding.contentMCV.strokeColor = ContextCompat.getColor(requireContext(), if (selected) R.color.colorPrimary else android.R.color.white)
        binding.nameTV.setTextColor(ContextCompat.getColor(requireContext(), if (selected) android.R.color.white else R.color.black))
    }



    private fun createDialogTermsConditions(product: ProductEntity) {
        // The dialog already shown is dismissed first, so only one is open; null terms become an
        // empty message.
        dialog?.dismiss()
        dialog = createDialogInformation(
            title = getString(R.string.terms_conditions_title),
            information = product.termsConditions ?: "" ,
            positiveText = getString(R.string.accept),
            type = GenericDialog.Type.DEFAULT,
            multipleButton = false,
            hasTitle = true
        )
        showDialogFragment(requireActivity(), dialog)
    }


    private fun loadToolbarTitle(){
        // Falls back to the promotions title resource when parentName is null or empty.
        binding.titleTV.text = if (parentName != null && parentName != "") parentName else
            resources.getString(R.string.title_fragment_promotion)
    }


    private fun setupToolbar() {
        // isInvisible keeps the button's space in the layout while it is hidden.
        binding.backBTN.root.isInvisible = !hasArrowBack
        loadToolbarTitle()

        // The stored promotions category id is a string, and a non-numeric value skips the lookup.
        // When that category has a non-empty janaqNameApp, it replaces parentName and the title;
        // pager adapters built afterwards use the new name.
        val categoryId = PreferencesUtil.getCategoryIdPromotions().toIntOrNull()
        if (categoryId != null){
            launch {
                viewModel.getCategoryById(categoryId)?.let {category->
                    val namePromotions = category.janaqNameApp
                    if (namePromotions != null && namePromotions != ""){
                        parentName = namePromotions
                        loadToolbarTitle()
                    }
                }
            }
        }
        binding.backBTN.root.setOnClickListener {
            Log.v("NewPromotion","")
            AnalyticsHelper.logHeader(firebaseAnalytics, AnalyticsHelper.FLOW_HEADER,"Promociones",getSubCategoryNameByIndex(binding.tabLayout.selectedTabPosition)?:"-","click_button","back")
            activity?.onBackPressed()
        }
        binding.searchBTN.root.setOnClickListener {
            AnalyticsHelper.logHeader(firebaseAnalytics, AnalyticsHelper.FLOW_HEADER,"Promociones",getSubCategoryNameByIndex(binding.tabLayout.selectedTabPosition)?:"-","click_button","iniciar_buscador")
            // The fragment is popped before the search broadcast is sent.
            activity?.onBackPressed()
            broadcastLaunchSearchProduct()
        }
    }

    /**
     * Returns the item name for an index inside subcategoriesItems. It returns null for negative
     * or out-of-range indexes, such as index 3 with 3 items, and callers then substitute "-".
     */
    private fun getSubCategoryNameByIndex(index: Int): String? {
        return if (index < subcategoriesItems.size && subcategoriesItems.isNotEmpty() && index > -1){
            subcategoriesItems[index].item.name
        } else
            null
    }

    private fun broadcastLaunchSearchProduct(){
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("ACTION_LAUNCH_SEARCH_PRODUCT"))
    }

    /**
     * Shows a placeholder while viewModel.banners(2) loads. With no banners it hides the banner
     * row and the slider; otherwise it sets up the slider, its page listener and auto cycling, and
     * builds the custom indicator with one dot per banner, starting at 0.
     */
    private fun bannersUI(): Job {
        return launch {
            binding.bannerRL.isVisible = true
            binding.bannersTemplate.root.isVisible = true

            banners = viewModel.banners(2)
            bannersFirstView.clear()
            Log.v("HomeFragment","bannersUI banners: ${banners.size}")

            binding.bannersTemplate.root.isVisible = false
            if (banners.isEmpty()) {
                binding.bannersLL.isVisible = false
                binding.imageSlider.isVisible = false
            } else{
                binding.bannersLL.isVisible = true
                binding.imageSlider.isVisible = true
                bannerAdapter.clickHandler = bannerClickHandler
                // The page listener is cleared before the adapter and data are set and attached
                // again after update.
                binding.imageSlider.setCurrentPageListener(null)
                binding.imageSlider.setIndicatorVisibility(true)
                binding.imageSlider.setSliderAdapter(bannerAdapter)
                bannerAdapter.update(banners)
                binding.imageSlider.setCurrentPageListener { pos ->
                    if (!isSafe()) return@setCurrentPageListener
                    val isVisible = isVisibleFragment()
                    // Guards banners[pos] against positions outside the current list.
                    if (pos < (banners.size) && banners.isNotEmpty()){
                        binding.indicator.animatePageSelected(pos)
                        // Logs a view event once per position, and only while the fragment is
                        // visible. Example: paging 0, 1, 0 logs positions 0 and 1 once each.
                        if (!bannersFirstView.contains(pos) && isVisible){
                            bannersFirstView.add(pos)
                            val banner = banners[pos]
                            AnalyticsHelper.logEventViewPromotion(firebaseAnalytics,banner, pos, SlotBannerType.PROMOTIONS)
                        }
                    }
                }

                binding.imageSlider.setInfiniteAdapterEnabled(true)
                binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.imageSlider.autoCycleDirection = SliderView.LAYOUT_DIRECTION_LTR
                binding.imageSlider.setIndicatorSelectedColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                binding.imageSlider.setIndicatorUnselectedColor(ContextCompat.getColor(requireContext(), R.color.greyDot))
                binding.imageSlider.scrollTimeInSec = 5
                binding.imageSlider.startAutoCycle()
                // The slider's own indicator is turned off because binding.indicator shows the
                // dots instead.
                binding.imageSlider.setIndicatorVisibility(false)
                binding.indicator.createIndicators(banners.size, 0)
                Log.v("HomeFragment","bannersUI banners: ${banners.size}")
            }
        }
    }




    /**
     * Fills the subcategory fields. parentLevel is null only when no arguments were given; then
     * the level comes from the category looked up by parentId, and nothing loads if that lookup
     * returns null.
     */
    private fun loadData() {
        if (parentLevel == null){
            launch {
                viewModel.getCategoryById(parentId?:0)?.let {category->
                    parentLevel = category.level
                    loadSubcategories()
                }
            }
        } else {
            loadSubcategories()
        }
    }

    /**
     * Rebuilds the tabs from the subcategories field rather than from flow data. For dynamic
     * subcategories, positionSubs is first restored from positionMap; the list is then sorted, and
     * tabs are titled as in loadData(data).
     */
    private fun initTabLayout(){
        binding.tabLayout.removeAllTabs()
        if (!isStaticSubcategories) {
            for (item in subcategories) {
                if (positionMap.containsKey(item.id)) {
                    val pos = item.positionSubs
                    // The !! holds because containsKey was checked just before.
                    item.positionSubs = positionMap[item.id]!!
                    Timber.tag(TAG).v("loadSubcategoryLaunch initTabLayout2: ${item.name} - positionSubs: ${item.positionSubs} - pos: $pos")
                }
            }
        }
        subcategories = subcategories.sortedBy { it.positionSubs }
        subcategories.forEach { Timber.tag(TAG).v("loadSubcategoryLaunch initTabLayout: ${it.name}  - positionSubs: ${it.positionSubs}") }
        for (item in subcategories) {
            val tab = binding.tabLayout.newTab()
            tab.setCustomView(R.layout.item_subcategory_promo)
            var name = item.janaqNameApp.orEmpty()
            if (name == ""){
                name = item.name.orEmpty()
            }
            tab.customView?.findViewById<TextView>(R.id.nameTV)?.apply { text = name }
            binding.tabLayout.addTab(tab)
        }
    }

    /**
     * Starts true and is read by initTabLayout and updateAdapterSubcategories; loadData(data) uses
     * the flag carried by the flow data instead.
     */
    private var isStaticSubcategories: Boolean = true

    private fun loadSubcategories(){
        launch {
            loadSubcategoryLaunch()
        }
    }

    /**
     * Maps entities to models, sets each positionSubs from position (null becomes 0), records it
     * in positionMap by id and sorts ascending. sortedBy is stable, so equal positions keep the
     * fetched order. Example: positions 2, null, 1 sort as null (0), 1, 2.
     */
    private suspend fun loadSubcategoryLaunch(){
        val subs = viewModel.getSubcategories(parentId?:0,parentLevel?:0)
        subcategoriesOriginal = subs.map { it.toModel() }
        subcategoriesOriginal.forEach {
            it.positionSubs = it.position ?: 0
            positionMap[it.id] = it.positionSubs
        }
        subcategoriesOriginal = subcategoriesOriginal.sortedBy { it.positionSubs }
        subcategories = subcategoriesOriginal
        if (subcategories.isNotEmpty()){
            // Only a non-empty list sets the flag, and nothing here clears it.
            isSettedSubcategories = true
        }
        Log.v(TAG,"loadSubcategoryLaunch-subcategories: ${subcategories.size}")
    }

    /**
     * Restores the selection by categorySelected's id; when nothing is remembered, it selects the
     * first subcategory and remembers its item. If the remembered id is no longer in the list,
     * nothing is marked. It then rebuilds the items, tab visibility, tabs and pager, in that
     * order.
     */
    private fun updateAdapterSubcategories(){
        var isNotifyItemChange = false
        if (categorySelected != null){
            val index = subcategories.indexOfFirst { it.id == categorySelected?.item?.id }
            if (index != -1){
                indexCategorySelected = index
                subcategories[index].selected = true
            }
        }
        else if (subcategories.isNotEmpty()) {
            subcategories[0].selected = true
            indexCategorySelected = 0
            isNotifyItemChange = true
        }

        subcategoriesItems = subcategories.toSubcategoryItem(handlerSelectionSubcategory)
        // isNotifyItemChange is true only on the branch where subcategories was non-empty.
        if (isNotifyItemChange) categorySelected = subcategoriesItems.first()

        binding.tabButtonsLayout.isVisible = isStaticSubcategories
        binding.tabLayout.isVisible = !(isStaticSubcategories)

        if (products.isEmpty()) {
            binding.tabButtonsLayout.isVisible = false
            binding.tabLayout.isVisible = false
        }
        initTabLayout()
        initViewPager()
        isParsingSubcategories = false
    }

    /**
     * Same pager setup as loadData(data), except that the analytics flag comes from
     * isProductsSuccess.
     */
    private fun initViewPager(){
        Log.v("NewPromotion","initViewPager: ${subcategories.size} - isProductsSuccess: $isProductsSuccess")
        pagerAdapter = SubcategoryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, subcategories,
            parentName
                ?: "Promociones Online",
            isProductsSuccess,viewModel.categoryId.value, parentName
        )
        binding.viewPager.offscreenPageLimit = max(subcategories.size - 1, 1)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
    }

    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUpdateDataCustomer,
            IntentFilter("ACTION_UPDATE_STORE_CODE")
        )
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateDataCustomer)
    }

    override fun sendLogScreenView(firebaseAnalytics: FirebaseAnalytics) {
        AnalyticsHelper.logScreenView(firebaseAnalytics, this::class.java.simpleName)
    }

    override fun onLoader(show: Boolean) {
        // Only logs, under PromotionFragment's tag; the progress view is driven by
        // ProgressBarStateCollector instead.
        Log.v(PromotionFragment.TAG, "onLoader: $show")
    }

    /**
     * Uses the channel detail screen when isAnotherChannel is set, adding the regular price and
     * terms extras; otherwise it uses the standard detail screen. Both get the common extras below
     * and report back with REQUEST_CODE_DETAIL_PRODUCT.
     */
    private fun goToDetail(product: ProductEntity) {
        lateinit var intent: Intent
        if (!isAnotherChannel) {
            intent = Intent(context, ProductDetailActivity::class.java)
        }
        else{
            intent = Intent(context, DetailProductChannelActivity::class.java)
            intent.putExtra("regular_price",product.regularPrice)
            intent.putExtra("terms_and_conditions",product.termsConditions)
        }
        intent.putExtra("productId", product.entityId)
        intent.putExtra("typeId", product.typeId)
        intent.putExtra("name", product.name)
        intent.putExtra("thumbnail", product.thumbnail)
        intent.putExtra("image", product.image.toString())
        intent.putExtra("is_favourite",product.isFavorite)
        intent.putExtra("points", product.points)
        intent.putExtra("price", product.originalPrice)
        intent.putExtra("is_cyber",product.isCyber)
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the receiver registered in onViewCreated, keeping registrations paired with
        // views.
        unregisterReceivers()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.v(TAG,"onViewStateRestored")
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.v(TAG,"setMenuVisibility menuVisible: $menuVisible")
    }

    /**
     * Turns the fully visible RecyclerView rows into a range of product indexes and queues it for
     * visibility analytics. It needs the fragment added, linearManager set, a first visible row of
     * 0 or more, items in adapter and the list in NORMAL state. Rows that are not product items
     * are skipped.
     */
    private fun doForScrollItems(){
        Log.v("ScrollFragment","scrollListener isAdded: ${isAdded()} - groupAdapter.itemCount: ${groupAdapter.itemCount} - adapter: ${adapter.itemCount}")
        if (!isAdded()) return
        val firstVisibleReal: Int = linearManager.findFirstVisibleItemPosition()
        if (firstVisibleReal > -1 && adapter.itemCount > 0 && binding.recyclerView.state == StateRecyclerView.LIST_STATE.NORMAL){
            Log.v("SCROLLING", "onScrolled1 inside if - ${linearManager.findFirstVisibleItemPosition()} - ${linearManager.findLastVisibleItemPosition()}")
            Log.v("SCROLLING", "onScrolled1 inside if complete visible - ${linearManager.findFirstCompletelyVisibleItemPosition()} - ${linearManager.findLastCompletelyVisibleItemPosition()}")
            Log.v("SCROLLING", "onScrolled1 inside if - childCount: ${linearManager.childCount}")
            val firstVisible = linearManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = linearManager.findLastCompletelyVisibleItemPosition()
            var firstVisibleItem = -1
            var lastVisibleItem = -1
            // Equal positions mean a single fully visible row; getOrNull also covers a position
            // past the end of products.
            if (firstVisible == lastVisible){
                Log.v("SCROLLING", "onScrolled1 inside firstVisibleReal == lastVisibleReal")
                // No item is fully visible when both positions are -1
                val item = products.getOrNull(firstVisible) as? DataItem.ProductItem
                item?.let {
                    firstVisibleItem = it.index
                    lastVisibleItem = it.index
                }
            } else if (firstVisible <= lastVisible){
                Log.v("SCROLLING", "onScrolled1 inside firstVisibleReal <= lastVisibleReal: $firstVisible-$lastVisible")
                // products is indexed by adapter position, so it must have a row for every visible
                // position.
                for (index in firstVisible..lastVisible){
                    Log.v("SCROLLING", "onScrolled1 inside index: $index")
                    val item = products[index] as? DataItem.ProductItem
                    item?.let {
                        // The first product seen sets the start, and each later product moves the
                        // end. Example: rows 2 to 5, with row 3 not a product and products at rows
                        // 2, 4 and 5 having indexes 7, 8 and 9, give RangeVisible(7, 9).
                        if (firstVisibleItem == -1){
                            firstVisibleItem = it.index
                        } else {
                            lastVisibleItem = it.index
                        }
                        Log.v("SCROLLING", "onScrolled1 inside firstVisible: $firstVisibleItem - lastVisible: $lastVisibleItem")
                    }
                }
                // When only one product is visible, the range collapses to that single index.
                if (lastVisibleItem == -1) lastVisibleItem = firstVisibleItem
            }

            if (firstVisibleItem > -1 && lastVisibleItem > -1){
                Log.v("SCROLLING", "onScrolled1 inside adding firstVisible: $firstVisibleItem - lastVisible: $lastVisibleItem")
                // The range uses DataItem.ProductItem.index values, not row positions.
                queueProductVisible.add(RangeVisible(firstVisibleItem,lastVisibleItem))
            }
        }
    }

    private fun loadDiscountInformation(maxDiscount: Int) {
    }

    override fun onCatalogProduct(showLoader: Boolean) {
    }

    /**
     * Creates one NewCategoryFragment page per list entry, in list order. Pages are owned by
     * childFragmentManager and follow the view's lifecycle, which are passed in by the callers.
     */
    private inner class SubcategoryPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val list: List<CategoryEntityModel>,
        val parentName: String,
        val isAnalyicsEnable: Boolean,
        val itemListId: Int? = null,
        val itemListName: String? = null,
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): NewCategoryFragment {
            // Uses janaqNameApp and falls back to name only when it is null; an empty janaqNameApp
            // is kept here, whereas the tab titles fall back in that case too.
            var name = list[position].janaqNameApp
            if (name == null)
                name = list[position].name.orEmpty()

            // A category replaced by another menu gets a Custom promo type and its own
            // subcategories. Other categories get a type looked up by name and no subcategories.
            val isCustomCategory = list[position].isCategoryReplaceByOtherMenu
            Log.v("PagerDebug", "createFragment name: $name - list[position].isCategoryReplaceByOtherMenu): ${list[position].isCategoryReplaceByOtherMenu}")
            // Every page gets level 2, no remote data loading and no header icon; an id of -1
            // marks the page's subcategory as null.
            return NewCategoryFragment.newInstance(list[position].id,
                2, name,parentName, callRemoteData = false, showIconHeader = false, category = list[position].entity, isAnalyticsEnable = isAnalyicsEnable, searchInSubcategories = true, isSubcategoryNull = list[position].id == -1,
                promosType = if (isCustomCategory) {
                    SubcategoryPromoType.Custom(name)
                } else {
                    CategoryHelper.PromotionSubcategories.getTypeByName(name)
                }, subcategories = if (isCustomCategory) { list[position].subcategories } else { emptyList() },
                itemListId = list[position].id, itemListName = name, subcategory = name, categoryParent = parentName
            )
        }
    }


}
