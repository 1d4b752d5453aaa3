/*
 * Shows the user's wishlist in a list, opens a product's detail screen on tap, and removes entries
 * after a confirmation dialog. Items flow from the view model's LiveData into the shared
 * WishlistListRepository, and the adapter's data set is always copied from that repository rather
 * than straight from the LiveData. Removal is applied locally first and then sent to the server,
 * and it is restored in the repository if the server call fails. Two local broadcasts are listened
 * to while the view exists, one of which refreshes the notification badge in the toolbar.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.databinding.FragmentFavouritesBinding
import com.sybebex.projects.bembos.ui.factory.WishlistViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IWishlist
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.FavoriteAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.utils.WishlistListRepository
import com.sybebex.projects.bembos.ui.presentation.notification.view.fragment.NotificationsFragment
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RequestCodeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.BaseRepository
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.WishlistViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import timber.log.Timber
import java.util.Locale

/**
 * Implements the IWishlist callbacks (list refresh, delete, error, loader) itself, and they are
 * invoked from inside this fragment.
 */
class FavoritesFragment : BaseFragment(R.layout.fragment_favourites, false), KodeinAware,
    IWishlist {

    override val kodein by kodein()
    private val factory: WishlistViewModelFactory by instance()
    private val binding: FragmentFavouritesBinding by viewBinding(FragmentFavouritesBinding::bind)
    private var dialogProductRemove: GenericDialog? = null
    private lateinit var viewModel: WishlistViewModel
    /**
     * Placeholder instance only: setWishlist replaces it, so the handlers must be attached to the
     * replacement, and every later read goes through this field to reach the current adapter.
     */
    private var adapter: FavoriteAdapter = FavoriteAdapter()
    /**
     * Process-wide singleton, so its items outlive this fragment's view and are what loadData
     * copies into each new adapter.
     */
    private val repository: WishlistListRepository =
        WishlistListRepository.getInstance()
    /**
     * Delayed badge updates are posted here, and onDestroyView clears them so none runs against a
     * destroyed view binding.
     */
    private val handler = Handler()
    var positionDeleted = -1
    var productIdDeleted = -1

    /**
     * Makes the server refresh in the observer run at most once per fragment instance, and only
     * once a logged-in emission arrives.
     */
    private var isFirstTime = true
    /**
     * The repository reports insertions with a target position; the contains check skips items the
     * adapter already holds, so a row is never shown twice.
     */
    private val onItemAddedListener =
        object : BaseRepository.OnItemAdditionListener<WishlistEntity> {
            override fun onItemAdded(item: WishlistEntity, position: Int) {
                if (!adapter.dataSet.contains(item)) {
                    adapter.insertItem(position, item)
                }
            }
        }
    /**
     * Opening the detail screen needs a shipping method, so without one the user is sent to the
     * shipping-method dialog instead.
     */
    private var clickHandler: (WishlistEntity) -> Unit = {
        if (ValidatorHelper.hasShippingMethod())
            goToDetail(it)
        else
            RedirectHelper.showShippingMethodDialog(requireActivity())
    }
    /**
     * Each emission replaces the repository's items and then rebinds the adapter. On the first
     * logged-in emission the list is refreshed from the server, and the loader shows only when the
     * local list is empty: an empty list refreshes with the loader, while a list of 3 refreshes
     * silently.
     */
    private val observer = Observer<List<WishlistEntity>> {
        Timber.tag("wishlist").v("observer: count: %s", it.size)
        repository.setItems(it)
        loadData()
        if (isFirstTime && PreferencesUtil.isLogged()) {
            Timber.tag("wishlist").v("isFirstTime")
            isFirstTime = false
            onFavoriteList(it.isEmpty())
        }
    }
    /**
     * Deletion from a row always goes through the confirmation dialog first; the position passed
     * here is kept until the user confirms.
     */
    private var deleteHandler: (WishlistEntity, Int) -> Unit = { item, i ->
        createDialogFavoriteRemove(item, i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorWhite)
        // viewModel is lateinit and is read by whislistUI, the refresh path and the delete path,
        // so it has to be assigned before those run.
        viewModel = ViewModelProvider(this, factory).get(
            WishlistViewModel::class.java
        )

        setupToolbar()
        eventsClick()
        setParams()
        whislistUI()
        Timber.tag(TAG).v("onViewCreated")
        registerReceivers()
        loadNotification()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWishlist()
    }

    /**
     * Awaits the deferred LiveData and observes it with viewLifecycleOwner, so observation ends
     * with the view. Any exception from await is swallowed, which leaves the list unobserved and
     * the empty view showing.
     */
    private fun whislistUI() = Coroutines.main {
        Timber.tag("wishlist").v("whislistUI")
        try {
            viewModel.wishlist.await().observe(viewLifecycleOwner, observer)
        } catch (e: Exception) {
        }
    }

    /**
     * Detaches the shared observer from the same LiveData that whislistUI observes.
     */
    private fun whislistRemoveUI() = Coroutines.main {
        Timber.tag("wishlist").v("whislistUI")
        viewModel.wishlist.await().removeObserver(observer)
    }

    private fun registerReceivers() {
        // Registered in onViewCreated and unregistered in onDestroyView. Both calls need the fragment
        // attached because they use requireContext.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                receiverUpdateNotificationCount,
                IntentFilter("ACTION_UPDATE_NOTIFICATIONS_COUNT")
            )
        // Second receiver: removal broadcasts from elsewhere in the app.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            receiverRemoveFavourite,
            IntentFilter("ACTION_REMOVE_FAVOURITE")
        )
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverUpdateNotificationCount)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(receiverRemoveFavourite)
    }

    private fun setParams() {
        binding.emptyView.setEmptyMessage("Aún no tienes productos favoritos")
    }

    /**
     * Badge text comes from the stored count. It is animated only when asked for and the text
     * actually changes, and then after a 1300 ms delay; otherwise it is set at once. Visibility is
     * set immediately in both cases: a count of 0 hides the badge, while 5 shows "5".
     */
    private fun loadNotification(animation: Boolean = false) {
        val count = PreferencesUtil.customerNotificationCount
        val textNotification = count.toString()
        Timber.tag("HomeFragment").v("Notification count: $textNotification")
        if (animation && binding.toolbarMain.badgeNB.textView.text != textNotification) {
            handler.postDelayed(
                {
                    binding.toolbarMain.badgeNB.setText(textNotification, animation)
                }, 1300L
            )
        } else {
            binding.toolbarMain.badgeNB.setText(textNotification, false)
        }
        binding.toolbarMain.badgeNB.visibility = if (count <= 0) View.GONE else View.VISIBLE
    }

    private fun eventsClick() {
        binding.toolbarMain.notificationRL.setOnClickListener {
            // The notifications screen is added on top rather than replacing this fragment, and it
            // goes on the back stack, so Back returns here with this view intact.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, NotificationsFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    private fun goToDetail(product: WishlistEntity) {
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("productId", product.entityId)
        intent.putExtra("typeId", product.typeId)
        intent.putExtra("name", product.name)
        intent.putExtra("thumbnail", product.thumbnail)
        intent.putExtra("image", product.image.toString())
        intent.putExtra("is_favourite", true)
        // Points are derived from the price's string form and truncated: 12.9 gives 12, and a null
        // price becomes "null", fails to parse and gives 0.
        intent.putExtra("points", product.originalPrice.toString().toDoubleOrNull()?.toInt() ?: 0)
        intent.putExtra("price", product.originalPrice)
        startActivityForResult(intent, RequestCodeHelper.Activity.REQUEST_CODE_DETAIL_PRODUCT)
    }

    /*
    * ---------- Init
    * */

    private fun setupToolbar() {
        // The toolbar becomes the action bar only when the host is an AppCompatActivity.
        if (requireActivity() is AppCompatActivity) {
            (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarMain.root)
        }
        binding.toolbarMain.txtToolbar.text = "Mis favoritos"
    }

    /**
     * Starts with an empty adapter and a visible empty view until loadData copies the repository
     * in, and wires the row click and delete handlers onto this new instance.
     */
    private fun setWishlist() {
        showEmptyView(emptyList())
        adapter = FavoriteAdapter(emptyList())
        adapter.clickHandler = clickHandler
        adapter.deleteHandler = deleteHandler
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewFavorites.layoutManager = linearLayoutManager
        binding.recyclerViewFavorites.setHasFixedSize(false)
        binding.recyclerViewFavorites.adapter = adapter
    }

    /**
     * The addition listener is attached only while resumed. Insertions made while paused never
     * reach the adapter directly, but the next loadData copies the full repository.
     */
    override fun onPause() {
        super.onPause()
        repository.removeOnItemAdditionListener(onItemAddedListener)
    }

    override fun onResume() {
        super.onResume()
        repository.addOnItemAdditionListener(onItemAddedListener)
    }

    /**
     * The repository is the single source: the adapter receives everything it holds, and the empty
     * view follows that same list.
     */
    private fun loadData() {
        adapter.dataSet = repository.getAllItems()
        showEmptyView(adapter.dataSet)
    }

    private fun showEmptyView(arrayList: List<WishlistEntity>) {
        if (arrayList.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
        }
    }
    /*
    * ----------Options Menu
    * */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is consumed here and does not trigger any navigation.
            android.R.id.home -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //-------------Implementation-------------

    override fun onFavoriteList(showLoader: Boolean) {
        launch {
            wishlistLaunch(showLoader)
        }
    }

    /**
     * The loader is toggled only when showLoader is set, and no items are touched here, since the
     * adapter changes only through the observer. On TOKEN_EXPIRED the user is logged out and sent
     * to the welcome screen without hiding the loader. Statuses other than the three handled ones
     * are ignored.
     */
    private suspend fun wishlistLaunch(showLoader: Boolean) {
        if (showLoader) onLoader(true)
        val resource = viewModel.wishlist()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                if (showLoader) onLoader(false)
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(
                    requireActivity(),
                    showBanner = true
                )
            }
            Resource.Status.ERROR -> {
                if (showLoader) onLoader(false)
                onError(
                    resource.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {
            }
        }
    }

    /**
     * The row is removed from the adapter and the repository before the server call, so it
     * disappears at once. The position is the one captured when the dialog was created.
     */
    override fun onFavoriteDelete(item: WishlistEntity, position: Int, productId: Int) {
        adapter.removeItem(position)
        repository.removeItem(item)
        launch {
            wishlistDelete(item, position, productId)
        }
    }

    /**
     * Passing false to wishlistUpdate asks the server to remove the product. On ERROR the item is
     * put back into the repository at its old position, and the adapter only picks it up through
     * onItemAddedListener or the next loadData.
     */
    private suspend fun wishlistDelete(item: WishlistEntity, position: Int, productId: Int) {
        onLoader(true)
        val resource = viewModel.wishlistUpdate(productId, false)
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false)
                SneakerHelper.success(this, "Se ha eliminado de Favoritos.")
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(
                    requireActivity(),
                    showBanner = true
                )
            }
            Resource.Status.ERROR -> {
                onLoader(false)
                repository.insertItem(item, position)
                onError(
                    resource.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {
            }
        }
    }

    private fun createDialogFavoriteRemove(item: WishlistEntity, position: Int) {
        // Any earlier confirmation dialog is dismissed first, so at most one is open. The name is
        // uppercased with the default locale, and a null name shows as "NULL".
        dialogProductRemove?.dismiss()
        dialogProductRemove = createDialogInformation(
            information = "¿Deseas eliminar ${item.name.toString().uppercase(Locale.getDefault())} de tus favoritos?",
            positiveAction = {
                onFavoriteDelete(item, position, item.entityId)
            }
        )
        // Failures while showing the dialog are swallowed, so the user simply sees no
        // confirmation.
        try {
            showDialogFragment(requireActivity(), dialogProductRemove)
        } catch (ex: Exception) {
        }
    }

    override fun onError(error: String) {
        // The error is logged to analytics under this class's simple name before the error dialog
        // is built.
        AnalyticsHelper.logEventViewError(
            firebaseAnalytics = firebaseAnalytics,
            screen = this::class.java.simpleName,
            message = error
        )
        createDialogInformation(
            error,
            GenericDialog.Type.ERROR
        )
    }

    override fun onLoader(show: Boolean) {
        Timber.tag(TAG).v("onLoader: $show")
        if (show)
            binding.loadingRL.visibility = View.VISIBLE
        else
            binding.loadingRL.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending delayed badge updates are dropped before the view goes away. The receivers are
        // unregistered here, while the fragment is still attached, because requireContext needs
        // that.
        handler.removeCallbacksAndMessages(null)
        unregisterReceivers()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Receiver
    private var receiverUpdateNotificationCount: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                Timber.tag("MainActivity").v("receiverUpdateCartCount")
                // Badge refreshes triggered by this broadcast are animated, so a changed count
                // appears after the delay.
                loadNotification(true)
            }
        }

    private var receiverRemoveFavourite: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                Timber.tag("MainActivity").v("receiverRemoveFavourite")
                // The productId extra is only read for logging; the list itself is not changed by
                // this receiver.
                if (intent.extras != null) {
                    val productId = intent.getStringExtra("productId") ?: ""
                    Timber.tag("MainActivity").v("receiverRemoveFavourite productId: $productId")
                    Timber.tag("MainActivity")
                        .v("receiverRemoveFavourite productIdDeleted: $productIdDeleted - positionDeleted: $positionDeleted")
                }
            }
        }

    companion object {
        /**
         * Used as the log tag in onViewCreated and onLoader.
         */
        @JvmStatic
        val TAG = "FavoritesFragment"
    }
}
