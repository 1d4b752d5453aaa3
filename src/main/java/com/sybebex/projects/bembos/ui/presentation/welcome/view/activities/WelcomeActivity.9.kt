package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import com.facebook.CallbackManager
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ValidationAccountException
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.KodeinAware

@AndroidEntryPoint
class WelcomeActivity : BaseActivity(), IWelcome, KodeinAware {

    private lateinit var viewModel: UserViewModel

    private var callbackManager : CallbackManager? = null

    override fun onGoogleLogin(email: String, token: String, firstname: String, lastname: String) {
        // Returns at once; the login runs in the launched coroutine.
        this.launch {
            onLoginGoogleLaunch(email, token, firstname, lastname)
        }
    }

    /**
     * Shows the loader before the request. Only the ERROR branch and the validation catch hide it
     * again; SUCCESS and TOKEN_EXPIRED leave it visible.
     */
    private suspend fun onLoginGoogleLaunch(email: String, token: String, firstname: String, lastname: String) {
        onLoader(true)
        try {
            val resource = viewModel.loginGoogle(firstname = firstname, lastname = lastname, email = email, token = token)
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    onSuccessLoginGoogle()
                }
                // An expired token ends the session instead of showing an error dialog.
                Resource.Status.TOKEN_EXPIRED -> {
                    this.viewModel.logout()
                }
                Resource.Status.ERROR -> {
                    onLoader(false)
                    Log.v("product", "catalogProductLaunch error: ${resource.message}")
                    // Falls back to the generic unexpected-error text when the resource carries no
                    // message.
                    onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        } catch (e: ValidationAccountException) {
            onLoader(false)
            // A dialog cannot be attached to an activity that is finishing, so it is skipped in
            // that case.
            if(!isFinishing) {
                showValidationUserDialog()
            }
        }
    }

    private fun onSuccessLoginGoogle() {
        AnalyticsHelper.setUserProperty(getFirebaseAnalytics(), "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(getFirebaseAnalytics(),"tipo_de_cliente", PreferencesUtil.getCustomerLoyaltyName())
        AnalyticsHelper.setUserProperty(getFirebaseAnalytics(),"numero_puntos", PreferencesUtil.getCustomerPoints().toString())
        AnalyticsHelper.setUserProperty(getFirebaseAnalytics(),"tipo_de_ingreso", "Google")

        PreferencesUtil.clearGuestUserData()

        Log.v("WELCOME", "onSuccessLoginGoogle")

        val bundle = Bundle()
        bundle.putString("method", "LOGIN-GOOGLE")
        AnalyticsHelper.logEvent(getFirebaseAnalytics(), "login", bundle)
        AnalyticsHelper.logLogin(getFirebaseAnalytics(), "Ingreso Satisfactorio", "click_button", "Google")
        onSendFcm()
    }

    fun onError(error: String) {
        // Uses the runtime class name, so the error is logged under "WelcomeActivity".
        val screenName = this::class.java.simpleName
        AnalyticsHelper.logEventViewError(getFirebaseAnalytics(), screenName, error = error)
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    fun onLoader(show: Boolean) {
        Log.v("WELCOME", "onLoader: $show")
        if(show){
            binding.loadingRL.visibility = View.VISIBLE
        }else{
            binding.loadingRL.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so the destroyed activity no longer holds the callback manager.
        callbackManager = null

        unregisterReceivers()
    }

}
