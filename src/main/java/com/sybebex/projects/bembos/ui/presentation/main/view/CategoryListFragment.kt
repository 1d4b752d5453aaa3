/*
 * Shows a category carousel backed by CategoryViewModel and sends each tap either to a
 * CategoryFragment or to the host's callback. Two paths fill the list. categoriesUI awaits the
 * view model's deferred LiveData and observes it for the view's lifetime, while onCategoryList
 * runs a remote fetch whose status drives the loader, error and logout states of CategoryListView.
 * The first observed delivery decides, from type and emptiness, whether a remote fetch starts;
 * later fetches come from the store-code broadcast, the retry button or callRemoteData. The
 * receiver and the observer are tied to the view, while callback and job are released in
 * onDestroy.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.appevents.AppEventsConstants
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.databinding.FragmentCategoryListBinding
import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.CategoryFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.CategoryViewModel
import kotlinx.coroutines.Deferred
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

private const val ARG_CATEGORY_TYPE = "ARG_CREDIT_CARD_TYPE"
private const val ARG_CATEGORY_ORIGIN = "ARG_CATEGORY_ORIGIN"


class CategoryListFragment : BaseFragment(R.layout.fragment_category_list), KodeinAware {

    override val kodein: Kodein by kodein()
    private val factory: CategoryViewModelFactory by instance()
    private lateinit var viewModel: CategoryViewModel
    /**
     * Set only through newInstance and held in a field rather than the arguments bundle; cleared
     * in onDestroy.
     */
    private var callback: CategoryListCallback? = null
    private var count: Int = 0
    /**
     * Deferred LiveData taken from the view model, awaited in categoriesUI and cancelled in
     * onDestroy.
     */
    var job: Deferred<LiveData<List<CategoryEntity>>>? = null
    private val binding by viewBinding(FragmentCategoryListBinding::bind)
    private var TAG = "CategoryListView"
    private var type = CategoryType.basic
    private var origin = CategoryOrigin.unknown
    /**
     * Makes the remote-refresh decision in the observer run only on the first delivery of the
     * observed list.
     */
    private var isFirstTime = true
    /**
     * Decides in onError whether an error goes to the callback or to an analytics log plus a
     * dialog.
     */
    private var propagateError = true
    /**
     * Emptiness of the last delivered list; the store-code receiver uses it to decide whether to
     * show the loader.
     */
    private var isEmpty = true

    /**
     * Non-null only between onViewCreated and onDestroyView; categoriesUI and categoryListLaunch
     * do nothing with it while it is null.
     */
    private var observer: Observer<List<CategoryEntity>>? = null

    /**
     * Pushes each delivered list into the view and records whether it was empty.
     */
    private val categoriesObserver: Observer<List<CategoryEntity>> =
        Observer {
            Timber.tag(TAG).v("observer: count: ${it.size}")
            binding.categoryListView.updateItems(it)

            isEmpty = it.isEmpty()

            Timber.tag("HomeFragment").v("broadcast receiverUpdateDataCustomer observer ")

            // On the first delivery, refresh from remote depending on the list type
            if (isFirstTime) {
                Timber.tag(TAG).v("isFirstTime")
                isFirstTime = false
                // Example: basic with 5 cached rows refreshes without a loader and with 0 rows
                // refreshes with one; priority_local with 5 rows does not refresh at all, and with
                // 0 rows refreshes with a loader.
                val currentEmpty = it.isEmpty()
                if (type == CategoryType.basic) {
                    onCategoryList(currentEmpty)
                }
                if (type == CategoryType.priority_local && it.isEmpty()) {
                    onCategoryList(currentEmpty)
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(
            type: CategoryType,
            origin: CategoryOrigin = CategoryOrigin.unknown,
            callback: CategoryListCallback? = null
        ) = CategoryListFragment().apply {
            // Because the callback lives only in this field, a fragment rebuilt from its arguments
            // has none, and every callback call is then skipped by the safe call.
            this.callback = callback
            arguments = Bundle().apply {
                // These keys must match the literals read back in onCreate.
                putSerializable(
                    "ARG_CREDIT_CARD_TYPE", type
                )
                putSerializable(
                    "ARG_CATEGORY_ORIGIN", origin
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing or mistyped arguments fall back to basic and unknown.
            this.type = it.get("ARG_CREDIT_CARD_TYPE") as? CategoryType ?: CategoryType.basic
            this.origin = it.get("ARG_CATEGORY_ORIGIN") as? CategoryOrigin ?: CategoryOrigin.unknown
        }
        enableAutoScreenView = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must exist before categoriesUI uses it. Listeners are set before any data
        // arrives because updateData attaches whichever listener is current at conversion time.
        // The observer is assigned before categoriesUI because that method only observes a
        // non-null observer.
        viewModel = ViewModelProvider(this, factory).get(CategoryViewModel::class.java)
        setParams()
        registerReceivers()
        observer = categoriesObserver
        categoriesUI()
    }

    private fun setParams() {
        binding.categoryListView.listener = categoryListener
        binding.categoryListView.errorListener = errorListener
    }

    /**
     * Awaits the deferred LiveData and observes it with viewLifecycleOwner, so the subscription
     * ends with the view; nothing happens when the fragment is not added or isSafe is false.
     */
    private fun categoriesUI() = launch {
        Timber.tag(TAG).v("categoriesUI")
        if (isAdded)
            if(isSafe()) {
                job = viewModel.categories
                observer?.let {
                    job?.await()
                        ?.observe(viewLifecycleOwner, it)
                }
            }
    }

    /**
     * Fire-and-forget wrapper that runs a remote fetch in a coroutine; showLoader true first
     * switches the list to its placeholder state.
     */
    private  fun onCategoryList(showLoader: Boolean) {
        launch {
            categoryListLaunch(showLoader)
        }
    }

    /**
     * Registered on each view creation and unregistered in onDestroyView, keeping the receiver
     * paired with the view lifecycle.
     */
    private fun registerReceivers() {
        val receivers = listOf(Pair(receiverUpdateStoreCode, "ACTION_UPDATE_STORE_CODE"))

        for ((receiver, action) in receivers) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            val intentFilter = IntentFilter(action)
            localBroadcastManager.registerReceiver(receiver, intentFilter)
        }
    }

    private fun unregisterReceivers() {
        val receivers = listOf(
            receiverUpdateStoreCode
        )
        for (receiver in receivers) {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            localBroadcastManager.unregisterReceiver(receiver)
        }
    }

    /**
     * With propagateError set, the message goes to the callback, or nowhere if there is none;
     * otherwise it is logged to analytics and a dialog opens only when isSafeUI allows it.
     */
    private fun onError(error: String) {
        if (propagateError) {
            callback?.propagateError(error)
        } else {
            AnalyticsHelper.logEventViewError(firebaseAnalytics, javaClass.simpleName, message = error)
            if(isSafeUI()) {
                createDialogInformation(error, GenericDialog.Type.ERROR)
            }
        }
    }

    private suspend fun categoryListLaunch(showLoader:Boolean) {

        // Without the loader, the current items stay visible during the fetch.
        if(showLoader) {
            binding.categoryListView.showLoader = true
        }

        val resource =  viewModel.categories()
        // Any status not listed below leaves the loader as it is.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                Timber.tag(TAG).v("broadcast receiverUpdateDataCustomer categoryListLaunch")
                binding.categoryListView.showLoader = false
                val items  = resource.data
                // Only an empty result is pushed here, through the observer, which clears the list
                // and sets isEmpty; non-empty or null data is not applied by this method.
                if (items?.isEmpty() == true) {
                    observer?.onChanged(emptyList())
                }
            }
            Resource.Status.TOKEN_EXPIRED -> {
                // An expired token logs out and sends the user to the welcome screen without
                // touching the loader.
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), isAfterSplash = true, showBanner = true)
            }
            Resource.Status.ERROR -> {
                binding.categoryListView.showLoader = false
                // Falls back to the generic unexpected-error string when the resource carries no
                // message.
                val message = resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                binding.categoryListView.setError(message)
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the observer stops a pending categoriesUI from observing and makes
        // categoryListLaunch skip its empty-list push.
        observer = null
        unregisterReceivers()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
        // Cancels the deferred if it is still pending.
        job?.cancel()
    }

    fun callRemoteData() {
        // Shows the loader only when the view holds no items; for example, 0 items gives
        // showLoader true, while 3 items refresh silently.
        onCategoryList(binding.categoryListView.count == 0)
    }

    /**
     * Handles a tap. It logs a select_item event and a viewed-content event, adds a home or search
     * event depending on origin, then opens the category.
     */
    private val categoryListener :(CategoryEntity, Int) -> Unit = { item, _ ->
        Timber.tag(TAG).v("click  - item: ${item.name} - has subca: ${item.hasSubcategories}}")

        val bundle = Bundle()
        bundle.putString("item_id", item.id.toString())
        bundle.putString("item_name", item.name)
        bundle.putString("content_type", "CATEGORY")
        AnalyticsHelper.logEvent(firebaseAnalytics, "select_item", bundle)


        val bundleFacebook = Bundle()
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "CATEGORY")
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT,  item.name.toString())
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,  item.id.toString())
        bundleFacebook.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PEN")

        loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 0.0, bundleFacebook)

        if (origin == CategoryOrigin.home) {
            AnalyticsHelper.logHome(firebaseAnalytics,subSection = "Categorías", action = "click_button", value = item.name ?: "-")
        }

        if (origin == CategoryOrigin.search) {
            AnalyticsHelper.logSearch(firebaseAnalytics,subSection = "Categorías", action = "click_button", value = item.name ?: "-")
        }

        val isAnotherChannel = item.urlKey == "promociones-por-otros-canales"

        Timber.tag(TAG).v("isAnotherChannel: $isAnotherChannel - category.urlKey: ${item.urlKey}")

        var janaqName = item.janaqNameApp ?: ""

        if (janaqName == "") {
            // A null or empty janaqNameApp falls back to the name, and to an empty string if that
            // is null too.
            janaqName = item.name ?: ""
        }

        if (item.janaqAppPromoLayout == false) {
            // Only an explicit false opens CategoryFragment on top of nav_host_fragment with a
            // back-stack entry; true or null goes to the host callback. A missing level becomes 0.
            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.nav_host_fragment,
                    CategoryFragment.newInstance(item.id, item.level ?: 0, janaqName.toString(), isAnotherChannel)
                )
                .addToBackStack(null)
                .commit()
        } else {
            callback?.openCategoryPromotion(item)
        }
    }

    /**
     * Retry always shows the loader; both arguments are ignored.
     */
    private val errorListener: (String, Int) -> Unit = { _, _ ->
        val count = binding.categoryListView.count
        Timber.tag(TAG).v("click retry error - section.itemCount$count")
        onCategoryList(true)
    }

    // Reloads the categories when the store code changes
    private var receiverUpdateStoreCode: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag("HomeFragment").v("HOMEFRAG UPDATING SHIPPING")
            try {
                // Shows the loader only if the last observed list was empty; any exception is
                // caught and ignored.
                onCategoryList(isEmpty)
            } catch (e: Exception) {
            }
        }
    }
}
