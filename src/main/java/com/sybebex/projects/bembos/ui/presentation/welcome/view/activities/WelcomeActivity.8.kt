package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity(), IWelcome, KodeinAware{

    //ViewModel
    private lateinit var viewModel: UserViewModel

    /**
     * Method to show flags for success login Facebook
     */
    private fun onSuccessLoginFacebook() {

        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", PreferencesUtil.getCustomerLoyaltyName())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", PreferencesUtil.getCustomerPoints().toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Facebook")

        PreferencesUtil.clearGuestUserData()
        Log.v("WELCOME", "onSuccessLoginFacebook")

        //Log login method for FireBase Analytics
        //Log 'login' event and 'method' param for FireBase Analytics
        val bundle = Bundle()
        bundle.putString("method", "LOGIN-FACEBOOK")
        AnalyticsHelper.logEvent(firebaseAnalytics, "login", bundle)

        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Facebook")
        onSendFcm()

    }

    /**
     * Method to send broadcast to update data customer
     */
    private fun broadcastUpdateDataCustomer(){
        val intent = Intent("ACTION_UPDATE_DATA_CUSTOMER")
        // LocalBroadcastManager delivers only to receivers inside this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Method to validate the entered email and request a password reset
     */
    override fun onResetPassword() {
        val email = binding.bottomSheet.welcomeRecover.forgetEmailET.text.toString()
        // Empty input is checked first so it gets its own message instead of the invalid-email
        // one.
        if (email == "") {
            binding.bottomSheet.welcomeRecover.forgetEmailET.setError()
            val message = getString(R.string.error_empty_email)
            onError(message)
        } else if (!ValidatorHelper.isValidEmail(email)) {
            binding.bottomSheet.welcomeRecover.forgetEmailET.setError()
            val message = getString(R.string.error_invalid_email)
            onError(message)
        } else {
            binding.bottomSheet.welcomeRecover.forgetEmailET.setError(null)
            // Tied to the activity's lifecycle, the request is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                resetPasswordLaunch(email)
            }
        }
    }

    private suspend fun resetPasswordLaunch(email: String) {
        onLoader(true)

        try {
            val response = viewModel.resetPassword(email)
            // The loader is hidden before the response is inspected, so each later branch leaves
            // it off.
            onLoader(false)

            // A reply saying the customer is not logged in, while preferences still say logged in,
            // is treated as an expired session. It goes to the TokenException handler, which logs
            // out. A null flag never triggers this.
            if (response.customerLoggedIn != null && response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            // A null success counts as failure and goes to the error branch.
            if (response.success != null && response.success == true) {

                val newSessionToken = response.newSessionToken
                // Only a non-empty token replaces the stored session token. Null or blank leaves
                // the current one unchanged.
                if (newSessionToken != null && "" != newSessionToken) {
                    viewModel.setSessionToken(newSessionToken)
                }

                // The server's customer message wins; the local string is only a fallback.
                val message = response.customerMsg ?: getString(R.string.message_success_reset_password)
                onSuccessResetPassword(message)

            } else {

                val message =   response.customerMsg ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(message)

            }

        } catch (e: TokenException) {
            onLoader(false)
            viewModel.logout()
        } catch (e: ApiException) {
            onLoader(false)
            val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
            onError(message)
        } catch (e: SocketTimeoutException) {
            onLoader(false)
            val message = BembosApp.instance.resources.getString(R.string.message_error_timeout)
            onError(message)
        } catch (e: NoInternetException) {
            onLoader(false)
            val message = BembosApp.instance.resources.getString(R.string.message_error_connection)
            onError(message)
        } catch (e: kotlin.Exception) {
            if (!isFinishing){
                onLoader(false)
                val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(message)
            }
        }
    }

    /**
     * Method to go back to sign in after a successful password reset
     */
    private fun onSuccessResetPassword(message: String) {
        binding.bottomSheet.welcomeSignIn.edtEmail.setText(binding.bottomSheet.welcomeRecover.forgetEmailET.text)
        binding.bottomSheet.welcomeSignIn.edtPassword.setText("")

        binding.bottomSheet.welcomeSignIn.passwordLoginITL.setError(null)
        binding.bottomSheet.welcomeRecover.forgetEmailET.setText("")
        binding.bottomSheet.welcomeRecover.forgetEmailET.setError(null)

        binding.bottomSheet.welcomeSignIn.edtPassword.post {
            binding.bottomSheet.welcomeSignIn.edtPassword.requestFocus()
        }

        binding.bottomSheet.welcomeRecover.root.post {
            binding.bottomSheet.welcomeRecover.root.visibility = View.GONE
        }

        binding.bottomSheet.welcomeSignIn.root.post {
            binding.bottomSheet.welcomeSignIn.root.visibility = View.VISIBLE
        }

        //advice for successful reset password
        createDialogInformation(message, GenericDialog.Type.SUCCESS)
    }

}
