/*
 * Shows the menu screen: a two-column grid of categories, a toolbar with a notification badge, and
 * a panel with the current shipping method and address. onViewCreated builds the view model, wires
 * click listeners, registers three local broadcast receivers (removed again in onDestroyView),
 * switches the grid to LOADING with placeholder items and then observes the view model's category
 * list. Each emission is turned into items, stored in the recycler's dataSet and the state is set
 * to NORMAL; the state handler then installs a new adapter. Tapping a category logs analytics and
 * stacks either a category or a promotion screen over the nav host. The address panel is rebuilt
 * from PreferencesUtil on every resume and whenever the store-code broadcast arrives.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.FragmentMenuBinding
import com.sybebex.projects.bembos.ui.factory.MenuViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.CategoryFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.items.CategoryTemplateItem
import com.sybebex.projects.bembos.ui.presentation.notification.view.fragment.NotificationsFragment
import com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments.NewPromotionFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.StateRecyclerView
import com.sybebex.projects.bembos.ui.utils.addCategoryListener
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.utils.toCategoryItem
import com.sybebex.projects.bembos.ui.viewmodel.MenuViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Dependencies come from Kodein. viewModel is only assigned in onViewCreated, so nothing may read
 * it before the view exists.
 */
class MenuFragment : BaseFragment(R.layout.fragment_menu, false), KodeinAware {

    override val kodein by kodein()

    private val factory: MenuViewModelFactory by instance()
    private val binding: FragmentMenuBinding by viewBinding(FragmentMenuBinding::bind)
    private lateinit var viewModel: MenuViewModel

    private val fragmentTag = "MenuFragment"

    /**
     * Defaults for the panel label; loadAddress restores these exact values whenever no customer
     * shipping method code is stored.
     */
    private var shippingMethodName = "DELIVERY"
    private var shippingMethodCode = "tablerate_bestway"

    /**
     * Created without a looper argument, so it posts to the looper of the thread that built the
     * fragment; only used to delay the badge animation.
     */
    private val handler = Handler()

    /**
     * Four placeholders, which fill two rows of the two-column grid while LOADING; the same
     * instances are reused each time loading is shown.
     */
    private val listLoading =
        listOf(
            CategoryTemplateItem(), CategoryTemplateItem(),
            CategoryTemplateItem(), CategoryTemplateItem()
        )
    /**
     * A var because the state handler replaces the whole adapter on each state change instead of
     * updating the existing one.
     */
    private var groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)
        Timber.tag(fragmentTag).v("onViewCreated")
        viewModel = ViewModelProvider(this, factory).get(MenuViewModel::class.java)
        setupToolbar()

        notificationView()
        registerReceivers()

        binding.recyclerViewMenu.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 2)
            setHasFixedSize(false)
            // Keeps up to 20 off-screen item views cached.
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupAdapter
        }

        // Set before the first state assignment below. LOADING builds an adapter from the
        // placeholders, NORMAL from the recycler's dataSet; any other state keeps the adapter
        // already attached.
        binding.recyclerViewMenu.changeStateHandler = {
            Timber.tag("Category").v("state recycler: ${it.name}")
            when (it) {
                StateRecyclerView.LIST_STATE.LOADING -> {
                    groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
                        addAll(listLoading)
                    }
                    binding.recyclerViewMenu.adapter = groupAdapter
                }
                // Reads dataSet, so callers must store the new items in dataSet before switching
                // to NORMAL, as the observer does.
                StateRecyclerView.LIST_STATE.NORMAL -> {
                    Timber.tag("category")
                        .v("change state: data: ${binding.recyclerViewMenu.dataSet}")
                    groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
                        addAll(binding.recyclerViewMenu.dataSet)
                    }
                    binding.recyclerViewMenu.adapter = groupAdapter
                }
                else -> {
                }
            }
        }

        // Starts with placeholders until the first category list arrives through the observer.
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.LOADING
        loadNotification()
        categoriesUI()

        Timber.tag(fragmentTag)
            .v("PreferencesUtil.isShippingMethodSingular(): ${PreferencesUtil.isShippingMethodSingular}")

        // The "change" link is hidden when the shipping method is singular; the address card below
        // still opens the shipping dialog.
        binding.infoAddressL.changeTV.isGone = PreferencesUtil.isShippingMethodSingular

    }


    /**
     * Converts entities to grid items and attaches itemCl so taps reach navigation. dataSet is
     * written before the state change because NORMAL rebuilds the adapter from it. An empty list
     * gives an empty grid with no placeholders.
     */
    private val observer = Observer<List<CategoryEntity>> {
        Timber.tag("category").v("observer: count: ${it.count()}")
        val list = it.toCategoryItem().apply {
            addCategoryListener(itemCl)
        }
        binding.recyclerViewMenu.dataSet = list
        binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.NORMAL
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.tag(fragmentTag).v("onActivityCreated")
    }

    /**
     * Refreshes the address panel and re-requests categories after a store change. Any exception
     * thrown while doing so is caught and dropped.
     */
    private var receiverUpdateStoreCode: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(fragmentTag).v("receiverUpdateStoreCode")
            try {
                loadAddress()
                // Shows the loader only when the grid holds no categories yet; with items already
                // listed, the request runs without replacing them by placeholders.
                onCategoryList(binding.recyclerViewMenu.dataSet.isEmpty())
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Only logged-in users get a badge refresh, and it is animated.
     */
    private var receiverUpdateNotificationCount: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag(fragmentTag).v("receiverUpdateCartCount")
            if (PreferencesUtil.isLogged) loadNotification(animation = true)
        }
    }

    /**
     * Click handler given to every category item. It logs a Firebase SELECT_ITEM and a Facebook
     * VIEWED_CONTENT event with value 0.0 in PEN, then opens the detail screen.
     */
    private val itemCl: (CategoryEntity, Int) -> Unit = { category, position ->
        Timber.tag("category")
            .v("click $position - item: ${category.name} - has subca: ${category.hasSubcategories}}")
        bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to category.id.toString(),
            FirebaseAnalytics.Param.ITEM_NAME to category.name,
            FirebaseAnalytics.Param.CONTENT_TYPE to "CATEGORY"
        ).let {
            AnalyticsHelper.logEvent(firebaseAnalytics, FirebaseAnalytics.Event.SELECT_ITEM, it)
        }

        bundleOf(
            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "CATEGORY",
            AppEventsConstants.EVENT_PARAM_CONTENT to category.name.toString(),
            AppEventsConstants.EVENT_PARAM_CONTENT_ID to category.id.toString(),
            AppEventsConstants.EVENT_PARAM_CURRENCY to "PEN"
        ).let {
            loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 0.0, it)
        }

        var janaqNameApp = category.janaqNameApp ?: ""
        if (janaqNameApp == "") {
            // Title fallback: janaqNameApp unless it is null or empty, then name, then "".
            // Example: janaqNameApp "" and name "Burgers" gives the title "Burgers".
            janaqNameApp = category.name ?: ""
        }

        requireActivity().supportFragmentManager.beginTransaction().apply {
            // A missing level is passed as 0.
            val level = category.level ?: 0
            // Only an explicit false opens CategoryFragment; true or null opens
            // NewPromotionFragment. Both use add plus addToBackStack, so the menu stays underneath
            // and Back returns to it.
            if (category.janaqAppPromoLayout == false) {
                add(
                    R.id.nav_host_fragment,
                    CategoryFragment.newInstance(category.id, level, janaqNameApp)
                ).addToBackStack(null)
                    .commit()
            } else {
                add(R.id.nav_host_fragment, NewPromotionFragment.newInstance(category.id, level, janaqNameApp))
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Refreshes the badge with animation on customer data changes, without the login check used by
     * the notification-count receiver.
     */
    private val receiverUpdateDataCustomer: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            try {
                Timber.tag("MainActivity").v("receiverUpdateDataCustomer MENU")
                loadNotification(animation = true)
            } catch (e: Exception) {
                Timber.tag("HomeFragment")
                    .v("Error receiverUpdateDataCustomer boradcast: ${e.message}")
            }
        }
    }


    /**
     * Awaits the deferred from the view model, then observes the result with viewLifecycleOwner,
     * so emissions stop reaching the observer once the view is destroyed.
     */
    private fun categoriesUI() = launch {
        Timber.tag("category").v("categoriesUI")
        val categories = viewModel.categories
        categories.await().observe(viewLifecycleOwner, observer)
    }

    /**
     * The bell opens notifications for logged-in users and the welcome flow otherwise; both the
     * change link and the address card open the shipping method dialog.
     */
    private fun notificationView() {
        binding.toolbarMain.notificationRL.setOnClickListener {
            if (PreferencesUtil.isLogged) {
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(R.id.nav_host_fragment, NotificationsFragment())
                    .addToBackStack(null)
                    .commit()
            } else {
                RedirectHelper.redirectToWelcome(requireActivity())
            }
        }

        binding.infoAddressL.changeTV.setOnClickListener {
            openSettingShipping()
        }

        binding.infoAddressL.addressMCV.setOnClickListener {
            openSettingShipping()
        }
    }

    private fun openSettingShipping() {
        RedirectHelper.showShippingMethodDialog(requireActivity())
    }


    /**
     * Entry point from the store-code receiver; runs the request in a coroutine through the launch
     * helper.
     */
    fun onCategoryList(showLoader: Boolean) {
        launch {
            categoryListLaunch(showLoader)
        }
    }

    /**
     * On SUCCESS it only logs; the grid is filled by the observer, not here. TOKEN_EXPIRED logs
     * out and redirects to the welcome flow; every other status is ignored.
     */
    private suspend fun categoryListLaunch(showLoader: Boolean) {
        if (showLoader) {
            binding.recyclerViewMenu.state = StateRecyclerView.LIST_STATE.LOADING
        }
        val response = viewModel.categories()
        when (response.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag("HomeFragment").v("broadcast receiverUpdateDataCustomer categoryListLaunch")
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
            }
            else -> {
            }
        }
    }

    /**
     * Called from onViewCreated and paired with unregisterReceivers in onDestroyView, so each view
     * instance holds one registration of each receiver.
     */
    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUpdateStoreCode,
            IntentFilter("ACTION_UPDATE_STORE_CODE")
        )

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUpdateNotificationCount,
            IntentFilter("ACTION_UPDATE_NOTIFICATIONS_COUNT")
        )

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverUpdateDataCustomer,
            IntentFilter("ACTION_UPDATE_DATA_CUSTOMER")
        )
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverUpdateStoreCode)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverUpdateNotificationCount)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverUpdateDataCustomer)
    }

    /**
     * Starts from the default text "Configure su dirección", place "Casa" and the home icon. A
     * store pickup code shows the stored store and hides the type icon. For store orders the label
     * becomes "<method name> - <type name>" and the code field takes the type code. Any other code
     * uses the saved street only when currentAddressId is not -1. An empty stored code resets the
     * label to DELIVERY.
     */
    private fun loadAddress() {
        var address = "Configure su dirección"
        var namePlace = "Casa"
        binding.infoAddressL.iTypeIconIV.visibility = View.VISIBLE
        var icon = PlaceHelper.Types.HOME.ICON
        Timber.tag("current_shipping_code")
            .v("${PreferencesUtil.customerShippingMethodName} - place: ${PreferencesUtil.currentAddressPlace}")
        if (PreferencesUtil.customerShippingMethodCode != "") {
            shippingMethodCode = PreferencesUtil.customerShippingMethodCode
            shippingMethodName = PreferencesUtil.customerShippingMethodName

            when (shippingMethodCode) {
                "storepickup_storepickup" -> {
                    address = PreferencesUtil.currentStoreAddress
                    namePlace = PreferencesUtil.currentStoreName
                    icon = R.drawable.ic_marker_store
                    binding.infoAddressL.iTypeIconIV.visibility = View.GONE
                }
                "storeorder_storeorder" -> {
                    val typeCode = PreferencesUtil.customerTypeShippingMethodCode
                    val typeName = PreferencesUtil.customerTypeShippingMethodName
                    // From here shippingMethodCode holds the sub-type code rather than the stored
                    // method code.
                    shippingMethodCode = typeCode
                    shippingMethodName = "${PreferencesUtil.customerShippingMethodName} - $typeName"

                    address = PreferencesUtil.currentStoreAddress
                    namePlace = PreferencesUtil.currentStoreName
                    icon = R.drawable.ic_marker_store
                }
                else -> {
                    if (PreferencesUtil.currentAddressId != -1) {
                        address = PreferencesUtil.currentAddressStreet
                        namePlace = PlaceHelper.getNamePlace(PreferencesUtil.currentAddressPlace)
                        icon = PlaceHelper.getIconResource(PreferencesUtil.currentAddressType)
                    }
                }
            }
        } else {
            shippingMethodName = "DELIVERY"
            shippingMethodCode = "tablerate_bestway"
        }
        binding.infoAddressL.apply {
            shippingMethodTV.text = shippingMethodName
            iAddressTV.text = address
            iTypeIconIV.setImageResource(icon)
            iTypeNameTV.text = namePlace
        }
    }

    /**
     * Animates only when asked to and when the text actually changes, after a 1300 ms delay.
     * Example: badge "2", count 3, animation true gives setText("3", true) after 1300 ms.
     * Visibility is set at once, so a count of 0 hides the badge immediately.
     */
    private fun loadNotification(animation: Boolean = false) {
        val notificationCount = PreferencesUtil.customerNotificationCount
        val value = notificationCount.toString()
        Timber.tag("HomeFragment").v("Notification count: $value")
        if (animation && binding.toolbarMain.badgeNB.textView.text != value) {
            handler.postDelayed({ binding.toolbarMain.badgeNB.setText(value, animation) }, 1300)
        } else {
            binding.toolbarMain.badgeNB.setText(value, false)
        }
        binding.toolbarMain.badgeNB.isGone = notificationCount <= 0
    }

    /**
     * The toolbar becomes the action bar only when the host is an AppCompatActivity; the title is
     * set either way.
     */
    private fun setupToolbar() {
        if (requireActivity() is AppCompatActivity) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarMain.root)
        }
        binding.toolbarMain.txtToolbar.text = getString(R.string.title_fragment_menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // The Up/home item is consumed with no action.
            android.R.id.home -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rebuilds the address panel on each resume so stored shipping choices made elsewhere show
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        Timber.tag(fragmentTag).v("onResume")
        loadAddress()
        statusBarColor(R.color.colorWhite)
    }

    /**
     * Unregisters the receivers so none of them touches the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceivers()
    }

    companion object {
        @JvmStatic
        val TAG = "MenuFragment"

        public var isFirstLoaded = true
    }
}
