/*
 * Signs a customer in with Facebook account details and, on success, saves the returned session
 * and profile data into PreferencesUtil. execute copies the callback and the five string arguments
 * into fields and passes this object to interactorExecutor.run. run() then reads those fields,
 * calls AccountRepository.customerLoginFacebook and posts the outcome through the main-thread
 * executor. The success callback carries no data, so the stored preferences are the only place the
 * login result is kept.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.results.ResultDataCustomerLoginFacebook
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoginFacebookInteractor
import java.io.IOException
import kotlin.text.toIntOrNull

class LoginFacebookInteractorImpl(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor, accountRepository: AccountRepository) :
        AbstractInteractor(interactorExecutor, mainThreadExecutor),
        LoginFacebookInteractor {

    /**
     * This field and the string fields below are filled by execute and read by run(), so they must
     * all be set before run() starts.
     */
    private lateinit var mCallback: LoginFacebookInteractor.Callback
    private lateinit var mEmail: String
    private lateinit var mFbId: String
    private lateinit var mAccessToken: String
    private lateinit var mFirstname: String
    private lateinit var mLastname: String
    private val mAccountRepository: AccountRepository = accountRepository

    override fun execute(callback: LoginFacebookInteractor.Callback, email: String, fbId: String, accessToken: String, firstname: String, lastname: String) {
        this.mCallback = callback
        this.mEmail = email
        this.mFbId = fbId
        this.mAccessToken = accessToken
        this.mFirstname = firstname
        this.mLastname = lastname
        interactorExecutor?.run(this)
    }

    override fun run() {
        // When offline, the repository is never called and only onNetworkError is posted.
        if ( ConnectivityReceiver.isConnected()) {

            try {
                val response = mAccountRepository?.customerLoginFacebook(mEmail, mFbId, mAccessToken, mFirstname, mLastname)
                if ( response != null ) {
                    if ( response.status ) {
                        val result: ResultDataCustomerLoginFacebook? = response.result
                        val cartId = response.cartId
                        // Both the result body and the cart id are required; if either is null,
                        // nothing is stored and the generic unexpected-error message is posted.
                        if ( result != null && cartId != null) {
                            PreferencesUtil.cartId = cartId
                            PreferencesUtil.customerId = result.customerId!!
                            // Missing profile strings are stored as empty strings, overwriting any
                            // earlier values rather than keeping them.
                            PreferencesUtil.customerName = result.firstname ?: ""
                            PreferencesUtil.customerLastname = result.lastname ?: ""
                            PreferencesUtil.customerDocumentNumber = result.bembos_nrodoc ?: ""
                            PreferencesUtil.customerEmail = result.email ?: ""
                            Log.v("Customer", "http Login Token received")
                            PreferencesUtil.customerToken = result.login_token ?: ""
                            // The value is parsed from its string form. For example "1" gives true
                            // and "0" gives false, while null (which becomes "null") or any
                            // non-numeric text fails to parse and falls to true.
                            val notifications = result.notifications.toString().toIntOrNull()
                            if ( notifications != null ) {
                                PreferencesUtil.customerNotifications = notifications > 0
                            } else PreferencesUtil.customerNotifications = true
                            PreferencesUtil.resetCartCount()
                            val loyalty = result.loyalty
                            if ( loyalty != null ) {
                                // The share URL is stored only when categoryId, myPoints and
                                // urlShareFb are all present; otherwise the previously stored URL
                                // is left unchanged.
                                if ( loyalty.categoryId != null && loyalty.myPoints != null ) {
                                    if ( loyalty.urlShareFb != null ) PreferencesUtil.customerUrlShareFb = loyalty.urlShareFb
                                }
                            }
                            mainThreadExecutor?.execute { mCallback.onSuccessLoginFacebook() }
                        } else mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    } else {
                        // A response with status false gets the same generic message as a missing
                        // response or missing result data.
                        mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                } else {
                    mainThreadExecutor?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                }
            } catch (e: ServiceException) {
                // The message is checked before posting, so a ServiceException without a message
                // posts nothing at all.
                e.message?.let { message -> mainThreadExecutor?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException from the repository call is reported the same way as being
                // offline.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
        } else mainThreadExecutor?.execute { mCallback.onNetworkError() }
    }
}
