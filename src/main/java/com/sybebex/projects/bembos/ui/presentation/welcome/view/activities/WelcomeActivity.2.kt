package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.KeyboardHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.Coroutines
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware

@AndroidEntryPoint
class WelcomeActivity : BaseActivity(), IWelcome, KodeinAware {

    private val TAG = this.javaClass.simpleName

    private val CONST_SIGN_IN: Int
    private var callbackManager: CallbackManager? = null
    private var callService = false
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var isLogoutDone: Boolean = false
    private var isLoadingLogout: Boolean = false
    private var logoutCompleteHandler: (() -> Unit)? = null

    /**
     * Any local broadcast with action ACTION_FINISH_WELCOME_ACTIVITY closes this screen.
     * registerReceivers and unregisterReceivers must be called as a pair.
     */
    private val receiverFinishActivity = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    private fun signOut() {
        mGoogleSignInClient?.signOut()?.addOnCompleteListener(this) {
        }
    }

    private fun testData() {
        binding.bottomSheet.welcomeSignIn.edtEmail.setText("test.user@mail.example")
        binding.bottomSheet.welcomeSignIn.edtPassword.setText("12345678")

        // Pressing Done on the keyboard hides it and submits the login form.
        binding.bottomSheet.welcomeSignIn.edtPassword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideSoftKeyboard(this@WelcomeActivity)
                onLogin()
                true
            } else {
                false
            }
        }

        binding.bottomSheet.welcomeRecover.forgetEmailET.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideSoftKeyboard(this@WelcomeActivity)
                onResetPassword()
                true
            } else {
                false
            }
        }
    }

    private fun setLoginFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken
                        val request = GraphRequest.newMeRequest(loginResult.accessToken, MeRequestCallback(accessToken, this@WelcomeActivity))
                        val bundle = Bundle()
                        // The Graph me request returns only these profile fields.
                        bundle.putString("fields", "id,name,email, first_name, last_name")
                        request.parameters = bundle
                        // A null from executeAsync means the me request was not started, so the
                        // Facebook error dialog is shown.
                        if (request.executeAsync() == null) {
                            createDialogInformation(getString(R.string.error_login_facebook), GenericDialog.Type.ERROR)
                        }
                    }

                    override fun onCancel() {
                        Log.v("LoginActivity", "LoginFacebook Canceled")
                    }

                    override fun onError(exception: FacebookException) {
                        // An authorization error also clears the current Facebook session, if one
                        // exists, before the error dialog is shown.
                        if (exception is FacebookAuthorizationException) {
                            logoutFacebook()
                        }

                        Log.v("LoginActivity", "LoginFacebook onError: " + exception.message)
                        createDialogInformation(getString(R.string.error_login_facebook), GenericDialog.Type.ERROR)
                    }
                })
    }

    private fun logoutFacebook() {
        //Facebook
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * Every result goes to the Facebook callback manager first, so Facebook login results reach
     * the callback registered in setLoginFacebook. Only results with CONST_SIGN_IN go on to Google
     * sign-in handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CONST_SIGN_IN) {
            handleSignData(data)
        }
    }

    private fun handleSignData(data: Intent?) {
        // On failure the exception is only logged. The user sees the generic Google sign-in error
        // instead.
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener {
            Log.v(TAG, "isSuccessful ${it.isSuccessful}")
            if (it.isSuccessful) {
                Log.v(TAG, "account ${it.result?.account}")
                Log.v(TAG, "displayName ${it.result?.displayName}")
                Log.v(TAG, "familyName ${it.result?.familyName}")
                Log.v(TAG, "givenName ${it.result?.givenName}")
                Log.v(TAG, "Email ${it.result?.email}")
                onParseSignInGoogle(it.result)
            } else {
                Log.v(TAG, "exception ${it.exception} - ${it.exception?.message}")
                Log.v(TAG, "exception ${it.exception?.localizedMessage}")
                onError(getString(R.string.error_signin_google_unexpected))
            }
        }
    }

    private fun onParseSignInGoogle(result: GoogleSignInAccount?) {
        result?.run {
            // Missing fields become empty strings, so onGoogleLogin always receives non-null
            // values. A null account shows the unexpected-error message instead.
            val email = result.email ?: ""
            val idToken = result.idToken ?: ""
            val firstName = result.givenName ?: ""
            val lastName = result.familyName ?: ""

            onGoogleLogin(email, idToken, firstName, lastName)

        } ?: run {
            onError(getString(R.string.error_signin_google_unexpected))
        }
    }

    private fun registerReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiverFinishActivity, IntentFilter("ACTION_FINISH_WELCOME_ACTIVITY"))
    }

    private fun unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFinishActivity)
    }

    private fun doForAnonymousUser() {
        Log.v(TAG, "doForAnonymousUser")
        Log.v(TAG, "doForAnonymousUser callService: $callService")
        Log.v(TAG, "doForAnonymousUser isLogoutDone: $isLogoutDone")
        Log.v(TAG, "doForAnonymousUser isLoadingLogout: $isLoadingLogout")
        Log.v(TAG, "doForAnonymousUser logoutCompleteHandler == null: ${logoutCompleteHandler == null}")
        // When callService is set, the customer logout must finish before entering as anonymous.
        // The stored handler starts the anonymous user once that logout completes.
        if (callService) {
            if (!isLogoutDone) {
                logoutCompleteHandler = { startAnonymousUser() }
                // A logout already in flight is not started again. Only the loader is shown until
                // it completes.
                if (isLoadingLogout) {
                    Coroutines.main { onLoader(true) }
                } else {
                    onCustomerLogout(true)
                }
            } else {
                startAnonymousUser()
            }
        } else {
            startAnonymousUser()
        }
    }

    private fun startAnonymousUser() {
        val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
        intent.setData(getIntent().getData())
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and clears whatever sits above
        // it. The incoming intent data, such as a deep link, is passed on unchanged.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)

        // The tutorial is started after MainActivity so it opens on top of it. This screen
        // finishes in both cases.
        if (!PreferencesUtil.isShowTutorial) {
            startActivity(Intent(this, NewTutorialActivity::class.java))
        }
        finish()
    }

    override fun onLogin() {
        Log.v("WELCOME", "onLogin")

        val email = binding.bottomSheet.welcomeSignIn.edtEmail.text.toString().trim()
        val pass = binding.bottomSheet.welcomeSignIn.edtPassword.text.toString().trim()

        // Validation stops at the first failing field, and email is checked before password. Both
        // values are trimmed, so whitespace-only input counts as empty.
        if (email == "") {
            binding.bottomSheet.welcomeSignIn.edtEmail.setError()
            onError(getString(R.string.error_empty_email))
            return
        } else if (!ValidatorHelper.isValidEmail(email)) {
            binding.bottomSheet.welcomeSignIn.edtEmail.setError()
            onError(getString(R.string.error_invalid_email))
            return
        } else {
            binding.bottomSheet.welcomeSignIn.edtEmail.setError(null)
        }

        if (pass == "") {
            binding.bottomSheet.welcomeSignIn.passwordLoginITL.isErrorEnabled = true
            binding.bottomSheet.welcomeSignIn.passwordLoginITL.setError()
            onError(getString(R.string.error_empty_password))
            return
        } else {
            binding.bottomSheet.welcomeSignIn.passwordLoginITL.setError(null)
        }
        // The loader is shown before the coroutine starts. loginLaunch runs in lifecycleScope, so
        // it is cancelled if the activity is destroyed.
        onLoader(true)
        Log.v("welcomeActivity", "before launch")
        lifecycleScope.launch {
            loginLaunch(email, pass)
        }
    }

    override fun onBackPressed() {
        // Back is consumed while the uniqueClient layout is VISIBLE or INVISIBLE. The default back
        // handling runs only when it is GONE.
        if (binding.uniqueClient.root.visibility == View.GONE) {
            super.onBackPressed()
        }
    }
}
