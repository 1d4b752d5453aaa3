/*
 * Drives the welcome screen's sign-in work: email login, Facebook login, password reset, FCM token
 * registration, and loading the notification and favorite lists. Each public method validates its
 * input where it does so, checks ConnectivityReceiver.isConnected, and then calls a private
 * execute method. That method shows the loader and hands an anonymous Callback to one interactor,
 * which reports back through one of five outcomes. The only shared state is mView: initialize must
 * run before any public call, because the offline and validation paths dereference it with !!.
 * After detach clears it, every callback returns early and drops its result.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.presenter.implementations

import android.content.Context
import android.util.Log

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.data.repositories.LambdaDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerResetPasswordInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.FavoriteListInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.LoginFacebookInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.LoginInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.NotificationListInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.LambdaRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.SendFcmInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerResetPasswordInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.FavoriteListInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoginFacebookInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoginInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.NotificationListInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.SendFcmInteractor
import com.sybebex.projects.bembos.ui.presentation.welcome.presenter.WelcomePresenter
import com.sybebex.projects.bembos.ui.presentation.welcome.view.interfaces.IWelcomeView

import java.util.ArrayList

/**
 * The context is used to resolve error strings from resources, and to build the
 * AccountDataStoreFactory behind the account repository.
 */
class WelcomePresenterImpl(var context: Context) : WelcomePresenter {
    /**
     * Null until initialize and again after detach. Every callback tests it before touching the
     * view, so a response that arrives after detach is silently discarded.
     */
    private var mView: IWelcomeView? = null
    private val mLoginInteractor: LoginInteractor
    private val mLoginFacebookInteractor: LoginFacebookInteractor
    private val mSendFcmInteractor: SendFcmInteractor
    private val mNotificationListInteractor: NotificationListInteractor
    private val mFavoriteListInteractor: FavoriteListInteractor
    private val mCustomerResetPasswordInteractor: CustomerResetPasswordInteractor

    /**
     * Builds all six interactors once per presenter. The login, Facebook login and favorites
     * interactors share one accountRepository, and the notification and reset interactors share
     * one clientRepository.
     */
    init {
        // Repositories are shared between the interactors that use the same data source
        val accountRepository: AccountRepository = AccountDataRepository(AccountDataStoreFactory(context))
        val lambdaRepository: LambdaRepository = LambdaDataRepository()
        val clientRepository: ClientRepository = ClientDataRepository()
        // Each interactor takes both executors from the BembosApp singleton, so that instance must
        // already exist when this presenter is constructed.
        mLoginInteractor = LoginInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, accountRepository)
        mLoginFacebookInteractor = LoginFacebookInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, accountRepository)
        mSendFcmInteractor = SendFcmInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, lambdaRepository)
        mNotificationListInteractor = NotificationListInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, clientRepository)
        mFavoriteListInteractor = FavoriteListInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, accountRepository)
        mCustomerResetPasswordInteractor = CustomerResetPasswordInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, clientRepository)
    }

    override fun detach() {
        mView = null
    }

    override fun initialize(view: IWelcomeView) {
        mView = view
    }

    override fun login(email: String, password: String) {
        if (email.isEmpty()) {
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
            return
        }
        if (password.isEmpty()) {
            mView!!.onError(context.resources.getString(R.string.error_register_empty_password))
            return
        }
        //************** Consulta Estado de la Red **************//
        if (ConnectivityReceiver.isConnected()) {
            executeLogin(email, password)
        } else{
            // On the offline path the loader was never shown, so no onLoader(false) call is needed
            // here.
            mView!!.onNetworkError()
        }
    }

    /**
     * Ingresar con email
     *
     * @param email
     * @param password
     */
    private fun executeLogin(email: String, password: String){
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)

        // The callback is passed first, followed by the credentials in the order email, password.
        mLoginInteractor.execute(object : LoginInteractor.Callback{
            // Success forwards to the view without calling onLoader(false), unlike the error
            // outcomes below.
            override fun onSuccessLogin() {
                if (mView == null)
                    return
                mView!!.onSuccessLogin()
            }

            override fun onError(error: String) {
                // The log line comes before the null check, so errors are logged even after the
                // view has detached.
                Log.v("WELCOME", "WelcomePresenterImpl onError: $error")
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            // A timeout has no dedicated view method, so it is shown as the generic
            // unexpected-error string through onError.
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        },
            email,
            password
        )
    }

    /**
     * Unlike login, nothing is checked for emptiness here. All five strings go straight to the
     * interactor when the device is connected.
     */
    override fun loginFacebook(email: String, fbId: String, accessToken: String, firstname: String, lastname: String) {
        if (ConnectivityReceiver.isConnected()) {
            executeLogin(email, fbId, accessToken, firstname, lastname)
        } else{
            mView!!.onNetworkError()
        }
    }

    /**
     * Ingresar con Facebook
     *
     * @param email
     * @param fbId
     * @param accessToken
     * @param firstname
     * @param lastname
     */
    private fun executeLogin(email: String, fbId: String, accessToken: String, firstname: String, lastname: String){
        // With no view attached, no request starts and no loader is shown, so no callback can
        // later need to hide it.
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)

        mLoginFacebookInteractor.execute(object : LoginFacebookInteractor.Callback{
            override fun onSuccessLoginFacebook() {
                if (mView == null)
                    return
                // Reads the customer id that PreferencesUtil holds after a successful Facebook
                // login; the !! throws if none is stored. The notification request starts, and
                // shows the loader again, before the view hears of the login success.
                notificationList(PreferencesUtil.getCustomerId()!!)
                mView!!.onSuccessLoginFacebook()
            }

            // Each failure outcome hides the loader before reporting, so the view never stays in
            // its loading state after an error.
            override fun onError(error: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            // Mapped to the same generic message that the email login uses for timeouts.
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        },
            email,
            fbId,
            accessToken,
            firstname,
            lastname
        )
    }

    override fun recoverPassword(email: String) {
        if (email.isEmpty()) {
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
        }
    }

    /**
     * Refrescar token de notificaciones fcm
     *
     * @param customerId
     * @param token
     * @param uuid
     * @param device
     * @param device_description
     */
    override fun sendFcm(customerId: String, token: String, uuid: String, device: String, device_description: String) {
        // Logged on every call, whether or not the device is connected.
        Log.v("SendFcm", "WelcomePresenterImpl sendFcm")
        if (ConnectivityReceiver.isConnected()) {
            executeSendFcm(customerId, token, uuid, device, device_description)
        } else{
            mView!!.onNetworkError()
        }
    }

    /**
     * Sends the customer id, FCM token, uuid, device and device description, in that order, to the
     * interactor backed by the lambda repository.
     */
    private fun executeSendFcm(customerId: String, token: String, uuid: String, device: String, device_description: String){
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)
        Log.v("SendFcm", "WelcomePresenterImpl executeSendFcm")
        mSendFcmInteractor.execute(object: SendFcmInteractor.Callback{
            // Success does not call onLoader(false); only the failure outcomes hide the loader.
            override fun onSuccessSendFcm() {
                if (mView == null)
                    return
                mView!!.onSuccessSendFcm()
            }

            override fun onError(error: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            // Like the other flows, a timeout becomes the unexpected-error message rather than a
            // network error.
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, customerId, token, uuid, device, device_description)
    }

    /**
     * Lista de notificaciones
     *
     * @param customerId
     */
    override fun notificationList(customerId: String) {
        // Called both by the view through the presenter interface and internally after a Facebook
        // login succeeds.
        if (ConnectivityReceiver.isConnected()) {
            executeNotificationList(customerId)
        } else{
            mView!!.onNetworkError()
        }
    }

    /**
     * Passes only the customer id; the interactor reads through the client repository.
     */
    private fun executeNotificationList(customerId: String){
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)

        mNotificationListInteractor.execute(object : NotificationListInteractor.Callback{
            // Hands the list of NotificationData to the view as received, without calling
            // onLoader(false).
            override fun onSuccessNotificationList(list: List<NotificationData>) {
                if (mView == null)
                    return
                mView!!.onSuccessNotificationList(list)
            }

            override fun onError(error: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, customerId)
    }

    /**
     * Lista de favoritos
     *
     */
    override fun favoriteList() {
        // Takes no arguments, so the favorites interactor gets only the callback and must find the
        // customer itself.
        if (ConnectivityReceiver.isConnected()) {
            executeFavoriteList()
        } else{
            mView!!.onNetworkError()
        }
    }
    private fun executeFavoriteList(){
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)

        mFavoriteListInteractor.execute(object : FavoriteListInteractor.Callback{
            // Hides the loader first and then passes the list of Ints, so the view sees loading
            // end before it receives the data.
            override fun onSuccessFavoriteList(list: ArrayList<Int>) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onSuccessFavoriteList(list)
            }

            override fun onError(error: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        })
    }

    /**
     * Cambio de clave
     *
     * @param email
     */
    override fun resetPassword(email: String) {
        // Same empty-email check and message as login. Here a non-empty email goes on to the
        // connectivity check and the reset request.
        if (email.isEmpty()) {
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
            return
        }

        if (ConnectivityReceiver.isConnected()) {
            executeResetPassword(email)
        } else{
            mView!!.onNetworkError()
        }
    }

    private fun executeResetPassword(email: String){
        if (mView == null)
            return
        if (mView != null)
            mView!!.onLoader(true)

        // Uses the client repository, like the notification list, with the email as the only
        // argument.
        mCustomerResetPasswordInteractor.execute(object: CustomerResetPasswordInteractor.Callback{
            // The message text comes from the interactor and is shown to the user as-is through
            // onSuccessResetPassword.
            override fun onSuccessCustomerResetPassword(message: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onSuccessResetPassword(message)
            }

            override fun onError(error: String) {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            // A reset that times out shows the same unexpected-error string as every other flow in
            // this presenter.
            override fun onTimeoutError() {
                if (mView == null)
                    return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, email)
    }
}
