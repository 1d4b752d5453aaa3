/*
 * Signs a customer in. execute stores the callback, email and password in fields and passes this
 * interactor to interactorExecutor; run then reads those fields, checks connectivity, calls
 * AccountRepository.customerLogin and interprets the response. A successful response that has both
 * a result and a cart id has its session, profile, notification and loyalty values written to
 * PreferencesUtil before onSuccessLogin is posted. Every outcome reaches LoginInteractor.Callback
 * through mainThreadExecutor. Known server error texts are swapped for string resources, and
 * connection failures go to onNetworkError.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.data.Loyalty
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoginInteractor
import java.io.IOException

/**
 * Holds one pending request at a time, because each execute call overwrites the fields that run
 * reads.
 */
class LoginInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    accountRepository: AccountRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), LoginInteractor {

    private var mAccountRepository: AccountRepository? = accountRepository

    /**
     * Set only by execute, so calling run with no prior execute throws
     * UninitializedPropertyAccessException, as these are lateinit.
     */
    private lateinit var mCallback: LoginInteractor.Callback
    private lateinit var mEmail: String
    private lateinit var mPassword: String

    /**
     * The fields must be assigned before interactorExecutor.run(this), since run takes its inputs
     * from them and not from parameters. If interactorExecutor is null, nothing runs and no
     * callback fires.
     */
    override fun execute(callback: LoginInteractor.Callback, email: String, password: String) {
        mCallback = callback
        mEmail = email
        mPassword = password
        interactorExecutor?.run(this)
    }

    override fun run() {

        // An offline device gets onNetworkError without any repository call.
        if (ConnectivityReceiver.isConnected()) {
            try {
                // A null result, including one caused by a null repository, falls to the
                // unexpected-error message. ServiceException and IOException are caught at the
                // bottom.
                val customerLoginResponse = mAccountRepository?.customerLogin(mEmail, mPassword)

                if (customerLoginResponse == null) {
                    (mainThreadExecutor)?.execute {
                        mCallback.onError(
                                BembosApp.instance?.resources?.getString(R.string.message_error_unexpected)!!
                        )
                    }

                } else {
                    customerLoginResponse.let {
                        if (it.status) {
                            // Login counts as complete only when the response has both customer
                            // data and a cart id. A true status without either is handled like a
                            // failed login.
                            if (it.result != null && it.cartId != null) {

                                // customerId must be non-null here, while the other text fields
                                // fall back to empty strings.
                                val customerLoginResponseData = it.result

                                //Cart Id
                                PreferencesUtil.cartId = it.cartId

                                //Customer Id
                                PreferencesUtil.customerId = it.result?.customerId!!

                                //Customer Name
                                PreferencesUtil.customerName = customerLoginResponseData!!.firstname ?: ""

                                //Customer LastName
                                PreferencesUtil.customerLastname = customerLoginResponseData.lastname ?: ""

                                //Customer Document Number
                                PreferencesUtil.customerDocumentNumber =
                                    customerLoginResponseData.bembos_nrodoc ?: ""

                                //Customer Email
                                PreferencesUtil.customerEmail = customerLoginResponseData.email ?: ""

                                // The notification flag is true when notifications parses to a
                                // number above zero. "0" gives false and "2" gives true. Text that
                                // is not an integer, such as a null printed as "null", defaults to
                                // 1 and gives true.
                                Log.v("Customer", "Login Token received")

                                //Customer Token
                                PreferencesUtil.customerToken = customerLoginResponseData.login_token ?: ""

                                //Customer Notifications
                                PreferencesUtil.customerNotifications =
                                    (customerLoginResponseData.notifications.toString().toIntOrNull()
                                        ?: 1) > 0


                                PreferencesUtil.resetCartCount()

                                // The share URL is saved only when categoryId, myPoints and
                                // urlShareFb are all present; otherwise any URL stored before is
                                // left as it was.
                                val loyalty: Loyalty? = customerLoginResponseData.loyalty
                                if (loyalty != null) {
                                    if (loyalty.categoryId != null && loyalty.myPoints != null && loyalty.urlShareFb != null) {
                                        PreferencesUtil.customerUrlShareFb = loyalty.urlShareFb
                                    }
                                }
                                mainThreadExecutor?.execute { mCallback.onSuccessLogin() }
                            } else {
                                // With no error text in the result, the elvis branch posts the
                                // generic unexpected-error message instead.
                                mainThreadExecutor?.execute {
                                    it.result?.error?.let {
                                        val msg: String = it
                                        Log.v("Login", "ERROR: $msg")

                                        // Server texts are compared ignoring case, so "customer
                                        // not exists." also matches. Any other text is passed to
                                        // the callback unchanged.
                                        when {
                                            msg.equals("Customer not exists.", true) -> {
                                                val errorDoesExistMessage = BembosApp.instance?.resources?.getString(R.string.error_login_user_doesnot_exist)!!
                                                mCallback.onError(errorDoesExistMessage)
                                            }
                                            msg.equals("Email/Password incorrect", true) -> {
                                                val errorInvalidDataMessage = BembosApp.instance?.resources?.getString(R.string.error_login_wrong_credential)!!
                                                mCallback.onError(errorInvalidDataMessage)
                                            }
                                            msg.equals("This customer email already exists", true) -> {
                                                val errorEmailExistsMessage = BembosApp.instance?.resources?.getString(R.string.error_login_email_exists)!!
                                                mCallback.onError(errorEmailExistsMessage)
                                            }
                                            else -> {
                                                mCallback.onError(msg)
                                            }
                                        }
                                    } ?: mCallback.onError(BembosApp.instance?.resources?.getString(R.string.message_error_unexpected)!!)
                                }
                            }
                        } else {
                            // A false status uses the same error mapping as the incomplete-success
                            // branch above.
                            mainThreadExecutor?.execute {
                                it.result?.error?.let {
                                    val msg: String = it
                                    Log.v("Login", "ERROR: $msg")

                                    when {
                                        msg.equals("Customer not exists.", true) -> {
                                            val errorDoesExistMessage = BembosApp.instance?.resources?.getString(R.string.error_login_user_doesnot_exist)!!
                                            mCallback.onError(errorDoesExistMessage)
                                        }
                                        msg.equals("Email/Password incorrect", true) -> {
                                            val errorInvalidDataMessage = BembosApp.instance?.resources?.getString(R.string.error_login_wrong_credential)!!
                                            mCallback.onError(errorInvalidDataMessage)
                                        }
                                        msg.equals("This customer email already exists", true) -> {
                                            val errorEmailExistsMessage = BembosApp.instance?.resources?.getString(R.string.error_login_email_exists)!!
                                            mCallback.onError(errorEmailExistsMessage)
                                        }
                                        else -> {
                                            mCallback.onError(msg)
                                        }
                                    }

                                } ?: mCallback.onError(BembosApp.instance?.resources?.getString(R.string.message_error_unexpected)!!)
                            }
                        }
                    }
                }
            } catch (e: ServiceException) {
                // Only the exception's message is forwarded; a ServiceException without a message
                // posts no callback.
                e.message?.let { message -> mainThreadExecutor?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException from the repository is reported the same way as being offline.
                mainThreadExecutor?.execute { mCallback.onNetworkError() }
            }
        } else {
            mainThreadExecutor?.execute { mCallback.onNetworkError() }
        }
    }
}
