/*
 * Hosts the bottom navigation and a fragment container. onCreate adds HomeFragment once, may show
 * the popup banner sheet, and registers a LocalBroadcastManager receiver that onDestroy removes.
 * Intents from launch and from onNewIntent wait in pendingIntent until onResume acts on them,
 * either opening product search or running one queued deep link. Tab taps go through
 * onTabSelected, which clears the back stack before adding the chosen screen, and a back stack
 * listener re-checks the home item once only HomeFragment is left. Results from the shipping
 * method dialog come back through onDialogResult and can switch to the menu tab.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityMainBinding
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.CartActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutFinishActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.PaymentVisaActivity
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.activities.CreditCardTransactionErrorActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.BannerBottomSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.FavoritesFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.HomeFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MenuFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.SearchProductFragment
import com.sybebex.projects.bembos.ui.presentation.notification.view.fragment.NotificationsFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.BroadcastHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.DialogFragmentResultable
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.utils.QueueDeepLinkHelper
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import timber.log.Timber

/**
 * Main screen: HomeFragment is the root of R.id.nav_host_fragment (no back stack), the other tabs
 * and screens are added above it. Runs queued deep links and the app-wide redirect broadcasts.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), KodeinAware, DialogFragmentResultable.Callback {

    override val kodein by kodein()
    /**
     * The binding is built on first use, which is setContentView in onCreate. NONE skips locking;
     * this holds because the activity callbacks and LocalBroadcastManager deliveries all run on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MainActivityBindingInflater(this)() as ActivityMainBinding }
    /**
     * The intent still waiting for onResume. It is set by onCreate on first creation and by
     * onNewIntent, then cleared before use so each intent is handled once.
     */
    private var pendingIntent: Intent? = null
    /**
     * True only while onBackPressed is forwarding to SearchProductFragment, so the fragment's call
     * back into this activity falls through to the default back handling.
     */
    private var searchBack = false

    /**
     * Looked up by tag on each use. It is null until the add transaction from onCreate has run,
     * and the ?. calls below then drop the request.
     */
    private val home get() = supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as? HomeFragment

    /**
     * Registered in onCreate and removed in onDestroy, so it also acts while the activity is
     * stopped and may start activities then.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag("MainActivity").v("receiver: ${intent.action}")
            when (intent.action) {
                BroadcastHelper.ACTION_LAUNCH_SEARCH_PRODUCT -> home?.openProductSearch(false)
                BroadcastHelper.ACTION_REDIRECT_TO_CATEGORY_PROMOTION -> home?.openCategoryPromotion(false)
                // Setting selectedItemId runs the item selected listener, so this goes through
                // onTabSelected just like a tap on the menu tab.
                BroadcastHelper.ACTION_REDIRECT_TO_MENU -> binding.bottomNavView.selectedItemId = R.id.navigation_menu
                BroadcastHelper.ACTION_ORDER_GENERATED -> {
                    // The error extra is checked first, so an intent with both error and isVisa
                    // true opens the error screen.
                    if (intent.getBooleanExtra("error", false)) {
                        startActivity(Intent(this@MainActivity, CreditCardTransactionErrorActivity::class.java))
                    } else if (intent.getBooleanExtra("isVisa", false)) {
                        startActivity(Intent(this@MainActivity, PaymentVisaActivity::class.java))
                    } else {
                        startActivity(Intent(this@MainActivity, CheckoutFinishActivity::class.java).apply {
                            // increment_id and points are copied as strings; a missing extra is
                            // passed on as null.
                            putExtra("increment_id", intent.getStringExtra("increment_id"))
                            putExtra("points", intent.getStringExtra("points"))
                        })
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.bottomNavView.inflateMenu(R.menu.bottom_nav_menu)
        binding.bottomNavView.setOnItemSelectedListener { onTabSelected(it.itemId) }
        // Once the back stack is empty only HomeFragment remains, so the home item is checked to
        // match. Example: with the Menu tab open the count is 1, and back pops it to 0 and checks
        // home again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0)
                binding.bottomNavView.menu.findItem(R.id.navigation_home).isChecked = true
        }
        // On recreation the FragmentManager restores HomeFragment itself, so adding it here would
        // stack a second copy. The banner sheet is likewise shown only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, HomeFragment.newInstance(), HomeFragment.TAG).commit()
            if (PreferencesUtil.getPopupImage() != "")
                BannerBottomSheet.newInstance(BannerBsRedirectAction(PreferencesUtil.getPopupRedirectType(), this))
                    .showForResult(supportFragmentManager, RequestCodeHelper.Dialog.REQUEST_CODE_DIALOG_BANNER)
        }
        val filter = IntentFilter().apply {
            addAction(BroadcastHelper.ACTION_LAUNCH_SEARCH_PRODUCT)
            addAction(BroadcastHelper.ACTION_REDIRECT_TO_CATEGORY_PROMOTION)
            addAction(BroadcastHelper.ACTION_REDIRECT_TO_MENU)
            addAction(BroadcastHelper.ACTION_ORDER_GENERATED)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        // A recreated activity keeps pendingIntent null, so the launch intent is not replayed.
        if (savedInstanceState == null) pendingIntent = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent, and pendingIntent has it handled on
        // the resume that follows.
        setIntent(intent)
        pendingIntent = intent
    }

    /**
     * Runs after HomeFragment's view exists, since its open* calls need it.
     */
    override fun onResume() {
        super.onResume()
        // Cleared before handling so a later resume does not repeat it. With no pending intent
        // nothing runs, not even the deep link queue.
        val intent = pendingIntent ?: return
        pendingIntent = null
        // The search request takes precedence, and the deep link queue is not read for this
        // intent.
        if (intent.getBooleanExtra("openSearchFragment", false)) {
            home?.openProductSearch(false)
            return
        }
        val deepLink = QueueDeepLinkHelper.last()
        // A deep link runs only when the preference allows it and the queue holds one. It is then
        // popped and the flag cleared, so one link runs per enable.
        if (!PreferencesUtil.isDeeplinkEnable() || deepLink == null) return
        QueueDeepLinkHelper.pop()
        PreferencesUtil.setDeeplinkEnable(false)
        Timber.tag("MainActivity").v("deep link: $deepLink")
        // Any other type does nothing, although the link has already been popped and the flag
        // cleared.
        when (deepLink.type) {
            // Product links pass the numeric id as a string, while tracking links use idString
            // instead.
            DeepLinkPathType.PRODUCT -> RedirectHelper.redirectTo(this, RedirectHelper.PRODUCT_REDIRECT, deepLink.id.toString())
            DeepLinkPathType.CATEGORY -> home?.openCategoryCategory(false, deepLink.id)
            DeepLinkPathType.SALESONSTORE -> RedirectHelper.showShippingMethodDialog(this, showStoreorderSelected = true)
            DeepLinkPathType.TRACKING_ORDER -> home?.openOnboardingTracking(deepLink.idString)
            else -> {}
        }
    }

    /**
     * Returns whether the bar should mark itemId as selected. Cart returns false so the previous
     * tab stays checked while CartActivity or the shipping dialog opens; home pops the whole stack
     * back to HomeFragment.
     */
    private fun onTabSelected(itemId: Int): Boolean {
        val fragment: Fragment = when (itemId) {
            R.id.navigation_menu -> MenuFragment()
            R.id.navigation_favorites -> FavoritesFragment()
            R.id.navigation_notifications -> NotificationsFragment.newInstance(false)
            R.id.navigation_cart -> {
                if (ValidatorHelper.hasShippingMethod()) startActivity(Intent(this, CartActivity::class.java))
                else RedirectHelper.showShippingMethodDialog(this)
                return false
            }
            else -> {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                return true
            }
        }
        // Any earlier tab is popped first, so at most one tab screen sits above HomeFragment.
        // Example: Menu then Favorites leaves only Favorites, and one back press returns home.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Each tap adds a new fragment instance. commitAllowingStateLoss lets this run after the
        // state is saved, as when the receiver selects the menu tab while the activity is stopped.
        supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment)
            .addToBackStack(null).commitAllowingStateLoss()
        return true
    }

    /**
     * Acts only on an OK result from the shipping method dialog that carries redirectToMenu true:
     * it selects the menu tab, which runs onTabSelected. Other request codes are only logged.
     */
    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.tag("MainActivity").v("onDialogResult: $requestCode - $resultCode")
        if (requestCode == RequestCodeHelper.Dialog.REQUEST_CODE_DIALOG_SHIPPING_METHOD && resultCode == Activity.RESULT_OK
            && data?.getBooleanExtra("redirectToMenu", false) == true
        ) {
            binding.bottomNavView.selectedItemId = R.id.navigation_menu
        }
    }

    /**
     * The search screen closes its search box first; its own onBackPressed calls back here.
     */
    override fun onBackPressed() {
        val top = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (top is SearchProductFragment && !searchBack) {
            // The flag is raised around the call so that, when the fragment calls back into this
            // method, the check fails and super.onBackPressed handles it. The flag is lowered
            // again afterwards.
            searchBack = true
            top.onBackPressed()
            searchBack = false
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }
}
