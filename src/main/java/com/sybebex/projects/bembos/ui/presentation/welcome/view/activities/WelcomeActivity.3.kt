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

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), IWelcome, KodeinAware {

    private lateinit var viewModel: UserViewModel

    // Login flow: calls the view model, checks the response and the customer data,
    // saves the user and reports errors.
    private suspend fun loginLaunch(email: String, password: String) {
        onLoader(true)
        try {
            Log.v("welcomeActivity","try")
            val response = viewModel.login(email, password)
            Log.v("welcomeActivity","after login")
            // Only an explicit false counts, so a null flag never forces a logout. A server that
            // reports no session while this device still thinks it is logged in goes to the
            // TokenException catch, which logs out.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }
            // A null success is treated as a failure, the same as false.
            if (response.success != true) {
                onLoader(false)
                when {
                    (response.forceAccountValidation == 1) ->
                        throw ValidationAccountException(BembosApp.instance.resources.getString(R.string.message_error_validation_account))
                    response.customerMsg != null ->
                        onError(response.customerMsg)
                    else ->
                        onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            } else {
                // Keeps the stored token when the response carries a null or empty one.
                if (!response.newSessionToken.isNullOrEmpty()) {
                    viewModel.setSessionToken(response.newSessionToken)
                }
                val responseData = response.data
                if (responseData != null) {
                    // A missing quote id is stored as -1.
                    val quoteId = responseData.quoteId ?: -1
                    val customer = responseData.infoCustomer
                    if (customer != null) {
                        val mail = customer.email ?: ""
                        val firstname = customer.firstname ?: ""
                        val lastname = customer.lastname ?: ""
                        val nroDoc = customer.nroDoc ?: ""
                        val typeDoc = customer.typeDoc ?: 0
                        val points = customer.points ?: 0
                        val groupId = customer.groupId ?: 0
                        val defaultBilling = customer.defaultBilling ?: 0
                        val defaultShipping = customer.defaultShipping ?: 0
                        val createdAt = customer.createdAt ?: ""
                        // Only the value 1 enables push; null or any other number means false.
                        val acceptPush = (customer.notifications ?: 0) == 1
                        val accept_data_transfer = (customer.accept_data_transfer ?: 0) == 1
                        val dateOfBirth = customer.dateOfBirth ?: ""
                        val webPhone = customer.webPhone ?: ""
                        val idCustomer = customer.entityId
                        // Without an entity id no user is saved, and the login ends with the
                        // server message or the generic error.
                        if (idCustomer != null) {
                            viewModel.setUser(
                                idCustomer = idCustomer.toInt(),
                                email = mail,
                                firstName = firstname,
                                lastName = lastname,
                                nroDoc = nroDoc,
                                typeDoc = typeDoc,
                                points = points,
                                group_id = groupId,
                                default_billing = defaultBilling,
                                default_shipping = defaultShipping,
                                quote_id = quoteId,
                                false,
                                created_at = createdAt,
                                accept_push = acceptPush,
                                accept_data_transfer = accept_data_transfer,
                                date_of_birth = dateOfBirth,
                                web_phone = webPhone
                            )
                            // The loader is not turned off on this path; every other exit turns it
                            // off before reporting.
                            onSuccessLogin()
                        }else{
                            onLoader(false)
                            onError(response.customerMsg
                                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    } else {
                        onLoader(false)
                        onError(response.customerMsg
                                ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else {
                    onLoader(false)
                    onError(response.customerMsg
                            ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            }
        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
        } catch (e: ApiException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_timeout))
        } catch (e: NoInternetException) {
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_connection))
        } catch (e: ValidationAccountException) {
            // Skips the dialog when the activity is closing, since it could no longer be shown.
            if (!isFinishing) {
                showValidationUserDialog()
            }
        } catch (e: Exception) {
            // No UI updates once the activity is finishing.
            if (isFinishing) return
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }
}
