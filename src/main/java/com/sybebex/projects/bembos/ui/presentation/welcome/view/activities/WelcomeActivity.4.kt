package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.validation_account.view.ValidationAccountDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

@AndroidEntryPoint
class WelcomeActivity : AppCompatActivity(), IWelcome, KodeinAware {

    override val kodein by closestKodein()

    /**
     * This must be assigned before any handler below runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserViewModel

    private val TAG = WelcomeActivity::class.java.simpleName

    private var countAttempsLogout = 0
    private val MAX_ATTEMPS_LOGOUT = 0
    private var isLoadingLogout = false
    private var isLogoutDone = false

    private fun showValidationUserDialog() {
        try {
            // At most one ValidationAccountDialog stays attached: any earlier one under the same
            // tag is removed before a new one is shown.
            val previousFragment = supportFragmentManager.findFragmentByTag("ValidationAccountDialog")
            previousFragment?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }

            val dialogFragment = ValidationAccountDialog()
            dialogFragment.show(supportFragmentManager, "ValidationAccountDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onSuccessLogin() {
        Log.v("WELCOME", "onSuccessLogin")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", PreferencesUtil.customerLoyaltyName)
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", PreferencesUtil.customerPoints.toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Mail")

        // Guest data is cleared after the login properties are set and before the device token is
        // sent.
        PreferencesUtil.clearGuestUserData()

        val params = Bundle()
        params.putString("method", "LOGIN-EMAIL")
        AnalyticsHelper.logEvent(firebaseAnalytics, FirebaseAnalytics.Event.LOGIN, params)
        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Mail")

        onSendFcm()
    }

    override fun onSendFcm() {
        Log.v("WELCOME", "onSendFcm")

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val deviceModel = Build.DEVICE // DEVICE
        val deviceVersion = Build.MODEL // MODEL

        // Startup chain: device token registration, then unread notifications, then wishlist. Each
        // step starts only after the previous one succeeds.
        launch(this) {
            val responseFcm = viewModel.appToken(deviceId, deviceModel, deviceVersion)
            when (responseFcm.status) {
                Resource.Status.SUCCESS -> {
                    onSuccessSendFcm()
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    // An expired token logs out without showing an error, unlike ERROR below.
                    viewModel.logout()
                }
                Resource.Status.ERROR -> {
                    viewModel.logout()
                    onLoader(false)

                    val message = responseFcm.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    onError(message)
                }
                else -> {}
            }
        }
    }

    private fun onSuccessSendFcm() {
        this.onNotificationList()
    }

    override fun onCustomerLogout(show: Boolean) {
        countAttempsLogout++
        if (countAttempsLogout == MAX_ATTEMPS_LOGOUT){
            isLogoutDone = true
        }

        launch(this) {
            Log.v(TAG, "customerLogoutLaunch show: $show first")

            isLoadingLogout = true
            // The loader is shown only when show is true, but it is hidden on both SUCCESS and
            // ERROR.
            if (show) {
                onLoader(true)
            }
            val responseLogout = viewModel.customerLogout()
            when (responseLogout.status) {
                Resource.Status.SUCCESS -> {
                    Log.v(TAG, "customerLogoutLaunch show: $show success")

                    isLogoutDone = true
                    onLoader(false)
                    isLoadingLogout = false
                    // Local logout follows only a successful server logout; on ERROR the session
                    // stays.
                    Coroutines.main {
                        viewModel.logout()
                    }
                }
                Resource.Status.ERROR -> {
                    Log.v(TAG, "customerLogoutLaunch show: $show error")

                    onLoader(false)
                    isLoadingLogout = false
                }
                else -> {}
            }
        }
    }

    override fun onNotificationList() {
        launch(this) {
            val responseNotification = viewModel.pushNotificationsNoReaded()
            when (responseNotification.status) {
                Resource.Status.SUCCESS -> {
                    // The stored count is the size of the unread list returned, for example 3 for
                    // three notifications.
                    PreferencesUtil.setCustomerNotificationCount(responseNotification.data.size)
                    onCustomerWishlist()
                }
                Resource.Status.TOKEN_EXPIRED -> { viewModel.logout() }
                Resource.Status.ERROR -> {
                    onLoader(false)
                    val message = responseNotification.message
                        ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                    onError(message)
                }
                else -> {}
            }
        }
    }
}
