package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.exception.ValidationAccountException
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.SocketTimeoutException
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

/*
* Activity de Bienvenida
* */
@AndroidEntryPoint
class WelcomeActivity() : BaseMvActivity(), IWelcome, KodeinAware {

    private lateinit var viewModel: UserViewModel

    override val kodein by closestKodein()

    /*
    * Validar si la sesion es correctamente y luego establecer una nueva sesión de usuario
    * */
    private suspend fun loginFacebookLaunch(
        email: String, fbId: String, accessToken: String, firstname: String, lastname: String
    ) {
        // Every failure path hides the loader again. The success path leaves it to
        // onSuccessLoginFacebook.
        onLoader(true)
        try {
            Log.v("welcomeActivity", "try")
            val login =
                viewModel.loginfacebook(firstname, lastname, email, fbId, accessToken)
            Log.v("welcomeActivity", "after login")
            // The server reports the customer as not logged in while local preferences still say
            // logged in, so the stored session is stale. This jumps to the TokenException handler,
            // which logs out. A null customerLoggedIn does not trigger this.
            if (login.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            } else if (login.success == true) {
                login.newSessionToken?.let {
                    // An empty token is ignored, so the token already stored is kept.
                    if (it != "")
                        viewModel.setSessionToken(it)
                }
                login.data?.let { data ->
                    data.infoCustomer?.let { customer ->
                        val entityId = customer.entityId
                        if (entityId != null) {
                            // Missing fields get defaults: empty strings, 0 for numbers and -1 for
                            // quoteId. Notifications and data transfer are true only when the
                            // server sends exactly 1.
                            viewModel.setUser(entityId,
                                customer.email ?: "",
                                customer.firstname ?: "",
                                customer.lastname ?: "",
                                customer.nroDoc ?: "",
                                customer.typeDoc ?: 0,
                                customer.points ?: 0,
                                customer.groupId ?: 0,
                                customer.defaultBilling ?: 0,
                                customer.defaultShipping ?: 0,
                                data.quoteId ?: -1,
                                true,
                                customer.createdAt ?: "",
                                (customer.notifications ?: 0) == 1,
                                (customer.accept_data_transfer ?: 0) == 1,
                                customer.dateOfBirth ?: "",
                                customer.webPhone ?: "",
                            )
                            onSuccessLoginFacebook()
                        } else {
                            onLoader(false)
                            onError(
                                login.customerMsg
                                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            )
                        }
                    } ?: run {
                        onLoader(false)
                        onError(
                            login.customerMsg
                                ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        )
                    }
                } ?: run {
                    onLoader(false)
                    onError(
                        login.customerMsg
                            ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    )
                }
            } else {
                onLoader(false)
                if (login.forceAccountValidation == 1) {
                    // Thrown on purpose so the ValidationAccountException handler below shows the
                    // validation dialog. The loader was already hidden just above, which is why
                    // that handler does not hide it again.
                    throw ValidationAccountException(
                        BembosApp.instance.resources.getString(
                            R.string.message_error_validation_account
                        )
                    )
                } else {
                    onError(
                        login.customerMsg
                            ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    )
                }
            }
        } catch (exception: TokenException) {
            // The stale session ends in a logout, and no error message is shown.
            onLoader(false)
            viewModel.logout()
        } catch (exception: ApiException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (exception: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (exception: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (exception: ValidationAccountException) {
            // The dialog is only shown while the activity is not finishing.
            if (!this@WelcomeActivity.isFinishing) {
                showValidationUserDialog()
            }
        } catch (ex: Exception) {
            Log.v("welcomeActivity", "Exception: ${ex.message}")
            // A generic failure only touches the UI while the activity is not finishing.
            if (!this@WelcomeActivity.isFinishing) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

}
