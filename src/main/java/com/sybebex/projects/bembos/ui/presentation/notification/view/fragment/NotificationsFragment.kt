/*
 * Shows the signed-in customer's push notifications in a swipeable list and lets each one be
 * deleted by a left swipe or from a detail dialog. The view model's pushNotifications LiveData
 * feeds the observer, which copies every emission into the shared NotificationSwipeRepository and
 * then into the adapter. On the first emission it also starts a network refresh. Deletions go
 * through notificationMarkAsReadLaunch, which puts the item back into the repository if the server
 * call fails. Setup order matters: the view model is created in onViewCreated, and the adapter is
 * created in onActivityCreated before the LiveData is observed.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.databinding.FragmentNotificationsBinding
import com.sybebex.projects.bembos.ui.factory.NotificationViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.INotification
import com.sybebex.projects.bembos.ui.presentation.notification.view.adapters.PushNotificationSwipeAdapter
import com.sybebex.projects.bembos.ui.presentation.notification.view.dialogs.NotificationDetailDialog
import com.sybebex.projects.bembos.ui.presentation.notification.view.utils.NotificationSwipeRepository
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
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
import com.sybebex.projects.bembos.ui.viewmodel.NotificationViewModel
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class NotificationsFragment: BaseFragment(R.layout.fragment_notifications) , KodeinAware, INotification {
    override val kodein by kodein()
    private val factory : NotificationViewModelFactory by instance()
    private val binding by viewBinding(FragmentNotificationsBinding::bind)
    private lateinit var viewModel: NotificationViewModel
    /**
     * The repository comes from getInstance, so its item list and its addition listeners are
     * shared with whatever else calls getInstance.
     */
    private val repository = NotificationSwipeRepository.getInstance()
    /**
     * Set by the observer to the size of the latest emission.
     */
    var itemCount = 0

    private var showBackArrow = true
    companion object {
        @JvmStatic
        val TAG = "NotificationData"
        /**
         * Bundle key read in onCreate. newInstance writes it with a default of true.
         */
        private const val ARG_SHOW_BACK_ARROW = "ARG_SHOW_BACK_ARROW"

        @JvmStatic
        fun newInstance(showBackArrow: Boolean = true)
                = NotificationsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow)
                    }
                }
    }

    /**
     * Acts only when ValidatorHelper.hasShippingMethod() is true; otherwise it opens the
     * shipping-method dialog. Only the "product" and "category" redirection types redirect, and
     * any other value does nothing.
     */
    private var clickHandler: (notification: NotificationEntity) -> Unit = { notification ->
        Log.v(TAG, "clickHandler: ${notification.id}")

        if( ValidatorHelper.hasShippingMethod() ) {
            when( notification.redirectionType.toString() ) {
                "product" -> {
                    // The id is parsed with toString().toIntOrNull(), so a null or non-numeric
                    // productId skips the redirect without any message.
                    notification.productId.toString().toIntOrNull()?.let { productId ->
                        Log.v(TAG, "clickHandler product: ${productId} - price: ${notification.price}")
                        RedirectHelper.redirectTo(
                            requireContext(),
                            notification.redirectionType.toString(),
                            productId,
                            notification.level ?: 0,
                            notification.name ?: "",
                            notification.productType ?: "",
                            notification.image ?: "",
                            notification.price ?: "0.00",
                            notification.regularPrice ?: "0.00"
                        )
                    }
                }

                "category" -> {
                    // Same parsing as the product branch. The product-type argument is passed as
                    // an empty string for categories.
                    notification.categoryId.toString().toIntOrNull()?.let { categoryId ->
                        Log.v(TAG, "clickHandler category: ${categoryId}")
                        RedirectHelper.redirectTo(
                            requireContext(),
                            notification.redirectionType.toString(),
                            categoryId,
                            notification.level ?: 0,
                            notification.name ?: "",
                            "",
                            notification.image ?: "",
                            notification.price ?: "0.00",
                            notification.regularPrice ?: "0.00"
                        )
                    }
                }
            }
        } else {
            RedirectHelper.showShippingMethodDialog(requireActivity())
        }
    }
    /**
     * Holds the most recently created detail dialog. It is replaced on every row tap.
     */
    private var notificationDetailDialog: NotificationDetailDialog? = null
    private var pushNotificationclickHandler: (notification: PushNotificationEntity, position: Int) -> Unit = { notification, position ->
        Log.v(TAG, "pushNotificationclickHandler: ${notification.id} - position: $position")
        if(isAdded) {
            notificationDetailDialog = createNotificationDetailDialog(notification, position)
            try {
                notificationDetailDialog?.let {
                    showDialogFragment(requireActivity(), it)
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Created again for each view in setNotifications; the observer refills it from the repository.
     */
    var adapter = PushNotificationSwipeAdapter(clickHandler = pushNotificationclickHandler)
    private var isFirstTime: Boolean = true
    /**
     * Lets the repository push single insertions into the visible list. The contains check avoids
     * showing the same entity twice, for example when the observer has already copied it in
     * through loadData.
     */
    private val onItemAddedListener = object: BaseRepository.OnItemAdditionListener<PushNotificationEntity> {
        override fun onItemAdded(item: PushNotificationEntity, position: Int) {
            if( !adapter.dataSet.contains(item) ) {
                adapter.insertItem(position, item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If an arguments bundle exists but lacks the key, the back arrow is hidden. With no
            // bundle at all, the field keeps its initializer value of true.
            showBackArrow = it.getBoolean(ARG_SHOW_BACK_ARROW, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor( R.color.colorWhite)
        // Must run before setParams, whose coroutine calls the view model.
        viewModel = ViewModelProvider(this, factory).get(NotificationViewModel::class.java)
        setupToolbar()
        setParams()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setNotifications builds the adapter and the swipe setup first, so the observer started
        // by notificationsUI always fills the adapter that is attached to the RecyclerView.
        setNotifications()
        notificationsUI()
    }

    private fun setParams(){
        binding.emptyView.setEmptyMessage("Estás al día con tus notificaciones")

        // All push notifications are marked as read as soon as the screen is shown, independently
        // of loading the list.
        launch {
            viewModel.pushNotificationMarkAllAsReaded()
        }
    }

    /**
     * Notifications
     * */
    private fun notificationsUI() = launch {
        // Observes with the view's lifecycle owner, so the observer stops when the view is
        // destroyed and is attached again by the next onActivityCreated.
        viewModel.pushNotifications.await().observe( viewLifecycleOwner, {
            observer(it)
        })
    }

    private fun setupToolbar() {
        with(binding) {
            toolbarNotification.txtToolbar.text = BembosApp.instance.getString(R.string.title_fragment_notification)
            // When the flag is false the toolbar gets no navigation icon or click handling.
            if(showBackArrow) {
                toolbarNotification.root.navigationIcon = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.arrow_return
                )
                toolbarNotification.root.setNavigationIcon(R.drawable.arrow_return)
                toolbarNotification.root.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun onNotificationList(showLoader: Boolean) {
        launch {
            notificationLaunch(showLoader)
        }
    }
    /**
     * The SUCCESS branch does not touch the list; it only hides the loader. On TOKEN_EXPIRED the
     * customer is logged out and sent to the welcome screen, and the method returns without hiding
     * the loader.
     */
    private suspend fun notificationLaunch(showLoader: Boolean) {
        if(showLoader) { onLoader( show = true ) }
        val result = viewModel.pushNotifications()
        when (result.status) {
            Resource.Status.SUCCESS -> {
                if(showLoader) { onLoader( show = false ) }
            }

            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, showBanner = true )
                return
            }

            Resource.Status.ERROR -> {
                if(showLoader) { onLoader( show = false ) }
                // A null error message falls back to the generic unexpected-error string.
                onError(result.message ?:  BembosApp.instance.resources.getString(R.string.message_error_unexpected) )
            }
            else -> {}
        }
    }
    private fun setNotifications() {
        Log.v(TAG, "loadNotifications")
        // Called with an empty list, this shows the empty view until the observer delivers data.
        showEmptyView( emptyList() )

        adapter = PushNotificationSwipeAdapter(clickHandler = pushNotificationclickHandler)
        binding.recyclerViewSRV.layoutManager = LinearLayoutManager(requireContext())
        with(binding.recyclerViewSRV) {
            setAdapter(this@NotificationsFragment.adapter)
            // Horizontal swiping is enabled here, and the next two lines restrict it to
            // right-to-left swipes only.
            orientation = DragDropSwipeRecyclerView.ListOrientation.GRID_LIST_WITH_HORIZONTAL_SWIPING
            enableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.LEFT)
            disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
            swipeListener = object: OnItemSwipeListener<PushNotificationEntity> {
                override fun onItemSwiped (position: Int, direction: OnItemSwipeListener.SwipeDirection, item: PushNotificationEntity): Boolean {
                    Log.v("Notifications", "SWIPED position: ${position}")
                    onNotificationMarkAsRead(item, position, item.id)
                    // Returning false leaves the swipe's default handling, the removal of the row,
                    // to the library, while onNotificationMarkAsRead performs the server-side
                    // deletion.
                    return false
                }
            }
        }
    }
    private var items: MutableList<PushNotificationEntity> = mutableListOf()
    private fun loadData() {
        // The adapter's data set is replaced with the repository's full list, so rows inserted
        // earlier by onItemAddedListener are overwritten by the repository state.
        adapter.dataSet = repository.allItems
        showEmptyView( adapter.dataSet )
    }
    /**
     * Each emission first resets the stored customer notification count to 0, then refreshes the
     * repository, the adapter and the empty view.
     */
    private val observer: (List<PushNotificationEntity>) -> Unit = { notificationes ->
        Log.v("Notification", "http observer: ${notificationes.size}")
        PreferencesUtil.setCustomerNotificationCount( 0 ) // reset value

        repository.setItems(notificationes)
        loadData()

        itemCount = notificationes.size

        if( isFirstTime ) {
            Log.v("Notification", "isFirstTime")
            // The flag is cleared before the refresh starts, so later emissions never trigger
            // another network load.
            isFirstTime = false
            // The loader is shown only when the first emission is empty. For example, 0 cached
            // items gives showLoader = true, while 5 cached items refreshes silently behind the
            // visible list.
            onNotificationList(showLoader = notificationes.isEmpty())
        }
    }

    override fun onNotificationMarkAsRead(item: PushNotificationEntity, position: Int, notificationId: Long) {
        Log.v(TAG, "onNotificationMarkAsRead: position: $position")
        launch {
            notificationMarkAsReadLaunch(item, position, notificationId)
        }
    }
    /**
     * The item is deleted on the server through pushNotificationDelete(id). Position is the
     * adapter index at swipe or tap time, and it is only used to restore the item on error.
     */
    private suspend fun notificationMarkAsReadLaunch(item: PushNotificationEntity, position: Int, id: Long) {
        // Unlike the list refresh, the loader is always shown here, whether the deletion came from
        // a swipe or from the dialog.
        onLoader( show = true )
        val result = viewModel.pushNotificationDelete(id)
        when (result.status) {
            Resource.Status.SUCCESS -> {
                onLoader( show = false )
                onSuccessMarkAsRead()
            }

            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(requireActivity(), true, showBanner = true )
                return
            }

            Resource.Status.ERROR -> {
                onLoader( show = false )

                // put the deleted item back at its position
                repository.insertItem(item, position)

                onError(result.message ?:  BembosApp.instance.resources.getString(R.string.message_error_unexpected) )
            }
            else -> {}
        }
    }
    private fun onSuccessMarkAsRead() {
        SneakerHelper.success(
            this,
            "Se ha eliminado la notificación."
        )
    }

    /**
     * GENERAL
     * */
    private fun showEmptyView(dataSet: List<PushNotificationEntity>) {
        // The visibility is written only when it actually changes.
        if( dataSet.isNotEmpty() ) {
            if( binding.emptyView.visibility != View.GONE ) {
                binding.emptyView.visibility = View.GONE
            }
        } else {
            if( binding.emptyView.visibility != View.VISIBLE ) {
                binding.emptyView.visibility = View.VISIBLE
            }
        }
    }
    private fun createNotificationDetailDialog(notification: PushNotificationEntity, position: Int): NotificationDetailDialog {
        val dialog = NotificationDetailDialog()

        // A null title falls back to the app name, and a null message falls back to an empty
        // string.
        dialog.setTitle(
            title = notification.title ?:
            requireContext().getString(R.string.app_name)
        )
        dialog.setInformation(
            information = notification.message ?: ""
        )
        dialog.setImage(
            image = notification.image
        )
        dialog.setCallback(object :NotificationDetailDialog.NotificationDetailDialogCallback {
            // Takes the same path as a swipe, using the position captured when the row was tapped.
            override fun onClickDelete() {
                dialog.dismiss()
                onNotificationMarkAsRead(notification, position, notification.id)
            }

            override fun onClickCancel() {
                dialog.dismiss()
            }

        })
        return dialog
    }

    override fun onLoader(show: Boolean) {
        if(show) {
            binding.loadingRL.visibility = View.VISIBLE
        }else {
            binding.loadingRL.visibility = View.GONE
        }
    }
    override fun onError(error: String) {
        // Records the error in analytics under this class's simple name before showing the error
        // dialog.
        AnalyticsHelper.logEventViewError( firebaseAnalytics, this@NotificationsFragment::class.java.simpleName, message = error )
        Log.v(TAG, "onError: ${error}")
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    /**
     * UI REMOVE
     * */
    private fun notificationsRemoveUI() =
        Coroutines.main {
            viewModel.pushNotifications.await().removeObserver { observer(it) }
        }

    /**
     * LifeCycle
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        // Sent when the view is torn down, so that local receivers registered for this action can
        // refresh their notification badge.
        broadcastUpdateNotificationsCount()
    }
    override fun onPause() {
        super.onPause()
        // Paired with onResume, so repository insertions reach the adapter only while the fragment
        // is resumed.
        repository.removeOnItemAdditionListener(onItemAddedListener)
    }
    override fun onResume() {
        super.onResume()
        repository.addOnItemAdditionListener(onItemAddedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun broadcastUpdateNotificationsCount() {
        // The action string must match the one used by the receivers registered with
        // LocalBroadcastManager.
        val broadcast = Intent("ACTION_UPDATE_NOTIFICATIONS_COUNT")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(broadcast)
    }
}
