/*
 * Runs the notification screen by turning view requests into interactor calls and sending each
 * interactor callback back to the attached view. Each request first checks connectivity through
 * ConnectivityReceiver. When offline, it reports a network error to the view instead of starting
 * work. When online, the loader is shown and the interactor runs with an anonymous callback. Every
 * callback outcome hides the loader before forwarding its result. The view is held in mView
 * between initialize and detach, and each callback checks it again, so results arriving after
 * detach are dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.presenter.implementations

import android.content.Context
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.NotificationListInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.NotificationMarkAsReadInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.NotificationListInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.NotificationMarkAsReadInteractor
import com.sybebex.projects.bembos.ui.presentation.notification.presenter.NotificationPresenter
import com.sybebex.projects.bembos.ui.presentation.notification.view.interfaces.INotificationView

class NotificationPresenterImpl(var context: Context) : NotificationPresenter {

    private var mView: INotificationView? = null
    private val mNotificationListInteractor: NotificationListInteractor
    private val mNotificationMarkAsReadInteractor: NotificationMarkAsReadInteractor

    /**
     * Both interactors share one ClientDataRepository instance and take the app-wide thread and
     * main-thread executors from BembosApp.instance.
     */
    init {
        val mClienteRepository = ClientDataRepository()
        mNotificationListInteractor = NotificationListInteractorImpl(BembosApp.instance.threadExecutor, BembosApp.instance.mainThreadExecutor, mClienteRepository)
        mNotificationMarkAsReadInteractor = NotificationMarkAsReadInteractorImpl(BembosApp.instance.threadExecutor, BembosApp.instance.mainThreadExecutor, mClienteRepository)
    }

    override fun notificationList(customerId: String) {
        if(ConnectivityReceiver.isConnected())
            executeNotificationList(customerId)
        else
            mView!!.onNetworkError()
    }
    /**
     * Returns at once when no view is attached, so the interactor only starts while a view can
     * receive the outcome.
     */
    private fun executeNotificationList(customerId: String) {

        if (mView == null) return
        if(mView!=null){
            mView!!.onLoader(true)
        }

        mNotificationListInteractor.execute(object : NotificationListInteractor.Callback{

            // Hides the loader before handing over the list, so the view gets the data with the
            // loader already hidden.
            override fun onSuccessNotificationList(listNotification: List<NotificationData>) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessNotificationList(listNotification)
            }

            override fun onError(message: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(message)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            // A timeout carries no message of its own, so the view gets the generic
            // unexpected-error string from resources through the same onError call used for other
            // failures.
            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }

            // Token expiry goes to its own view method rather than being turned into an error
            // message.
            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
        },
        customerId
        )
    }

    override fun notificationMarkAsRead(customerId: String, notificationId: String) {
        if(ConnectivityReceiver.isConnected())
            executeNotificationMarkAsRead(customerId, notificationId)
        else
            mView!!.onNetworkError()
    }
    /**
     * Follows the same flow as executeNotificationList, but passes both the customer and
     * notification ids to the interactor, and success carries no data.
     */
    private fun executeNotificationMarkAsRead(customerId: String, notificationId: String) {

        if (mView == null) return
        if(mView!=null){
            mView!!.onLoader(true)
        }

        mNotificationMarkAsReadInteractor.execute(object : NotificationMarkAsReadInteractor.Callback{

            override fun onSuccessNotificationMarkAsRead() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessMarkAsRead()
            }

            override fun onError(message: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(message)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
        },
            customerId,
            notificationId
        )
    }

    /**
     * Attaches the view that every later call reports to; while no view is attached, a connected
     * request returns early without running an interactor.
     */
    override fun initialize(view: INotificationView) {
        mView = view
    }

    /**
     * Clearing the view makes every pending callback return at its null check, so results from
     * work still running are thrown away.
     */
    override fun detach() {
        mView = null
    }

}
