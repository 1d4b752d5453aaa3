/*
 * Builds and refreshes the home screen of the ordering app: a banner slider, a greeting toolbar, a
 * cart chip, a loyalty card, a featured promotion, a category grid and a child category list. Most
 * values come from PreferencesUtil, and HomeViewModel calls fill them in or correct them; each
 * result is written straight into the view binding. Setup runs in a fixed order: onViewCreated
 * creates the view model and registers local broadcast receivers, and onActivityCreated then loads
 * every section. Broadcasts from other screens rerun the same loaders, so setParams, loadLoyalty,
 * loadNotification and doCloseStoreorder must be safe to call many times. The receivers are
 * unregistered and pending handler posts are dropped in onDestroyView, so no callback reaches the
 * binding after its view is gone.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.databinding.FragmentHomeBinding
import com.sybebex.projects.bembos.ui.factory.HomeViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IHome
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.MakeOrderFragment
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.CartActivity
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.CategoryFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardViewType
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments.LoyaltyFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryListCallback
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryListFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryOrigin
import com.sybebex.projects.bembos.ui.presentation.main.view.CategoryType
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.SliderHomeAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.items.CategoryTemplateItem
import com.sybebex.projects.bembos.ui.presentation.notification.view.fragment.NotificationsFragment
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments.NewPromotionFragment
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.OnboardingTrackingFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.LoyaltyHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.GuestDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addCategoryListener
import com.sybebex.projects.bembos.ui.utils.dp
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.margin
import com.sybebex.projects.bembos.ui.utils.px
import com.sybebex.projects.bembos.ui.utils.toCategoryItem
import com.sybebex.projects.bembos.ui.viewmodel.HomeViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Home tab fragment. It takes its view model factory from Kodein and implements IHome, so the view
 * model side can report errors, loader state and category-list refreshes back to it.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home, false), KodeinAware, IHome {
    /**
     * Kept after addCategoryListView creates it, so receiverUpdateDataCustomer can ask the same
     * child instance to reload its remote data.
     */
    private var categoryListFragment: CategoryListFragment? = null

    var categoryPromotionEntity: CategoryEntity? = null
    var bannerAdapter = SliderHomeAdapter()

    /**
     * Replaced by a new adapter on every list-state change in loadMenu's changeStateHandler, so
     * other code must not hold on to an old instance.
     */
    private var groupAdapter = GroupAdapter<GroupieViewHolder>()

    private val SCALE_BANNER = 0.44377510040160645

    /**
     * Makes the category observer start the remote refresh in onCategoryList only on its first
     * emission. Later emissions only redraw the grid.
     */
    private var isFirstTime = true

    private var dialogGuestt: GuestDialog? = null
    var banners: List<BannerEntity> = emptyList()
    var bannersFirstView: List<Int> = arrayListOf()

    override val kodein by kodein()
    private val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    private val factory: HomeViewModelFactory by instance()
    /**
     * Assigned in onViewCreated. Every loader that reads viewModel, and every receiver that leads
     * to one, must run after that point or it throws for an uninitialized lateinit.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * Four placeholder cards that the grid shows while its state is LOADING, so the menu area
     * keeps its shape before real categories arrive.
     */
    private val listLoading = listOf(
        CategoryTemplateItem(),
        CategoryTemplateItem(),
        CategoryTemplateItem(),
        CategoryTemplateItem()
    )

    /**
     * Receivers are registered here, after the view exists, because their callbacks write to the
     * binding. unregisterReceivers in onDestroyView is the matching step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)
        viewModel = ViewModelProvider(this, factory).get(HomeViewModel::class.java)
        ButterKnife.bind(this, binding.root)
        // Also registers informationCard's own receivers, which is why binding must already be
        // bound when this runs.
        registerReceivers()
    }

    /**
     * Order matters here: setDimensions sizes the header before content loads, and loadMenu
     * installs the grid's changeStateHandler before the state is set to LOADING below. If the
     * state were set first, no handler would swap in the placeholders.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag(TAG).v("onActivityCreated")
        setDimensions()
        setParams()
        loadNoQueues()
        // When the companion flag isFirstLoad is false, the badge may animate to the new count.
        // When it is true, the count is set immediately.
        if (!isFirstLoad) {
            loadNotification(animation = true)
        } else {
            loadNotification()
        }
        loadLoyalty()
        loadMenu()
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.LOADING
        loadPromoCyberWow()
        loadPromotion()
        bannersUI()

        addCategoryListView()
        // The shipping-method card action opens MakeOrderFragment as a result-returning screen
        // with request code 1300.
        binding.informationCard.editShippingMethodListener = {
            val makeOrderFragment = MakeOrderFragment.newInstance()
            makeOrderFragment.showFragmentForResult(this, 1300)
        }
        // The address action logs a Home analytics click and then opens the shipping-method
        // dialog.
        binding.informationCard.editAddressListener = {
            AnalyticsHelper.logHome(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "Método de envío",
                action = "click_button",
                value = "Editar",
            )
            if (PreferencesUtil.getCustomerShippingMethodCode() == "storeorder_storeorder") {
                RedirectHelper.showShippingMethodDialog(requireActivity(), showStoreorderSelected = true)
            } else {
                RedirectHelper.showShippingMethodDialog(requireActivity())
            }
        }

        binding.informationCard.trackingOrderListener = {
            Timber.tag("Tracking").v("trackingOrderListener")
            openOnboardingTracking()
        }
    }

    /**
     * A null order id becomes an empty string, because OnboardingTrackingFragment.newInstance
     * takes a non-null value.
     */
    fun openOnboardingTracking(orderId: String? = null) {
        val onboardingTrackingFragment = OnboardingTrackingFragment.newInstance(orderId = orderId ?: "")
        showFragment(onboardingTrackingFragment, onboardingTrackingFragment::class.java.simpleName)
    }

    private fun replaceFragment(f: Fragment, tag: String) {
        requireActivity().supportFragmentManager.apply {
            beginTransaction().apply {
                add(R.id.nav_host_fragment, f, tag)
                addToBackStack(null)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Hosts CategoryListFragment as a child fragment. Its callbacks hop to the main thread through
     * Coroutines.main before they touch this fragment's UI.
     */
    private fun addCategoryListView() {
        categoryListFragment = CategoryListFragment.newInstance(
            CategoryType.basic,
            CategoryOrigin.home,
            object : CategoryListCallback {
                override fun propagateError(error: String?) {
                    Coroutines.main { this@HomeFragment.onError(error.orEmpty()) }
                }

                override fun openCategoryPromotion(category: CategoryEntity) {
                    Coroutines.main { this@HomeFragment.openCategoryPromotion(category = category) }
                }
            }
        )
        // Uses replace instead of add, so running this again swaps the child in the container
        // rather than stacking a second list.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.categoryListFragment,
            categoryListFragment!!,
            CreditCardFragment.javaClass.name
        )
        transaction.commit()
    }

    /**
     * Awaits the deferred LiveData from the view model and observes it with viewLifecycleOwner, so
     * the observer is removed automatically when the view is destroyed.
     */
    private fun categoriesUI() = launch {
        Timber.tag("category").v("categoriesUI")
        val cats = viewModel.categories
        cats.await().observe(viewLifecycleOwner, observer)
    }

    /**
     * Reads the cart total cached in preferences only; no network call. A total of exactly 0f
     * switches the chip to its empty style.
     */
    private fun loadCartInformation() {
        Timber.tag(TAG).v("loadBadge")
        val total = PreferencesUtil.getCartTotal()
        Timber.tag(TAG).v("loadCartInformation total: $total")
        // The label is the currency prefix plus the total formatted by
        // ProductDetailHelper.convertMoneyString.
        binding.totalCartTV.text =
            "S/ ${ProductDetailHelper.convertMoneyString(total.toString())}"
        loadCardInformationViews(total == 0f)
    }

    /**
     * Two visual states for the cart chip. Empty gives a white card with radius dp25, a black icon
     * and the cartEmpty view. Non-empty gives a red card with radius dp15, a white icon and the
     * cartNoEmpty view. Exactly one of the two child views is visible.
     */
    private fun loadCardInformationViews(empty: Boolean) {
        Timber.tag("HomeFragment")
            .v("cartTotalItemsUI receiverUpdateCartTotal loadCardInformationViews empty: %s", empty)
        binding.cartMCV.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (empty) android.R.color.white
                else R.color.colorRed
            )
        )
        binding.cartMCV.radius =
            resources.getDimension(
                if (empty) R.dimen.dp25
                else R.dimen.dp15
            )
        binding.cartIV.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (empty) R.color.black
                else android.R.color.white
            )
        )
        binding.cartNoEmpty.visibility = if (empty) View.GONE else View.VISIBLE
        binding.cartEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Created on the thread that builds the fragment (the main looper). Used to delay badge
     * updates, and cleared in onDestroyView.
     */
    private val handler = Handler()

    /**
     * Runs on ACTION_UPDATE_TOOLBAR. It redraws the greeting and cart through setParams and then
     * the loyalty card. Exceptions are logged rather than allowed to crash the receiver.
     */
    private var receiverUpdateToolbar = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateToolbar")
            try {
                setParams()
                loadLoyalty()
            } catch (e: Exception) {
                Timber.tag(TAG).v("HOMEFRAG Error loyalty boradcast: ${e.message}")
            }
        }
    }

    /**
     * Runs on ACTION_UPDATE_CART_TOTAL and asks the server for the current cart total through
     * cartTotalItemsUI.
     */
    private val receiverUpdateCartTotal = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateCartTotal")
            try {
                cartTotalItemsUI()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs on ACTION_UPDATE_LOYALTY_POINTS. It redraws only the loyalty card from the points
     * stored in preferences.
     */
    private val receiverUpdatePoints = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdatePoints")
            try {
                loadLoyalty()
            } catch (e: Exception) {
                Timber.tag(TAG).v("HOMEFRAG Error loyalty boradcast: ${e.message}")
            }
        }
    }

    /**
     * Runs on ACTION_UPDATE_DATA_CUSTOMER, such as after a login or profile change. It refreshes
     * the toolbar, cart, badge, loyalty, child category list and featured promotion in one pass,
     * which is everything that depends on the customer.
     */
    private val receiverUpdateDataCustomer = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Timber.tag(TAG).v("receiverUpdateDataCustomer")
            try {
                Timber.tag(TAG).v("HOMEFRAG broadcast receiverUpdateDataCustomer")
                setParams()
                if (!isFirstLoad) {
                    loadNotification(animation = true)
                } else {
                    loadNotification()
                }
                loadLoyalty()
                Timber.tag(TAG).v("HOMEFRAG broadcast receiverUpdateDataCustomer: ${binding.recyclerViewMenu.dataSet.isEmpty()}")
                categoryListFragment?.callRemoteData()
                loadPromotion()
            } catch (e: Exception) {
                Timber.tag(TAG).v("HOMEFRAG Error receiverUpdateDataCustomer boradcast: ${e.message}")
            }
        }
    }

    /**
     * Runs on ACTION_UPDATE_NOTIFICATIONS_COUNT. It always asks for the animated badge path, and
     * loadNotification still skips the animation when the text has not changed.
     */
    private var receiverUpdateNotificationCount = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateNotificationCount")
            Timber.tag("MainActivity").v("HOMEFRAG receiverUpdateCartCount")
            loadNotification(animation = true)
        }
    }

    /**
     * Runs on ACTION_UPDATE_STORE_CODE. This fragment also sends that action from
     * broadcastUpdateStoreCode, so clearing the store after a quote deletion reloads the category
     * grid here when the user is logged in.
     */
    private var receiverUpdateStoreCode = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateStoreCode")
            Timber.tag("MainActivity").v("HOMEFRAG receiverUpdateStoreCode")
            if (PreferencesUtil.isLogged()) {
                // Shows the placeholder grid while the categories are fetched again for the new
                // store.
                onCategoryList(showLoader = true)
            }
        }
    }

    /**
     * Runs on ACTION_UPDATE_CART_COUNT and redraws the chip from the cached total only.
     */
    private val receiverUpdateCartCount = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateCartCount")
            loadCartInformation()
        }
    }

    /**
     * Runs on ACTION_UPDATE_STATUS_STORE. It closes the storeorder flow, which resets the cart and
     * deletes the server-side quote.
     */
    private val receiverUpdateDeleteItems = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateDeleteItems")
            doCloseStoreorder()
        }
    }

    /**
     * Runs on ACTION_LAUNCH_STOREORDER_WEB_VIEW. It opens the storeorder web view through
     * resultLauncher, so the storeorder is closed when that screen returns.
     */
    private val receiverLaunchStoreorderWebView = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(TAG).v("receiverUpdateStatusStore")
            RedirectHelper.startStoreorderWebView(requireContext(), "", resultLauncher)
        }
    }

    /**
     * Click handler for category cards, also reused by product search. It logs a select_item
     * analytics event and a content-view event through loggerFacebook. The title is janaqNameApp,
     * or name when that is null or empty. A fixed urlKey marks the category as served by another
     * channel.
     */
    private val categoryListener: (CategoryEntity, Int) -> Unit = { category, i ->
        Timber.tag("category").v("click  - item: ${category.name} - has subca: ${category.hasSubcategories}}")
        val bundle = Bundle()
        bundle.putString("item_id", category.id.toString())
        bundle.putString("item_name", category.name)
        bundle.putString("content_type", "CATEGORY")
        AnalyticsHelper.logEvent(firebaseAnalytics, "select_item", bundle)
        val facebookBundle = Bundle()
        facebookBundle.putString("fb_content_type", "CATEGORY")
        facebookBundle.putString("fb_content", category.name.toString())
        facebookBundle.putString("fb_content_id", category.id.toString())
        facebookBundle.putString("fb_currency", "PEN")
        loggerFacebook.logEvent("fb_mobile_content_view", 0.0, facebookBundle)
        val isAnotherChannel = category.urlKey == "promociones-por-otros-canales"
        Timber.tag(TAG).v("isAnotherChannel: $isAnotherChannel - category.urlKey: ${category.urlKey}")

        var categoryName = category.janaqNameApp ?: ""
        if (categoryName == "") categoryName = category.name ?: ""
        val ft: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        if (category.janaqAppPromoLayout == false) {
            // Only an explicit false for janaqAppPromoLayout opens a plain CategoryFragment, with
            // level defaulting to 0. Null and true both fall through to the promotions screen.
            ft
                .add(
                    R.id.nav_host_fragment,
                    CategoryFragment.newInstance(
                        category.id,
                        category.level ?: 0,
                        categoryName,
                        isAnotherChannel
                    )
                )
                .addToBackStack(null).commit()
        } else {
            openCategoryPromotion(category = category)
        }
    }

    /**
     * Banner click handler. It logs the promotion selection with the banner's position, then
     * routes on redirection_type if a shipping method is set.
     */
    private val bannerClickHandler: (BannerEntity, Int) -> Unit = { banner, i ->
        AnalyticsHelper.logEventSelectPromotion(firebaseAnalytics, banner, i)
        if (ValidatorHelper.hasShippingMethod()) {
            // The type is compared as a string. "product" passes product_id, "category" resolves
            // the local category first, and "block" passes category_id plus identifier. Any other
            // type, including null (which becomes the text "null"), does nothing.
            when (banner.redirection_type.toString()) {
                "product" -> {
                    RedirectHelper.redirectTo(
                        requireContext(),
                        banner.redirection_type.toString(),
                        banner.product_id.toString()
                    )
                }
                "category" -> {
                    redirectCategory(banner)
                }
                "block" -> {
                    RedirectHelper.redirectTo(
                        requireContext(),
                        banner.redirection_type.toString(),
                        banner.category_id.toString(),
                        banner.identifier.toString()
                    )
                }
            }
        } else {
            // Without a shipping method no redirection happens; the user is asked to choose one
            // first.
            RedirectHelper.showShippingMethodDialog(requireContext())
        }
    }

    /**
     * Muestra las categorías en el menú
     * */
    private val observer = Observer<List<CategoryEntity>> {
        // Fills the category grid. dataSet is set before the state changes to NORMAL, because the
        // NORMAL handler in loadMenu builds the adapter from dataSet.
        Timber.tag("category").v("observer: count: ${it.size}")
        val list = it.toCategoryItem()
        // Attaches categoryListener to every item, so a tap on a grid card follows the same
        // analytics and navigation path as search results.
        list.addCategoryListener(categoryListener)
        binding.recyclerViewMenu.dataSet = list
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.NORMAL
        Timber.tag(TAG).v("broadcast receiverUpdateDataCustomer observer ")

        // On the first emission the remote list is fetched as well. The loader appears only when
        // the cached list is empty, so a cached grid stays visible during the refresh. For
        // example, zero cached items gives showLoader true, and the state goes back to LOADING.
        if (isFirstTime) {
            Timber.tag("category").v("isFirstTime")
            isFirstTime = false
            onCategoryList(showLoader = it.isEmpty())
        }
    }

    /**
     * Sets the notification badge from the count stored in preferences.
     */
    private fun loadNotification(animation: Boolean = false) {
        Timber.tag(TAG).v("loadNotification: $isFirstLoad - animation: $animation")
        val notificationCount: Int = PreferencesUtil.getCustomerNotificationCount()
        val label = notificationCount.toString()
        Timber.tag(TAG).v("Notification count: $label")
        // Animates only when asked and when the shown text differs from the new count. The change
        // is delayed by 1300 ms through handler. For example, a badge showing "2" that receives 3
        // animates to "3" after the delay, while a badge already showing "3" is set at once
        // without animation.
        if (animation && binding.toolbar.badgeNB.textView.text != label) {
            handler.postDelayed({ binding.toolbar.badgeNB.setText(label, animation) }, 1300)
        } else {
            binding.toolbar.badgeNB.setText(label, false)
        }
        // A count of zero or less hides the badge entirely, whatever text it holds.
        binding.toolbar.badgeNB.visibility = if (notificationCount <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Restyles the promotions card for the CyberWow campaign when its preference flag is on.
     * Otherwise it only hides the WOW icon and shows the promotions row.
     */
    private fun loadPromoCyberWow() {
        if (PreferencesUtil.isCyberWow()) {
            // The color resource is the fallback. If the stored theme string cannot be parsed,
            // Color.parseColor throws IllegalArgumentException, the catch logs it, and the
            // resource color stays.
            var color = ContextCompat.getColor(requireContext(), R.color.cyber_wow_color)
            try {
                val themeColor = PreferencesUtil.getCyberWowColorTheme()
                color = Color.parseColor(themeColor)
            } catch (e: Exception) {
                Timber.tag(TAG).v("wrong color")
            }
            binding.promoTitleTV.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            // Builds a three-line upper-cased title: part1 and a newline, part2 tinted with
            // colorAccent, then a newline and part3.
            val maskWow = SpannableStringBuilder()
                .append(getString(R.string.promotions_online_cyber_card_part1).uppercase(Locale.ROOT))
                .append("\n")
            val wowText = getString(R.string.promotions_online_cyber_card_part2).uppercase(Locale.ROOT)
            val wow2Text = getString(R.string.promotions_online_cyber_buenazo_card_part3).uppercase(Locale.ROOT)

            val yellow = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            val foregroundColorSpanWow = ForegroundColorSpan(yellow)

            // The span range is computed after append, so it covers exactly the part2 text. For
            // example, part1 "ABC" gives "ABC\n" of length 4, and appending "WOW" gives length 7,
            // so the span covers 4 to 7. SPAN_INCLUSIVE_EXCLUSIVE keeps later appends, such as the
            // following "\n", out of the span.
            maskWow.append(wowText).setSpan(foregroundColorSpanWow, maskWow.length - wowText.length, maskWow.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            maskWow.append("\n").append(wow2Text)

            binding.promoTitleTV.text = maskWow
            // Three lines, one per title segment. The subtitle is hidden, so the title has the
            // room.
            binding.promoTitleTV.maxLines = 3
            binding.promoSubTitleTV.visibility = View.GONE
            if (PreferencesUtil.isCyberWowIconsActive()) {
                binding.promoWowIV.setImageDrawable(null)
                val cyberWowIconThemeWhite = PreferencesUtil.getCyberWowIconThemeWhite()
                Timber.tag(TAG).v("cyber: $cyberWowIconThemeWhite")
                // Glide loads the remote icon only when a URL is stored. ic_wow_blue is the
                // placeholder shown while it loads.
                if (cyberWowIconThemeWhite != "") {
                    Glide.with(requireContext())
                        .load(cyberWowIconThemeWhite)
                        .apply(GlideHelper.getRequestOptions(placeholder = R.drawable.ic_wow_blue))
                        .into(binding.promoWowIV)
                }
                binding.promoWowIV.visibility = View.GONE
            }
            binding.contentPromotionLL.gravity = Gravity.CENTER
            binding.promotionsLL.visibility = View.VISIBLE
            binding.morePromotionsIV.visibility = View.GONE
            // The campaign color, parsed or fallback, becomes the card background, with white
            // title text over it.
            binding.promotionsMCV.setCardBackgroundColor(color)
        } else {
            binding.promoWowIV.visibility = View.GONE
            binding.promotionsLL.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the featured promotion product whose id is stored in preferences. The card starts with
     * a skeleton template. If the lookup throws, the exception is only logged and the skeleton
     * stays on screen.
     */
    private fun loadPromotion() = launch {

        binding.productPromotionMCV.visibility = View.VISIBLE
        binding.promotionLL.visibility = View.GONE
        binding.promotionTemplate.root.visibility = View.VISIBLE
        try {
            val promotionId = PreferencesUtil.getPromotionId()
            val promotion: ProductEntity? = viewModel.getProduct(promotionId)
            // A missing product hides the whole promotion card instead of leaving the skeleton
            // visible.
            if (promotion != null) {
                binding.promotionLL.visibility = View.VISIBLE
                binding.promotionTemplate.root.visibility = View.GONE
                val urlImage: String = promotion.image.toString()
                Timber.tag(TAG).v("promotion: promotion: %s", promotion)
                val requestOptions: RequestOptions = RequestOptions.centerCropTransform()
                    .placeholder(R.drawable.placeholder_burguer)
                    .error(R.drawable.img_product_default)

                // An empty image URL skips Glide and shows the default product image. A URL that
                // fails to load shows the same image through the error option.
                if (urlImage != "") {
                    Glide.with(requireContext())
                        .load(urlImage)
                        .apply(requestOptions)
                        .into(binding.iconPromotionRIV)
                } else {
                    binding.iconPromotionRIV.setImageResource(R.drawable.img_product_default)
                }
                binding.namePromotionTV.text = promotion.name
                binding.descriptionPromotionTV.text = promotion.description
                // The shown price comes from originalPrice and falls back to "0.00" when it is
                // null.
                val regularPrice =
                    if (promotion.originalPrice == null) "0.00" else ProductDetailHelper.convertMoneyString(
                        promotion.originalPrice.toString()
                    )
                binding.pricePromotionTV.text = "S/ $regularPrice"

                // The struck-through comparison price comes from the product's regularPrice, with
                // the same "0.00" fallback.
                val promotionalPrice =
                    if (promotion.regularPrice == null) "0.00" else ProductDetailHelper.convertMoneyString(
                        promotion.regularPrice.toString()
                    )

                // Both decimal-separator forms of zero, and an empty string, count as no discount,
                // so the percentage below is computed only for a nonzero comparison price.
                val isPromotion: Boolean = when (promotionalPrice) {
                    "", "0,00", "0.00" -> false
                    else -> true
                }

                if (isPromotion) {
                    binding.oldPricePromotionTV.visibility = View.VISIBLE
                    binding.pricePercentTV.visibility = View.VISIBLE
                    binding.oldPricePromotionTV.text = "S/ $promotionalPrice"
                    val regular = regularPrice.replace(",", ".").toDouble()
                    val promotional = promotionalPrice.replace(",", ".").toDouble()
                    // The discount is 100 minus the shown price as a percentage of the comparison
                    // price, truncated by toInt. For example, a shown price of 15.90 and a
                    // comparison price of 20.00 give 1590 / 20 = 79.5, then 100 - 79.5 = 20.5,
                    // which is displayed as "-20%".
                    val percentage = ((regular * 100) / promotional)
                    val percentDisplay = (100 - percentage).toInt()
                    val percentValue = "$percentDisplay"
                    val value = "-$percentValue%"
                    binding.pricePercentTV.text = value
                } else {
                    binding.oldPricePromotionTV.visibility = View.INVISIBLE
                    binding.pricePercentTV.visibility = View.INVISIBLE
                }
                // OR-ing the flag adds the strike-through while keeping the paint flags already
                // set. Doing it on every load does not stack anything.
                binding.oldPricePromotionTV.paintFlags =
                    binding.oldPricePromotionTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val thumbnail: String = promotion.thumbnail.toString()
                // The shipping-method check runs at click time, not at load time, so a method
                // chosen after the card loaded still lets the user through. The extras carry the
                // product fields the detail screen reads, and the result goes to the activity
                // under REQUEST_CODE_DETAIL_PRODUCT.
                binding.purchasePromotionBTN.setOnClickListener {
                    if (ValidatorHelper.hasShippingMethod()) {
                        val intent = Intent(requireContext(), ProductDetailActivity::class.java)
                        intent.putExtra("productId", promotion.entityId)
                        intent.putExtra("typeId", promotion.typeId)
                        intent.putExtra("name", promotion.name)
                        intent.putExtra("thumbnail", thumbnail)
                        intent.putExtra("image", urlImage)
                        intent.putExtra("options", promotion.options)
                        intent.putExtra("price", regularPrice)
                        intent.putExtra("terms_and_conditions", promotion.termsConditions)
                        intent.putExtra("points", promotion.points)
                        intent.putExtra("url", promotion.productUrl.toString())
                        Log.v(TAG, "Promotion: url: ${promotion.productUrl} - points: ${promotion.points}")
                        requireActivity().startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
                    } else {
                        RedirectHelper.showShippingMethodDialog(requireActivity())
                    }
                }
            } else {
                binding.productPromotionMCV.visibility = View.GONE
            }
        } catch (e: Exception) {
            Timber.tag(TAG).v("loadPromotion: error: ${e.message} - ${e.localizedMessage}")
        }
    }

    private fun createDialogGuestInfo(promotion: ProductEntity, thumbnail: String, urlImage: String, regularPrice: String) {
        if (ValidatorHelper.hasShippingMethod()) {
            val intent = Intent(requireContext(), ProductDetailActivity::class.java)
            intent.putExtra("productId", promotion.entityId)
            intent.putExtra("typeId", promotion.typeId)
            intent.putExtra("name", promotion.name)
            intent.putExtra("thumbnail", thumbnail)
            intent.putExtra("image", urlImage)
            intent.putExtra("options", promotion.options)
            intent.putExtra("price", regularPrice)
            intent.putExtra("terms_and_conditions", promotion.termsConditions)
            intent.putExtra("points", promotion.points)
            intent.putExtra("url", promotion.productUrl.toString())
            Timber.tag(TAG).v("Promotion: url: %s", promotion.productUrl.toString())
            requireActivity().startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
        } else {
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

    private fun createDialogGuestInfoBanner(banner: BannerEntity) {
        if (ValidatorHelper.hasShippingMethod()) {
            when (banner.redirection_type.toString()) {
                "product" -> {
                    RedirectHelper.redirectTo(
                        requireContext(),
                        banner.redirection_type.toString(),
                        banner.product_id.toString()
                    )
                }
                "category" -> {
                    val categoryId = banner.category_id?.toIntOrNull() ?: return
                    launch {
                        val category = viewModel.getCategory(categoryId)
                        category ?: return@launch
                        RedirectHelper.redirectTo(
                            requireContext(),
                            banner.redirection_type.toString(),
                            banner.category_id.toString(),
                            categoryEntity = category
                        )
                    }
                }
                "block" -> {
                    RedirectHelper.redirectTo(
                        requireContext(),
                        banner.redirection_type.toString(),
                        banner.category_id.toString(),
                        banner.identifier.toString()
                    )
                }
            }
        } else {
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
     * Held so the dialog's own positive action can dismiss it. Set to null in onDestroyView.
     */
    private var dialogLogout: GenericDialog? = null

    /**
     * Shows a yes/no logout confirmation. Only the positive action does anything here.
     */
    internal fun createDialogLogout() {
        val textPositive = getString(R.string.yes)
        val textNegative = getString(R.string.not)
        dialogLogout = createDialogInformation(
            information = "¿Deseas cerrar sesión?",
            positiveText = textPositive,
            negativeText = textNegative,
            positiveAction = {
                try {
                    // The order on confirm: cancel all app notifications, clear the stored
                    // session, open the welcome screen, then finish the host activity, so the user
                    // cannot navigate back into the logged-in home.
                    NotificationHelper.cancelAll(requireContext())
                    PreferencesUtil.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, callService = true)
                    requireActivity().finish()
                    dialogLogout?.dismiss()
                } catch (e: Exception) {
                }
            }
        )
        showDialogFragment(requireActivity(), dialogLogout)
    }

    /**
     * Registered as a property initializer, which meets the AndroidX rule that
     * registerForActivityResult be called before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.tag(TAG).v("resultLauncher result.resultCode : ${result.resultCode}")
            // The branch compares the result code with itself, so every returning result, whether
            // OK or cancelled, closes the storeorder.
            when (result.resultCode) {
                result.resultCode -> {
                    doCloseStoreorder()
                }
            }
        }

    /**
     * The local storeorder flag is turned off before the remote delete starts, so a later
     * setParams call does not start another close.
     */
    private fun onQuoteDeleteItems() {
        PreferencesUtil.setEnableStoreorder(value = false)
        launch { quoteDeleteItems() }
    }

    /**
     * Sends ACTION_UPDATE_STORE_CODE through LocalBroadcastManager. receiverUpdateStoreCode here
     * and other listeners in the app react to it.
     */
    private fun broadcastUpdateStoreCode() {
        Timber.tag(TAG).v("newaddress - broadcastUpdateStoreCode")
        val intent = Intent("ACTION_UPDATE_STORE_CODE")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Deletes the cart quote on the server, then clears the stored shipping method, address and
     * store whatever the result, so the home screen always falls back to the no-shipping-method
     * state.
     */
    private suspend fun quoteDeleteItems() {
        Timber.tag(TAG).v("quoteDeleteItemsLaunch")

        val result = viewModel.quoteDeleteItems()

        PreferencesUtil.apply {
            setCustomerShippingMethodCode("")
            setCurrentAddressId(null)
            setCurrentAddressStreet("")
            setCurrentStoreId(null)
        }
        // Broadcast after the preferences are cleared, so receivers read the cleared values.
        broadcastUpdateStoreCode()
        when (result.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag(TAG).v("statusStoreLaunch success")
            }
            // An expired token logs the user out through the view model and sends them to the
            // welcome screen with its banner shown.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireContext(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Timber.tag("product").v("statusStoreLaunch error: ${result.message}")
                if (result.message == null) {
                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sets up the category grid with two columns. Nested scrolling is off because the grid sits
     * inside the screen's scrolling layout.
     */
    private fun loadMenu() {
        binding.recyclerViewMenu.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            isNestedScrollingEnabled = false
            adapter = groupAdapter
        }
        // The NORMAL branch rebuilds the adapter from dataSet, which the observer sets first.
        binding.recyclerViewMenu.changeStateHandler = {
            when (it) {
                // LOADING shows a new adapter holding the four listLoading placeholders.
                StateRecyclerView.LIST_STATE.LOADING -> groupAdapter = GroupAdapter<GroupieViewHolder>().apply { addAll(listLoading) }
                StateRecyclerView.LIST_STATE.NORMAL -> groupAdapter = GroupAdapter<GroupieViewHolder>().apply { addAll(binding.recyclerViewMenu.dataSet) }
                else -> {}
            }
            binding.recyclerViewMenu.adapter = groupAdapter
        }
        // Starts observing categories only after the state handler exists, so the first emission
        // already uses it.
        categoriesUI()
    }

    /**
     * Sizes the header from the screen width. The banner is 80 % of the width, and the slider
     * indicator sits at 20 % of the banner height from its bottom.
     */
    private fun setDimensions() {
        val widthScreen = ScreenHelper.getScreenWidth()
        // The information card is taller when order tracking is enabled, using dp195 instead of
        // dp135, to fit the tracking button.
        val heightBottomRelative = if (PreferencesUtil.isEnableButtonTracking())
            resources.getDimensionPixelSize(R.dimen.dp195) else
            resources.getDimensionPixelSize(R.dimen.dp135)

        val bannerHeight = widthScreen * 0.8
        val marginBottom = bannerHeight * 0.2

        Timber.tag(TAG).v("setDimensions 240.px: %s", 240.px)
        Timber.tag(TAG).v("setDimensions 240.pd: %s", 240.dp)
        Timber.tag(TAG).v(
            "setDimensions resources.getDimensionPixelSize(R.dimen.dp130): ${
                resources.getDimensionPixelSize(
                    R.dimen.dp130
                )
            }"
        )

        binding.bannerRL.updateLayoutParams { height = bannerHeight.toInt() }

        // The header container lets the information card overlap the banner by 80 % of the
        // indicator margin. For example, a 1080 px screen gives a banner of 864 px and a margin of
        // 172.8 px. With a 405 px card, the header is 864 + 405 - 138.24 = 1130.76, truncated to
        // 1130 px.
        binding.topRelative.updateLayoutParams {
            height =
                (bannerHeight + heightBottomRelative - 0.8 * marginBottom).toInt()
        }
        // The slider's indicator and the separate indicator view get the same bottom margin, so
        // they line up.
        binding.imageSlider.setIndicatorMarginCustom(0, 0, 0, marginBottom.toInt())
        binding.informationCard.updateLayoutParams { height = heightBottomRelative }
        binding.indicator.margin(bottom = marginBottom.toInt())

        // The cart chip click is wired here, not in setParams, so it is set once per view.
        binding.cartMCV.setOnClickListener {
            AnalyticsHelper.logHome(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "Header",
                action = "click_button",
                value = "Carrito"
            )
            openCart()
        }
    }

    /**
     * Does nothing while the host activity is finishing. Logged-in and guest users follow the same
     * rule: the cart opens only when a shipping method is set, and the shipping-method dialog
     * appears otherwise.
     */
    private fun openCart() {
        if (!requireActivity().isFinishing) {
            val isLogged = PreferencesUtil.isLogged()
            if (isLogged) {
                if (ValidatorHelper.hasShippingMethod()) {
                    val cartIntent = Intent(requireActivity(), CartActivity::class.java)
                    startActivity(cartIntent)
                } else {
                    RedirectHelper.showShippingMethodDialog(requireActivity())
                }
            } else {
                if (ValidatorHelper.hasShippingMethod()) {
                    val cartIntent = Intent(requireActivity(), CartActivity::class.java)
                    startActivity(cartIntent)
                } else {
                    RedirectHelper.showShippingMethodDialog(requireActivity())
                }
            }
        }
    }

    /**
     * Redraws everything that depends on the customer and wires the header and card click
     * listeners; setOnClickListener replaces any earlier one, so repeated calls leave one listener
     * per view. updateTotal controls whether the server is asked for a fresh cart total.
     */
    private fun setParams(updateTotal: Boolean = true) {
        val customerName = PreferencesUtil.getCustomerName()
        Timber.tag(TAG).v("setParams: $customerName")
        // An empty customer name gives "¡Hola!", and a name gives "¡Hola Name!".
        binding.toolbar.welcomeTV.text = StringBuilder("¡Hola")
            .append(if (customerName == "") "!" else " $customerName!").toString()
        binding.informationCard.reloadData()
        binding.informationCard.showTrackingOrder(PreferencesUtil.isEnableButtonTracking())

        // An active storeorder flag closes the storeorder instead of showing the cart, which
        // resets the total to zero and deletes the quote.
        if (PreferencesUtil.isEnableStoreorder()) {
            doCloseStoreorder()
        } else {
            loadCartInformation()
            // onResume passes false, so returning to the screen shows only the cached total.
            // Receivers and first setup pass the default true and also ask the server.
            if (updateTotal) {
                cartTotalItemsUI()
            }
        }

        // The loyalty card opens LoyaltyFragment for logged-in users and logs the current points.
        // Guests are sent to the welcome screen.
        binding.loyaltyMCV.setOnClickListener {
            if (PreferencesUtil.isLogged()) {
                AnalyticsHelper.logHome(
                    firebaseAnalytics = firebaseAnalytics,
                    subSection = "Programa de puntos",
                    action = "click_button",
                    value = PreferencesUtil.getCustomerPoints().toString()
                )
                Timber.tag(TAG).v("loyaltyMCV")
                val loyaltyFragment = LoyaltyFragment.newInstance()
                show(loyaltyFragment, LoyaltyFragment.TAG)
            } else {
                RedirectHelper.redirectToWelcome(requireActivity())
            }
        }
        binding.promotionsMCV.setOnClickListener {
            AnalyticsHelper.logHome(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "Promociones exclusivas",
                action = "click_button",
                value = "Promociones exclusivas"
            )
            openCategoryPromotion()
        }
        binding.profileMCV.setOnClickListener {
            if (PreferencesUtil.isLogged()) {
                AnalyticsHelper.logHome(
                    firebaseAnalytics = firebaseAnalytics,
                    subSection = "Header",
                    action = "click_button",
                    value = "Menú desplegable"
                )
                // The profile sheet's logout action calls back into createDialogLogout, so the
                // confirmation belongs to this fragment.
                val modalTopSheet = ProfileTopSheet().apply {
                    actionLogout = { this@HomeFragment.createDialogLogout() }
                }
                showDialogFragment(activity, modalTopSheet)
            } else {
                RedirectHelper.redirectToWelcome(requireActivity())
            }
        }
        // Notifications open as an added fragment on the back stack for logged-in users only.
        binding.toolbar.notificationRL.setOnClickListener {
            if (PreferencesUtil.isLogged()) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        R.id.nav_host_fragment,
                        NotificationsFragment()
                    )
                    .addToBackStack(null)
                    .commit()
            } else {
                RedirectHelper.redirectToWelcome(requireActivity())
            }
        }
        binding.searchMCV.setOnClickListener {
            AnalyticsHelper.logHome(
                firebaseAnalytics = firebaseAnalytics,
                subSection = "Buscador",
                action = "click_button",
                value = "Inicio de búsqueda"
            )
            openProductSearch()
        }
    }

    /**
     * Shows the storeorder shortcut only when its preference flag is on. Its click opens the
     * shipping dialog with storeorder preselected.
     */
    private fun loadNoQueues() {
        if (PreferencesUtil.isShowNoQueuesButton()) {
            binding.noQueuesLL.visibility = View.VISIBLE
        } else {
            binding.noQueuesLL.visibility = View.GONE
        }

        binding.noQueuesMCV.setOnClickListener {
            RedirectHelper.showShippingMethodDialog(requireContext(), showStoreorderSelected = true)
        }
    }

    /**
     * Banner auto-scrolling runs only while the fragment is resumed. onPause stops it.
     */
    override fun onResume() {
        super.onResume()
        binding.imageSlider.startAutoCycle()
        // Passes false to redraw from cached values without another server call for the cart
        // total.
        setParams(false)
    }

    override fun onPause() {
        super.onPause()
        binding.imageSlider.stopAutoCycle()
    }

    /**
     * Logged-in users see their points, their level labels and the level from loyaltyUI. Guests
     * see a register prompt, and the point views are set to INVISIBLE, which keeps their space so
     * the card layout does not shift.
     */
    private fun loadLoyalty() {
        if (PreferencesUtil.isLogged()) {
            val myPointsLoyalty = PreferencesUtil.getCustomerPoints()
            binding.myPointsLoyaltyTV.text = myPointsLoyalty.toString()
            binding.myPointsLoyaltyTV.visibility = View.VISIBLE
            binding.txtMenuLoyaltyMedida.visibility = View.VISIBLE
            binding.txtMenuLoyaltyPuntosTitulo.visibility = View.VISIBLE
            loyaltyUI()
        } else {
            binding.myPointsLoyaltyTV.visibility = View.INVISIBLE
            binding.nameLoyaltyTV.text = getString(R.string.loyalty_register)
            binding.txtMenuLoyaltyMedida.visibility = View.INVISIBLE
            binding.txtMenuLoyaltyPuntosTitulo.visibility = View.INVISIBLE
            binding.txtMenuLoyaltyEstadoTitulo.text = getString(R.string.loyalty_get_benefits)
        }
    }

    /**
     * Looks up the loyalty level for the stored customer group. A null result or an empty name
     * falls back to the upper-cased FRIENDZONE level name, in the default locale.
     */
    private fun loyaltyUI() = launch {
        val customerGroupId = PreferencesUtil.getCustomerGroupId()
        val loyalty = viewModel.getLoyalty(customerGroupId)
        var nameLoyalty = LoyaltyHelper.LEVEL_NAME.FRIENDZONE.name.uppercase(Locale.getDefault())
        if (loyalty != null && loyalty.name.toString() != "") {
            nameLoyalty = loyalty.name.toString()
        }
        Timber.tag(TAG).v("nameLoyalty: $nameLoyalty")
        binding.nameLoyaltyTV.text = nameLoyalty
        // The icon depends only on the group id, so it is set even when the name fell back to the
        // default.
        binding.iconLoyaltyIV.setImageResource(LoyaltyHelper.getIconResource(customerGroupId))
    }

    /**
     * Opens product search on top of the nav host. A category chosen in search goes through
     * categoryListener with index 0, so it follows the same analytics and navigation path as a
     * grid tap.
     */
    fun openProductSearch(fromHome: Boolean = true) {
        val f = SearchProductFragment.newInstance { category ->
            categoryListener.invoke(category, 0)
        }
        (context as FragmentActivity)
            .supportFragmentManager
            .apply {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(
                        R.id.nav_host_fragment,
                        f,
                        "SearchProductFragment"
                    )
                    .addToBackStack(null)
                    .apply {
                        // findFragmentByTag is called on the activity's fragment manager. The
                        // first open uses commit, and when a search fragment is already present
                        // the commit allows state loss. Both commits run inside launch.
                        if (findFragmentByTag("SearchProductFragment") == null) {
                            launch {
                                commit()
                            }
                        } else {
                            launch {
                                commitAllowingStateLoss()
                            }
                        }
                    }
            }
    }

    /**
     * Opens the promotions screen unless a fragment tagged PromotionFragmentTag is already
     * present, so repeated taps do not stack copies.
     */
    fun openCategoryPromotion(fromHome: Boolean = true, category: CategoryEntity? = null) {
        Timber.tag("PromotionFragment").v("openCategoryPromotion fromHome: $fromHome")
        (context as FragmentActivity)
            .supportFragmentManager
            .apply {
                val ft = beginTransaction()
                val name = "Promociones"
                // A stored id of "0", or a value that is not an integer, falls back to 14. For
                // example, "0" gives 14, "abc" gives 14, and "22" gives 22.
                val categoryId = PreferencesUtil.getCategoryIdPromotions().takeIf { it != "0" }?.toIntOrNull()
                    ?: 14

                if (findFragmentByTag("PromotionFragmentTag") == null) {
                    Timber.tag("PromotionFragment").v("openCategoryPromotion null fragment")
                    val promotionFragment = NewPromotionFragment.newInstance(
                        categoryId,
                        3,
                        name
                    )
                    // From home the transaction uses commit, which throws if the state is already
                    // saved. Otherwise it uses commitAllowingStateLoss. Both run inside launch.
                    if (fromHome) {
                        Timber.tag(TAG).v("searching by id categoryPromotionEntity first")
                        launch {
                            ft.add(R.id.nav_host_fragment, promotionFragment, "PromotionFragmentTag").addToBackStack(null).commit()
                        }
                    } else launch {
                        ft.add(R.id.nav_host_fragment, promotionFragment, "PromotionFragmentTag").addToBackStack(null).commitAllowingStateLoss()
                    }
                } else {
                    Timber.tag("PromotionFragment").v("openCategoryPromotion not null fragment")
                }
            }
    }

    /**
     * Shows the credit-card transaction-error screen, guarded by its tag against duplicates.
     * fromHome picks commit or commitAllowingStateLoss in the same way as openCategoryPromotion.
     */
    fun openCreditCardTransactionError(fromHome: Boolean = true) {
        Timber.tag("CreditCardFragment").v("openCategoryPromotion fromHome: $fromHome")
        (context as FragmentActivity).supportFragmentManager.apply {
            val ft = beginTransaction()
            if (findFragmentByTag("CreditCardFragmentTag") == null) {
                Timber.tag("CreditCardFragment").v("openCategoryPromotion null fragment")
                val promotionFragment = CreditCardFragment.newInstance(CreditCardViewType.transaction_error)
                if (fromHome) ft.add(R.id.nav_host_fragment, promotionFragment, "CreditCardFragmentTag").addToBackStack(null).commit()
                else ft.add(R.id.nav_host_fragment, promotionFragment, "CreditCardFragmentTag").addToBackStack(null).commitAllowingStateLoss()
            } else {
                Timber.tag("PromotionFragment").v("openCategoryPromotion not null fragment")
            }
        }
    }

    /**
     * Opens a CategoryFragment for the given id with level 2 and a fixed title. The tag check
     * stops a second copy from being added while one is present.
     */
    fun openCategoryCategory(fromHome: Boolean = true, categoryId: Int) {
        Timber.tag("CategoryFragment").v("openCategoryCategory fromHome: $fromHome - categoryId: $categoryId")

        (context as FragmentActivity)
            .supportFragmentManager
            .apply {
                val ft = beginTransaction()
                if (findFragmentByTag("CategoryFragmentTag") == null) {
                    Timber.tag("CategoryFragment").v("openCategoryCategory null fragment")
                    val categoryFragment = CategoryFragment.newInstance(
                        categoryId, 2, "Categoría"
                    )
                    if (fromHome) ft.add(R.id.nav_host_fragment, categoryFragment, "CategoryFragmentTag").addToBackStack(null).commit()
                    else ft.add(R.id.nav_host_fragment, categoryFragment, "CategoryFragmentTag").addToBackStack(null).commitAllowingStateLoss()
                } else {
                    Timber.tag("CategoryFragment").v("openCategoryPromotion not null fragment")
                }
            }
    }

    /**
     * Only a REQUEST_CODE_LOGOUT_OUT result with RESULT_OK acts, by showing the logout
     * confirmation. Other request codes are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag(TAG).v("MainActivity onActivityResult $requestCode - resultCode: $resultCode")
        when (requestCode) {
            RequestCodeHelper.Fragment.REQUEST_CODE_LOGOUT_OUT -> {
                Timber.tag(TAG).v("MainActivity RequestCodeHelper.Fragment.REQUEST_CODE_LOGOUT_OUT")
                if (resultCode == Activity.RESULT_OK) {
                    Timber.tag(TAG).v("MainActivity onActivityResult Activity.RESULT_OK")
                    createDialogLogout()
                }
            }
        }
    }

    /**
     * Asks the server for the cart total and caches it.
     */
    private fun cartTotalItemsUI() = launch {
        Timber.tag("HomeFragment").v("cartTotalItemsUI receiverUpdateCartTotal")
        val result = viewModel.quoteTotalItems()

        when (result.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag("HomeFragment").v("cartTotalItemsUI receiverUpdateCartTotal: ${result.data}")
                // Null data, or data that does not parse as a float, returns early and leaves the
                // stored total and the chip unchanged. For example, "25.5" is stored as 25.5f and
                // the chip switches to its non-empty style.
                val data = result.data ?: return@launch
                PreferencesUtil.setCartTotal(data.toFloatOrNull() ?: return@launch)
                loadCartInformation()
            }
            // An expired token logs out and returns to the welcome screen, as the other remote
            // calls in this fragment do.
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                Timber.tag("HomeFragment").v("cartTotalItemsUI error: ${result.message}")
            }
            else -> {
            }
        }
    }

    /**
     * Loads the banners for slot 1, then switches to Main for all slider work.
     */
    private fun bannersUI() = launch {
        val banners = viewModel.banners(1)
        withContext(Dispatchers.Main) {
            // The click handler is set before the adapter is attached and filled, so the first
            // visible banner already responds to taps.
            bannerAdapter.clickHandler = bannerClickHandler
            binding.imageSlider.setSliderAdapter(bannerAdapter)
            bannerAdapter.update(banners)
        }
    }

    /**
     * Adds a fragment over the nav host with the shrink and zoom animations and puts it on the
     * back stack.
     */
    private fun show(fragment: Fragment, tag: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.shrink_enter, R.anim.zoom_exit
            ).add(R.id.nav_host_fragment, fragment, tag).addToBackStack(null).commit()
    }

    /**
     * Fetches categories from the server. On success this method leaves the grid untouched and
     * only logs.
     */
    override fun onCategoryList(showLoader: Boolean) {
        launch {
            // Only the LOADING state is set here. The grid returns to NORMAL only through the
            // observer, so after an error the placeholders stay in place.
            if (showLoader) {
                binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.LOADING
            }
            val result = viewModel.categories()

            when (result.status) {
                Resource.Status.SUCCESS -> {
                    Timber.tag("HomeFragment").v("broadcast receiverUpdateDataCustomer categoryListLaunch")
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
                }
                // A null message is replaced with the generic unexpected-error text, so onError
                // always receives a non-null string.
                Resource.Status.ERROR -> {
                    val message = result.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    onError(message)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Logs a view_error analytics event tagged with this class's simple name, then shows an error
     * dialog.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
        Timber.tag(TAG).v("onError: $error")
        createDialogInformation(
            error,
            GenericDialog.Type.ERROR
        )
    }

    /**
     * Shows or hides the full-screen loading overlay.
     */
    override fun onLoader(show: Boolean) {
        Timber.tag(TAG).v("onLoader: $show")
        if (show) binding.loadingRL.visibility = View.VISIBLE
        else binding.loadingRL.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG).v("onDestroy")
    }

    /**
     * Drops the dialog references and every pending handler post, including the delayed badge
     * update. Then it unregisters the receivers, so no callback touches the destroyed binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag(TAG).v("onDestroyView")
        dialogLogout = null
        dialogGuestt = null
        handler.removeCallbacksAndMessages(null)
        unregisterReceivers()
    }

    /**
     * Opens a banner's category. A category_id that is null or not an integer, or one not found
     * through the view model, ends quietly with no navigation.
     */
    private fun redirectCategory(banner: BannerEntity) {
        val categoryId = banner.category_id?.toIntOrNull() ?: return
        launch {
            val category: CategoryEntity = viewModel.getCategory(categoryId) ?: return@launch
            RedirectHelper.redirectTo(
                requireContext(),
                banner.redirection_type.toString(),
                banner.category_id.toString(),
                categoryEntity = category
            )
        }
    }

    /**
     * Resets the cached total first and redraws the chip right away, so the empty state shows
     * before the remote quote deletion finishes.
     */
    private fun doCloseStoreorder() {
        PreferencesUtil.resetCartTotal()
        loadCartInformation()
        onQuoteDeleteItems()
    }

    /**
     * Each action string is matched to one receiver above. The same instances must be passed to
     * unregisterReceivers, because LocalBroadcastManager unregisters by object.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateToolbar, IntentFilter("ACTION_UPDATE_TOOLBAR"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdatePoints, IntentFilter("ACTION_UPDATE_LOYALTY_POINTS"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateDataCustomer, IntentFilter("ACTION_UPDATE_DATA_CUSTOMER"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateNotificationCount, IntentFilter("ACTION_UPDATE_NOTIFICATIONS_COUNT"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateStoreCode, IntentFilter("ACTION_UPDATE_STORE_CODE"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateCartCount, IntentFilter("ACTION_UPDATE_CART_COUNT"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateDeleteItems, IntentFilter("ACTION_UPDATE_STATUS_STORE"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverLaunchStoreorderWebView, IntentFilter("ACTION_LAUNCH_STOREORDER_WEB_VIEW"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiverUpdateCartTotal, IntentFilter("ACTION_UPDATE_CART_TOTAL"))

        binding.informationCard.registerReceivers()
    }

    /**
     * Unregisters the same nine receivers registered above. informationCard's receivers are not
     * unregistered here.
     */
    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateToolbar)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdatePoints)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateDataCustomer)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateNotificationCount)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateStoreCode)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateCartCount)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateDeleteItems)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverLaunchStoreorderWebView)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiverUpdateCartTotal)
    }

    companion object {
        @JvmStatic
        val TAG = "HomeFragment"

        @JvmStatic
        fun newInstance() = HomeFragment()

        /**
         * Read when choosing whether badge updates animate. The fragment does not set it itself.
         */
        @JvmStatic
        var isFirstLoad = false
    }
}
