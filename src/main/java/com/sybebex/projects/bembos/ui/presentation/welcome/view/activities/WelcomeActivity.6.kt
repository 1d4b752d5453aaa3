package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware

@AndroidEntryPoint
class WelcomeActivity :
    BaseAppCompatActivity(),
    IWelcome,
    KodeinAware {

    //Declaración de las propiedades del ViewModel y la actividad que le pertenece a este mismo
    private lateinit var viewModel: UserViewModel

    private var afterSplash: Boolean = false

    private suspend fun updateCustomer(
        firstname: String?,
        lastname: String?,
        email: String?,
        numberDoc: String?,
        typeDoc: Int,
        password: String?,
        currentPassword: String?,
        webPhone: String?,
        dateOfBirth: String?,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        isSocialLogin: Boolean
    ) {
        // The loader stays up for the whole suspended update call and is hidden before any status
        // is handled, whatever the result.
        onLoader(true)
        val resource = viewModel.customerUpdate2(
            firstname, lastname, email, numberDoc, typeDoc,
            password, currentPassword,
            webPhone, dateOfBirth, notifications, acceptDataTransfer, isSocialLogin
        )
        onLoader(false)

        // Statuses other than these three are ignored.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                SneakerHelper.success(
                    this,
                    "Datos actualizados"
                )
                callAfterSuccess()
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, false, true)
            }
            Resource.Status.ERROR -> {
                onError(
                    resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {}
        }
    }

    private fun callAfterSuccess() {

        // Coming from the splash screen, there is no caller waiting for a result, so the flow goes
        // straight to MainActivity. Otherwise the change is broadcast and RESULT_OK is returned.
        if (afterSplash) {
            goToMainActivity()
        } else {
            broadcastUpdateDataCustomer()
            // Set before finish() so the calling activity receives RESULT_OK along with this
            // activity's intent.
            setResult(Activity.RESULT_OK, intent)
        }

        // Starts the tutorial whenever it has not been shown yet. This happens on both branches,
        // before this activity finishes.
        if (PreferencesUtil.isShowTutorial.not()) {
            startActivity(
                Intent(
                    this@WelcomeActivity,
                    NewTutorialActivity::class.java
                )
            )
        }
        // Runs on both branches, so this activity never stays on the back stack after a successful
        // update.
        finish()
    }

    private fun goToMainActivity(isFirstTime: Boolean = true) {
        val intent = Intent(this, MainActivity::class.java)
        // Forwards the data URI this activity was opened with to MainActivity.
        intent.data = getIntent().data
        // Reuses an existing MainActivity and clears everything above it instead of stacking a new
        // copy.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("isFirstTime", isFirstTime)
        startActivity(intent)
    }

    override fun onCustomerWishlist() {
        Log.v(
            "WelcomeActivity",
            "onCustomerWishlist",
        )

        launch {
            wishlistLaunch()
        }
    }

    private suspend fun wishlistLaunch() {
        val resource = viewModel.wishlist()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                doAfterSuccess()
            }

            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
            }
            Resource.Status.ERROR -> {
                onLoader(false)
                onError(
                    resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                )
            }
            else -> {}
        }
    }

    override fun onFacebookLogin(
        email: String,
        fbId: String,
        accessToken: String,
        firstname: String,
        lastname: String
    ) {
        lifecycleScope.launch {
            loginFacebookLaunch(email, fbId, accessToken, firstname, lastname)
        }
    }

}
