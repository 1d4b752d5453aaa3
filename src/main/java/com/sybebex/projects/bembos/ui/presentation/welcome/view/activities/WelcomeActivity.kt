/*
 * Runs the welcome screen, where a visitor can register, sign in by email, Facebook or Google,
 * reset a password, or continue as a guest. Every sign-in path ends in the same chain: a success
 * handler records analytics and clears guest data, then onSendFcm registers the device,
 * onNotificationList stores the unread count and onCustomerWishlist loads the wishlist. After
 * that, doAfterSuccess either shows the unique-client form for missing document or phone data or
 * leaves through callAfterSuccess. Failures at any step go through onError, and the loader overlay
 * is switched by onLoader. When the screen is opened with the callService extra, callService,
 * isLogoutDone, isLoadingLogout and logoutCompleteHandler coordinate a server logout with the
 * guest button, and a tracking deep link skips login entirely.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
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
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.config.TypeEnvironment
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.exception.ValidationAccountException
import com.sybebex.projects.bembos.data.models.UserData
import com.sybebex.projects.bembos.databinding.ActivityWelcomeBinding
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.register.view.activities.RegisterActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.KeyboardHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.validation_account.view.ValidationAccountDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * The annotation argument makes BaseActivity the superclass behind Hilt_WelcomeActivity, so
 * BaseActivity behaviour reaches this class through that parent. The view model factory is
 * resolved through Kodein instead of Hilt.
 */
@AndroidEntryPoint(BaseActivity::class)
class WelcomeActivity : Hilt_WelcomeActivity(), IWelcome, KodeinAware {
    /**
     * This is the Kodein container that resolves the factory below. The factory is first read in
     * onCreate, so it must be bound there before the activity is created.
     */
    override val kodein by kodein()
    private val factory: UserViewModelFactory by instance()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must first be touched on the main
     * thread. setContentView in onCreate is that first touch.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWelcomeBinding.inflate(layoutInflater) }
    /**
     * This is assigned in onCreate before initBundle calls viewModel.logout. Reading it before
     * that point throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserViewModel

    /**
     * onCustomerLogout increments countAttempsLogout and marks the logout as done once the count
     * reaches this value. Example: initBundle makes the first call (count 1). A guest tap then
     * makes a second call (count 2), which sets isLogoutDone before its request even returns.
     */
    private val MAX_ATTEMPS_LOGOUT = 2
    /**
     * onActivityResult matches this request code to send the Google sign-in result to
     * handleSignData. Every other code is left to the Facebook callback manager.
     */
    private val CONST_SIGN_IN = 1306

    /**
     * This comes from the "afterSplash" extra and defaults to true. callAfterSuccess reads it:
     * true opens MainActivity, while false returns RESULT_OK to the screen that opened this one.
     */
    private var afterSplash: Boolean = true
    /**
     * When the "showBanner" extra is true, initBundle clears the local session and shows a
     * session-expired banner.
     */
    private var showBanner: Boolean = false
    /**
     * When the "callService" extra is true, initBundle starts a server logout on open, and
     * doForAnonymousUser waits for that logout before entering as a guest.
     */
    private var callService: Boolean = false
    /**
     * This stays null until setParamsUniqueClient builds the form, so the null-safe calls that use
     * it do nothing before then.
     */
    private var expandableAdapter: DocumentTypeAdapter? = null

    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * This holds the document type last applied to the number field's input filter. It is handed
     * to DocumentTypeHelper as the previous type and then replaced with the new one.
     */
    private var documentTypeIdPrevious: Int? = null
    /**
     * The manager is created in onCreate before setLoginFacebook registers with it.
     * onActivityResult forwards results to it, and it is nulled in onDestroy.
     */
    private var callbackManager: CallbackManager? = null

    private val TAG = "WelcomeActivity"

    /**
     * This counts every onCustomerLogout call, successful or not. It is compared against
     * MAX_ATTEMPS_LOGOUT.
     */
    private var countAttempsLogout: Int = 0
    /**
     * This starts true. initBundle sets it false when a server logout is needed, and it turns true
     * again on logout success or when the attempt limit is reached.
     */
    private var isLogoutDone: Boolean = true
    /**
     * This is true while a customerLogout request is in flight. doForAnonymousUser uses it to tell
     * "wait for the running request" apart from "start a new one".
     */
    private var isLoadingLogout: Boolean = false
    /**
     * doForAnonymousUser stores the guest-entry action here while the server logout is still
     * pending.
     */
    internal var logoutCompleteHandler: (() -> Unit)? = null

    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * be called before the activity reaches STARTED. The grant result is only logged, and nothing
     * here depends on it.
     */
    private val pushNotificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultCallback { isGranted ->
            Timber.tag(TAG).v("pushNotificationPermissionLauncher: $isGranted")
        })

    /**
     * The order of steps matters here. The view model must exist before initBundle calls logout,
     * and the callback manager must exist before setLoginFacebook registers with it. The deep link
     * check runs last, so a tracking link can move on to MainActivity once the screen is fully
     * wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar combined with FLAG_TRANSLUCENT_STATUS lets the layout draw
        // behind the status bar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, factory).get(UserViewModel::class.java)
        ButterKnife.bind(this)
        setupUI(binding.root)
        initBundle()
        // This drops any cached Facebook token, so a later Facebook login starts from no session.
        logoutFacebook()
        callbackManager = CallbackManager.Factory.create()
        setLoginFacebook()
        configGoogle()
        // Sample credentials and the keyboard Done actions are only installed outside production
        // builds.
        if (BembosApp.instance.KEY_ENV != TypeEnvironment.PRODUCTION) {
            testData()
        }
        // The receiver lets other screens close this one by sending a local broadcast. It is
        // paired with unregisterReceivers in onDestroy.
        registerReceivers()
        setParams()
        checkDeepLinkForTracking(intent)
        askNotificationPermission()
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier versions
     * never show a prompt here.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The bottom sheet holds three panels: welcomeInit, welcomeSignIn and welcomeRecover. These
     * listeners hide one panel and show another, so only one is visible at a time. Each login
     * button logs its intent to analytics before acting.
     */
    private fun setParams() {
        binding.bottomSheet.welcomeSignIn.googleMCV.setOnClickListener {
            AnalyticsHelper.logLogin(firebaseAnalytics, "Intención de Ingreso", "click_button", "Google")
            googleSignIn()
        }
        binding.bottomSheet.welcomeInit.registerMCV.setOnClickListener {
            AnalyticsHelper.logLogin(firebaseAnalytics, "-", "click_button", "Registrarme")
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.bottomSheet.welcomeInit.loginAfterMCV.setOnClickListener {
            AnalyticsHelper.logLogin(firebaseAnalytics, "-", "click_button", "Continúa como invitado")
            doForAnonymousUser()
        }
        binding.bottomSheet.welcomeInit.loginMCV.setOnClickListener {
            AnalyticsHelper.logLogin(firebaseAnalytics, "-", "click_button", "Sí, soy usuario")
            binding.bottomSheet.welcomeInit.root.visibility = View.GONE
            binding.bottomSheet.welcomeSignIn.root.visibility = View.VISIBLE
        }
        binding.bottomSheet.welcomeSignIn.btnReturnWelcome.root.setOnClickListener {
            binding.bottomSheet.welcomeInit.root.visibility = View.VISIBLE
            binding.bottomSheet.welcomeSignIn.root.visibility = View.GONE
        }
        binding.bottomSheet.welcomeSignIn.forgetPasswordMCV.setOnClickListener {
            binding.bottomSheet.welcomeSignIn.root.visibility = View.GONE
            binding.bottomSheet.welcomeRecover.root.visibility = View.VISIBLE
        }

        binding.bottomSheet.welcomeRecover.btnReturnLogin.root.setOnClickListener {
            binding.bottomSheet.welcomeSignIn.root.visibility = View.VISIBLE
            binding.bottomSheet.welcomeRecover.root.visibility = View.GONE
        }
        binding.bottomSheet.welcomeSignIn.btnLogin.setOnClickListener {
            Log.v("WELCOME", "btnLogin")
            AnalyticsHelper.logLogin(firebaseAnalytics, "Intención de Ingreso", "click_button", "Mail")
            onLogin()
        }
        binding.bottomSheet.welcomeSignIn.facebookMCV.setOnClickListener {
            Log.v("WELCOME", "BtnImageFacebook")
            AnalyticsHelper.logLogin(firebaseAnalytics, "Intención de Ingreso", "click_button", "Facebook")
            // The result of this call comes back through onActivityResult into callbackManager,
            // which then invokes the callback registered in setLoginFacebook.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        binding.bottomSheet.welcomeRecover.resetPasswordBTN.setOnClickListener {
            onResetPassword()
        }
    }

    /**
     * A link whose path segments include "tk" counts as an order-tracking link, and its last path
     * segment is used as the order identifier. Example: a path /app/tk/ABC123 gives the segments
     * [app, tk, ABC123], so doDeeplinkForTrackingOrder("ABC123") runs. A null intent or null data
     * leaves isForTracking false, and nothing happens.
     */
    private fun checkDeepLinkForTracking(intent: Intent?) {
        Timber.tag("Welcome").d("checkDeepLinkForTracking")
        val b = intent?.extras ?: Bundle()
        val data = intent?.data
        val id = data?.getQueryParameter("s")
        val stringId = data?.lastPathSegment ?: ""

        // Links whose path holds a "tk" segment open order tracking
        var isForTracking = false
        if (data != null) {
            val pathSegments = data.pathSegments
            isForTracking = pathSegments?.contains("tk") ?: false
        }


        if (isForTracking) {
            doDeeplinkForTrackingOrder(stringId)
        }
    }

    /**
     * The link is stored in PreferencesUtil for MainActivity to pick up. The path is the enum name
     * in lower case, "tracking_order". deeplinkId is -1 because this identifier is textual and
     * lives in deeplinkStringId. This method does not call finish on the welcome screen.
     */
    private fun doDeeplinkForTrackingOrder(stringId: String) {
        val path = DeepLinkPathType.TRACKING_ORDER.name.lowercase()

        PreferencesUtil.deeplinkEnable = true
        PreferencesUtil.deeplinkPath = path
        PreferencesUtil.deeplinkPathType = DeepLinkPathType.TRACKING_ORDER
        PreferencesUtil.deeplinkId = -1
        PreferencesUtil.deeplinkStringId = stringId

        goToMainActivity()
    }

    /**
     * setIntent is not called here, so getIntent() elsewhere in this class still returns the
     * intent that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("Welcome").d("onNewIntent")

        checkDeepLinkForTracking(intent)
    }

    /**
     * Missing extras keep the field defaults: afterSplash true, callService and showBanner false.
     * callService takes priority, so showBanner is ignored when both are set.
     */
    private fun initBundle() {
        intent.extras?.let { bundle ->
            afterSplash = bundle.getBoolean("afterSplash", true)
            callService = bundle.getBoolean("callService", false)
            showBanner = bundle.getBoolean("showBanner", false)
        }

        Log.v("WelcomeActivity", "callService: $callService - showBanner: $showBanner")

        if (callService) {
            // Analytics user properties are reset to guest values, because the session is being
            // ended.
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión no iniciada")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", "-")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", "0")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Invitado")

            // The local session is cleared at once, then a silent server logout starts (show =
            // false, no loader). Setting isLogoutDone false first makes a quick guest tap wait for
            // that logout.
            viewModel.logout()
            isLogoutDone = false
            onCustomerLogout(false)

        } else if (showBanner) {
            showBanner = false
            viewModel.logout()
            // The banner is posted to the root view, so it is shown only after the view is
            // attached and laid out.
            binding.root.post {
                SneakerHelper.info(
                    this@WelcomeActivity,
                    "Su sesión ha expirado",
                    "Por favor, inicie sesión nuevamente.",
                    false
                )
            }
        }

    }

    /**
     * requestIdToken asks Google for an ID token for the environment's server client ID, and that
     * token is later passed to onGoogleLogin. Any remembered account is signed out, so the next
     * sign-in intent is not tied to it.
     */
    private fun configGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ConfigApp.instance.environment.google_signin_api_key)
            .requestEmail()
            .requestProfile()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        if (isUserGoogleSignedIn()) {
            signOut()
        }
    }

    private fun isUserGoogleSignedIn(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(this) != null
    }

    /**
     * If the client has not been created, the tap does nothing. Otherwise the result returns to
     * onActivityResult under CONST_SIGN_IN.
     */
    private fun googleSignIn() {
        mGoogleSignInClient?.let {
            val signInIntent = it.signInIntent
            startActivityForResult(signInIntent, CONST_SIGN_IN)
        }
    }

    /**
     * Any local broadcast with the action "ACTION_FINISH_WELCOME_ACTIVITY" finishes this screen,
     * regardless of extras.
     */
    private val receiverFinishActivity: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private fun signOut() {
        // The listener is empty, so the sign-out result is ignored and no step waits for it.
        mGoogleSignInClient?.signOut()?.addOnCompleteListener(this) {
        }
    }

    /**
     * The Done action on the password field and on the recovery email field submits the form
     * directly, but these listeners are attached only in this non-production path.
     */
    private fun testData() {
        binding.bottomSheet.welcomeSignIn.edtEmail.setText("test.user@mail.example")
        binding.bottomSheet.welcomeSignIn.edtPassword.setText("12345678")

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
        // On success, the access token is used for a Graph "me" request for id, name, email and
        // both name parts, and the response goes to FacebookLoginRequestCallback with this
        // activity. A null task from executeAsync is treated as a failure and shows the Facebook
        // error dialog.
        LoginManager.getInstance().registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken
                        val request = GraphRequest.newMeRequest(loginResult.accessToken, FacebookLoginRequestCallback(accessToken, this@WelcomeActivity))
                        val bundle = Bundle()
                        bundle.putString("fields", "id,name,email, first_name, last_name")
                        request.parameters = bundle
                        if (request.executeAsync() == null) {
                            createDialogInformation(getString(R.string.error_login_facebook), GenericDialog.Type.ERROR)
                        }
                    }

                    override fun onCancel() {
                        Log.v("LoginActivity", "LoginFacebook Canceled")
                    }

                    override fun onError(exception: FacebookException) {
                        // On an authorization error, the current Facebook session is cleared, so
                        // the next attempt does not reuse that token. Every error, whatever its
                        // type, then shows the same dialog.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is offered to the Facebook callback manager first, and it handles only its
        // own request codes. The Google result is handled afterwards when the code matches.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CONST_SIGN_IN) {
            handleSignData(data)
        }
    }

    /**
     * The completed task decides the outcome. On success the account is parsed. On failure the
     * exception is only logged, and the user sees a generic Google sign-in error.
     */
    private fun handleSignData(data: Intent?) {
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

    /**
     * Missing account fields become empty strings, and even an empty ID token is still sent to
     * onGoogleLogin. A null account shows the generic Google error.
     */
    private fun onParseSignInGoogle(result: GoogleSignInAccount?) {
        result?.run {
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

    /**
     * With callService set, the guest entry waits for the server logout. Example: if the logout is
     * still running, the guest start is queued in logoutCompleteHandler and only the loader is
     * shown. If it is neither running nor done (for example, the first attempt failed), the start
     * is queued and a visible logout is retried. Once the logout is done, or without callService,
     * the guest enters at once.
     */
    private fun doForAnonymousUser() {
        Log.v(TAG, "doForAnonymousUser")
        Log.v(TAG, "doForAnonymousUser callService: $callService")
        Log.v(TAG, "doForAnonymousUser isLogoutDone: $isLogoutDone")
        Log.v(TAG, "doForAnonymousUser isLoadingLogout: $isLoadingLogout")
        Log.v(TAG, "doForAnonymousUser logoutCompleteHandler == null: ${logoutCompleteHandler == null}")
        if (callService) {
            if (!isLogoutDone) {
                logoutCompleteHandler = { startAnonymousUser() }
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
        // The original intent's data is forwarded, so a deep link reaches MainActivity. CLEAR_TOP
        // with SINGLE_TOP reuses an existing MainActivity instead of stacking a new one.
        val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
        intent.setData(getIntent().getData())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)

        // The tutorial opens on top of MainActivity only while it has not been shown yet. The
        // welcome screen is then finished.
        if (!PreferencesUtil.isShowTutorial) {
            startActivity(Intent(this, NewTutorialActivity::class.java))
        }
        finish()
    }

    /**
     * The checks run in order (empty email, email format, empty password) and stop at the first
     * failure, each with its own message. Both inputs are trimmed. The request runs in
     * lifecycleScope, so it is cancelled if the activity is destroyed.
     */
    override fun onLogin() {
        Log.v("WELCOME", "onLogin")

        val email = binding.bottomSheet.welcomeSignIn.edtEmail.text.toString().trim()
        val pass = binding.bottomSheet.welcomeSignIn.edtPassword.text.toString().trim()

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
        onLoader(true)
        Log.v("welcomeActivity", "before launch")
        lifecycleScope.launch {
            loginLaunch(email, pass)
        }
    }

    /**
     * Back is ignored while the unique-client form is visible, so the user has to finish it with
     * Continue.
     */
    override fun onBackPressed() {
        if (binding.uniqueClient.root.visibility == View.GONE) {
            super.onBackPressed()
        }
    }

    // Login flow: calls the view model, checks the response and the customer data,
    // saves the user and reports errors.
    private suspend fun loginLaunch(email: String, password: String) {
        // The sequence is: check the login response for a session mismatch, then for failure, then
        // require data, customer and entityId before saving the user. The loader stays on after
        // success, because onSuccessLogin continues the network chain. Every failure branch hides
        // the loader first.
        onLoader(true)
        try {
            Log.v("welcomeActivity","try")
            val response = viewModel.login(email, password)
            Log.v("welcomeActivity","after login")
            // The server reports "not logged in" while this device believes it is. The
            // TokenException is caught below, which clears the local session without a message.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }
            // forceAccountValidation == 1 is turned into ValidationAccountException, and the catch
            // below opens the validation dialog. Any other failure shows customerMsg, or a generic
            // error when customerMsg is null.
            if (response.success != true) {
                onLoader(false)
                when {
                    (response.forceAccountValidation == 1) ->
                        throw ValidationAccountException(BembosApp.instance.resources.getString(R.string.message_error_validation_account))
                    response.customerMsg != null ->
                        onError(response.customerMsg!!)
                    else ->
                        onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
            } else {
                // A non-empty newSessionToken is stored before the user, so later calls in the
                // chain use it.
                if (!response.newSessionToken.isNullOrEmpty()) {
                    viewModel.setSessionToken(response.newSessionToken)
                }
                val responseData = response.data
                if (responseData != null) {
                    // A missing quoteId is stored as -1, and missing customer fields become empty
                    // strings or 0.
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
                        // notifications and accept_data_transfer are numeric flags, and only the
                        // value 1 maps to true. Example: 0 or null gives false.
                        val acceptPush = (customer.notifications ?: 0) == 1
                        val accept_data_transfer = (customer.accept_data_transfer ?: 0) == 1
                        val dateOfBirth = customer.dateOfBirth ?: ""
                        val webPhone = customer.webPhone ?: ""
                        // entityId is required. Without it the response counts as a failure, even
                        // when success is true.
                        val idCustomer = customer.entityId
                        if (idCustomer != null) {
                            // The unnamed false sits in the same position where
                            // loginFacebookLaunch passes true.
                            viewModel.setUser(
                                id = idCustomer.toInt(),
                                email = mail,
                                firstname = firstname,
                                lastname = lastname,
                                numberDoc = nroDoc,
                                typeDoc = typeDoc,
                                points = points,
                                groupId = groupId,
                                default_billing = defaultBilling,
                                default_shipping = defaultShipping,
                                quoteId = quoteId,
                                false,
                                createdAt = createdAt,
                                notifications = acceptPush,
                                acceptTransferData = accept_data_transfer,
                                dateOfBirth = dateOfBirth,
                                webPhone = webPhone
                            )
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
            if (!isFinishing) {
                showValidationUserDialog()
            }
        } catch (e: Exception) {
            // If the activity is finishing, the error is dropped without touching the UI.
            if (isFinishing) return
            onLoader(false)
            onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
        }
    }

    /**
     * Any dialog already shown under the same tag is removed first, so repeated validation
     * failures do not stack dialogs. A failure to show it, such as a transaction after the state
     * is saved, is only printed.
     */
    private fun showValidationUserDialog() {
        try {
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

    /**
     * The analytics properties read the loyalty name and points from PreferencesUtil. Guest data
     * is then cleared and a LOGIN event with method LOGIN-EMAIL is logged before the device
     * registration step.
     */
    private fun onSuccessLogin() {
        Log.v("WELCOME", "onSuccessLogin")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", PreferencesUtil.customerLoyaltyName)
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", PreferencesUtil.customerPoints.toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Mail")

        PreferencesUtil.clearGuestUserData()

        val params = Bundle()
        params.putString("method", "LOGIN-EMAIL")
        AnalyticsHelper.logEvent(firebaseAnalytics, FirebaseAnalytics.Event.LOGIN, params)
        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Mail")

        onSendFcm()
    }

    override fun onSendFcm() {
        Log.v("WELCOME", "onSendFcm")

        // ANDROID_ID identifies the device to the backend, and the device and model strings come
        // from android.os.Build.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val deviceModel = Build.DEVICE // DEVICE
        val deviceVersion = Build.MODEL // MODEL

        launch {
            val responseFcm = viewModel.appToken(deviceId, deviceModel, deviceVersion)
            // SUCCESS moves on to the notification count. TOKEN_EXPIRED only clears the local
            // session. ERROR also hides the loader and shows the server message or a generic one.
            // Any other status is ignored.
            when (responseFcm.status) {
                Resource.Status.SUCCESS -> {
                    onSuccessSendFcm()
                }
                Resource.Status.TOKEN_EXPIRED -> {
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
        // The counter rises on every call. When it reaches MAX_ATTEMPS_LOGOUT, the logout is
        // treated as done before the request returns, so later guest taps stop waiting for it.
        countAttempsLogout++
        if (countAttempsLogout == MAX_ATTEMPS_LOGOUT){
            isLogoutDone = true
        }

        launch {
            Log.v(TAG, "customerLogoutLaunch show: $show first")

            // isLoadingLogout marks the request as in flight, and doForAnonymousUser reads it. The
            // loader is shown only when the user explicitly asked to continue.
            isLoadingLogout = true
            if (show) {
                onLoader(true)
            }
            val responseLogout = viewModel.customerLogout()
            when (responseLogout.status) {
                // On success the flags are reset, the local session is cleared on the main thread,
                // and customerLogoutComplete runs.
                Resource.Status.SUCCESS -> {
                    Log.v(TAG, "customerLogoutLaunch show: $show success")

                    isLogoutDone = true
                    onLoader(false)
                    isLoadingLogout = false
                    Coroutines.main {
                        viewModel.logout()
                    }
                    customerLogoutComplete()
                }
                // On error the in-flight flag is cleared, but isLogoutDone stays false unless the
                // attempt limit was reached, so the next guest tap retries the logout.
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
        launch {
            val responseNotification = viewModel.pushNotificationsNoReaded()
            when (responseNotification.status) {
                Resource.Status.SUCCESS -> {
                    // The size of the returned unread list is stored as the notification count.
                    // This assumes SUCCESS always carries a non-null list.
                    PreferencesUtil.setCustomerNotificationCount(responseNotification.data!!.size)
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

    /**
     * The stored shipping method code and credit cards are cleared for the new session. Customer
     * data counts as complete only when the document type is above 0, the document number is not
     * blank after every literal "null" is removed, and the phone is not blank. Example: a number
     * stored as "null" becomes "", which is blank, so the form appears.
     */
    private fun doAfterSuccess() {
        Log.v("WELCOME", "doAfterSuccess:  afterSplash: $afterSplash - isShowTutorial: ${PreferencesUtil.isShowTutorial}")
        PreferencesUtil.customerShippingMethodCode = ""
        viewModel.deleteCreditCards()
        val docType = PreferencesUtil.customerDocumentType > 0
        val docNumber = PreferencesUtil.customerDocumentNumber.replace("null", "").isNotBlank()
        val docPhone = PreferencesUtil.customerPhone.isNotBlank()
        val flag =  docType && docNumber && docPhone
        // A logged-in customer without complete data has to fill in the unique-client form first
        if (PreferencesUtil.isLogged && !flag) {
            setParamsUniqueClient()
            onLoader(false)
            binding.uniqueClient.root.visibility = View.VISIBLE

        } else {
            callAfterSuccess()
        }
    }

    /**
     * getUser() must return a stored user at this point, or the !! throws. The adapter is created
     * before selectDocumentType, because that method looks up the index in it.
     */
    private fun setParamsUniqueClient() {
        val user = viewModel.getUser()!!
        val adapter = DocumentTypeAdapter(this)
        expandableAdapter = adapter
        binding.uniqueClient.methodTypeDocument.setAdapter(adapter)
        selectDocumentType(user.typeDoc)
        // Literal "null" text in the stored number is removed, so it never shows in the field.
        binding.uniqueClient.regNumDocument.setText(user.numberDoc.replace("null", ""))

            // Each makeLinks call turns the link text into a clickable span that opens the
            // matching block as a page in BlockActivity.
            StringFormatHelper.makeLinks(binding.uniqueClient.titlePromsAndNewsTV, arrayOf(getString( R.string.promos_and_news_link)), arrayOf(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent1 = Intent(this@WelcomeActivity, BlockActivity::class.java)
                    intent1.putExtra("identifier", BlockHelper.PromosAndNews.identifier)
                    intent1.putExtra("isPage", true)
                    startActivity(intent1)
                }
            }))

            StringFormatHelper.makeLinks(binding.uniqueClient.titleTransferDataTV, arrayOf(getString( R.string.transfer_data_link)), arrayOf(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent1 = Intent(this@WelcomeActivity, BlockActivity::class.java)
                    intent1.putExtra("identifier", BlockHelper.TransferData.identifier)
                    intent1.putExtra("isPage", true)
                    startActivity(intent1)
                }
            }))

        setDataUniqueClient(user)
        binding.uniqueClient.btnContinue.setOnClickListener {
            onContinueUniqueClient()
        }
        // A null index becomes -1, getItemOrNull(-1) then yields no item, and the number field's
        // filter is changed with a null type. Picking any option also clears the red border.
        binding.uniqueClient.methodTypeDocument.setSelectionListener { integer: Int? ->
            Timber.tag("Checkout").v("selectionListener index: $integer")
            val id = integer ?: -1
            setDocumentTypeError(false)
            changeInputFilterForDocumentNumber(expandableAdapter?.getItemOrNull(id)?.id)
        }
    }

    /**
     * Marks the adapter and the card stroke (red or the active colour) together, so both show the
     * same error state.
     */
    private fun setDocumentTypeError(hasError: Boolean) {
        Timber.tag("Checkout").v("setDocumentTypeError hasError: $hasError")
        expandableAdapter?.setDocumentError(hasError)
        binding.uniqueClient.methodTypeDocumentCard.setStrokeColor(
            ContextCompat.getColor(
                this,
                if (hasError) R.color.red else R.color.colorInputActive
            )
        )
    }

    /**
     * The phone field appears only when the stored phone is blank. The document fields are hidden
     * only when the type is at least 1 and the number is not blank. Example: type 0 with number
     * "123" keeps both visible. Both consent boxes start checked.
     */
    private fun setDataUniqueClient(user: UserData) {
        binding.uniqueClient.regTelephone.visibility = if (user.phone.isBlank()) View.VISIBLE else View.GONE
        binding.uniqueClient.methodTypeDocumentLL.visibility = if (user.typeDoc >= 1 && user.numberDoc.isNotBlank()) View.GONE else View.VISIBLE
        binding.uniqueClient.regNumDocument.visibility = if (user.typeDoc >= 1 && user.numberDoc.isNotBlank()) View.GONE else View.VISIBLE
        binding.uniqueClient.promosNewsLL.visibility = View.VISIBLE
        binding.uniqueClient.transferDataLL.visibility = View.VISIBLE
        binding.uniqueClient.promsNewsCBX.isChecked = true
        binding.uniqueClient.transferDataCBX.isChecked = true
    }

    private fun selectDocumentType(id: Int) {
        // documentTypeIdPrevious is set to the same id before the filter change. With
        // shouldCleanInput false, this keeps the prefilled number instead of clearing it.
        documentTypeIdPrevious = id
        expandableAdapter?.let {
            val index = it.getIndex(id)
            if (index > -1) {
                binding.uniqueClient.methodTypeDocument.selectIndex(index, true)
            }
        }
        changeInputFilterForDocumentNumber(id, false)
    }

    /**
     * The helper compares the new type with the previous one to decide how to filter and whether
     * to clear the number. The previous value is then updated, so the next change compares against
     * this one.
     */
    private fun changeInputFilterForDocumentNumber(documentTypeId: Int?, shouldCleanInput: Boolean = true) {
        DocumentTypeHelper.changeInputFilterForDocumentNumber(binding.uniqueClient.regNumDocument, documentTypeId, documentTypeIdPrevious, shouldCleanInput)
        documentTypeIdPrevious = documentTypeId
    }

    private fun onContinueUniqueClient() {
        val telephone = binding.uniqueClient.regTelephone.text.toString().trim()
        // If nothing is selected, documentTypeId stays -1 and documentType stays an empty
        // DocumentType.
        var documentType = DocumentType()
        var documentTypeId = -1
        binding.uniqueClient.methodTypeDocument.getSelectedIndex()?.let { index ->
            expandableAdapter?.let {
                documentType = it.getItem(index)
                documentTypeId = documentType.id ?: -1
            }
        }
        val document = binding.uniqueClient.regNumDocument.text.toString().trim()

        // Only visible fields are validated, but hidden fields still send their current contents.
        // A phone must be exactly 9 characters. Example: "98765432" has 8, so it is rejected.
        if (binding.uniqueClient.regTelephone.visibility == View.VISIBLE) {
            if (telephone.isBlank()) {
                binding.uniqueClient.regTelephone.setError()
                val errorMessage = getString(R.string.message_alert_phone_only)
                onError(errorMessage)
                return
            } else if (telephone.length != 9) {
                binding.uniqueClient.regTelephone.setError()
                val errorMessage = getString(R.string.error_register_valid_phone)
                onError(errorMessage)
                return
            } else {
                binding.uniqueClient.regTelephone.setError(null)
            }
        }

        if (binding.uniqueClient.regNumDocument.visibility == View.VISIBLE) {
            // A type id of 0 or below, including -1 when nothing is selected, counts as no type
            // chosen, and the selector is also marked red.
            if (documentTypeId <= 0) {
                binding.uniqueClient.methodTypeDocument.requestFocus()
                val errorMessage = getString(R.string.error_register_empty_document_type)
                onError(errorMessage)
                setDocumentTypeError(true)
                return
            } else if (document.isEmpty()) {
                binding.uniqueClient.regNumDocument.setError()
                val error = getString(R.string.error_register_empty_document_number)
                onError(error)
                setDocumentTypeError(true)
                return
            } else {
                setDocumentTypeError(false)
                // The number is checked against the selected document type, and a Failure shows
                // the message resource that the validator returns.
                val result = DocumentNumberValidator().validate(document, documentType)
                if (result is AllTooValidatorResult.Failure) {
                    binding.uniqueClient.regNumDocument.setError()
                    onError(getString(result.errorMessageResId))
                    return
                } else {
                    binding.uniqueClient.regNumDocument.setError(null)
                }
            }
        }

        val promosAndNews = binding.uniqueClient.promsNewsCBX.isChecked
        val transferData = binding.uniqueClient.transferDataCBX.isChecked

        // Name, email and date of birth come from PreferencesUtil instead of the form. The empty
        // gender value and the literal "" fill the password and currentPassword parameters.
        launch {
            val name = PreferencesUtil.customerName
            val lastname = PreferencesUtil.customerLastname
            val email = PreferencesUtil.customerEmail
            val gender = ""
            val date = PreferencesUtil.customerDateOfBirth
            val isSocial = PreferencesUtil.isSocialLogin
            updateCustomer(name, lastname, email, document, documentTypeId, gender, "", telephone, date, promosAndNews, transferData, isSocial)
        }
    }

    private suspend fun updateCustomer(
        firstname: String?,
        lastname: String?,
        email: String,
        numberDoc: String,
        typeDoc: Int,
        password: String?,
        currentPassword: String?,
        webPhone: String?,
        dateOfBirth: String?,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        isSocialLogin: Boolean
    ) {
        // The loader covers only the update request. On success the user sees a confirmation and
        // the screen exits through callAfterSuccess. An expired token clears the session and
        // reopens the welcome screen through RedirectHelper.
        onLoader(true)
        val resource = viewModel.customerUpdate2(
            firstname, lastname, email, numberDoc, typeDoc,
            password, currentPassword,
            webPhone, dateOfBirth, notifications, acceptDataTransfer, isSocialLogin
        )
        onLoader(false)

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

    /**
     * If this screen opened straight after the splash, it moves on to MainActivity. Otherwise the
     * screen that opened it gets RESULT_OK with the original intent, and other screens get an
     * ACTION_UPDATE_DATA_CUSTOMER broadcast. Either way, the tutorial may open and this screen
     * finishes.
     */
    private fun callAfterSuccess() {

        if (afterSplash) {
            goToMainActivity()
        } else {
            broadcastUpdateDataCustomer()
            setResult(Activity.RESULT_OK, intent)
        }

        if (PreferencesUtil.isShowTutorial.not()) {
            startActivity(
                Intent(
                    this@WelcomeActivity,
                    NewTutorialActivity::class.java
                )
            )
        }
        finish()
    }

    /**
     * The original intent's data is forwarded, so a pending deep link reaches MainActivity. Both
     * callers in this class use the default isFirstTime = true.
     */
    private fun goToMainActivity(isFirstTime: Boolean = true) {
        val intent = Intent(this, MainActivity::class.java)
        intent.data = getIntent().data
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

    /**
     * This is the last network step of the login chain. SUCCESS hands over to doAfterSuccess,
     * which decides between the form and leaving. TOKEN_EXPIRED only clears the local session.
     */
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
        // The work runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            loginFacebookLaunch(email, fbId, accessToken, firstname, lastname)
        }
    }

    /*
    * Validar si la sesion es correctamente y luego establecer una nueva sesión de usuario
    * */
    private suspend fun loginFacebookLaunch(
        email: String, fbId: String, accessToken: String, firstname: String, lastname: String
    ) {
        // This follows the same rules as loginLaunch: a session mismatch becomes TokenException,
        // forceAccountValidation == 1 opens the validation dialog, and a response without data,
        // customer or entityId is an error. The difference is that the user is saved with the
        // social-login flag set to true.
        onLoader(true)
        try {
            Log.v("welcomeActivity", "try")
            val login =
                viewModel.loginfacebook(firstname, lastname, email, fbId, accessToken)
            Log.v("welcomeActivity", "after login")
            if (login.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            } else if (login.success == true) {
                // An empty token string is ignored, so the stored session token is kept.
                login.newSessionToken?.let {
                    if (it != "")
                        viewModel.setSessionToken(it)
                }
                login.data?.let { data ->
                    data.infoCustomer?.let { customer ->
                        val entityId = customer.entityId
                        if (entityId != null) {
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
            if (!this@WelcomeActivity.isFinishing) {
                showValidationUserDialog()
            }
        } catch (ex: Exception) {
            // Unexpected exceptions are logged, and the UI is updated only while the activity is
            // not finishing.
            Log.v("welcomeActivity", "Exception: ${ex.message}")
            if (!this@WelcomeActivity.isFinishing) {
                onLoader(false)
                onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
            }
        }
    }

    /**
     * Method to show flags for success login Facebook
     */
    private fun onSuccessLoginFacebook() {

        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", PreferencesUtil.getCustomerLoyaltyName())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", PreferencesUtil.getCustomerPoints().toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Facebook")

        // Guest data is cleared once the Facebook account becomes the session, as in the email and
        // Google paths.
        PreferencesUtil.clearGuestUserData()
        Log.v("WELCOME", "onSuccessLoginFacebook")

        //Log login method for FireBase Analytics
        //Log 'login' event and 'method' param for FireBase Analytics
        val bundle = Bundle()
        bundle.putString("method", "LOGIN-FACEBOOK")
        AnalyticsHelper.logEvent(firebaseAnalytics, "login", bundle)

        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Facebook")
        // This continues the same device, notification and wishlist chain as the email login.
        onSendFcm()

    }

    /**
     * Method to send broadcast to update data customer
     */
    private fun broadcastUpdateDataCustomer(){
        // Other screens listening for ACTION_UPDATE_DATA_CUSTOMER can refresh their customer data.
        // The intent carries no extras.
        val intent = Intent("ACTION_UPDATE_DATA_CUSTOMER")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Method to validate the entered email and request a password reset
     */
    override fun onResetPassword() {
        // An empty email and a badly formatted email each get their own message, and the request
        // starts only when both checks pass.
        val email = binding.bottomSheet.welcomeRecover.forgetEmailET.text.toString()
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
            lifecycleScope.launch {
                resetPasswordLaunch(email)
            }
        }
    }

    /**
     * The loader is hidden as soon as the response arrives, before the checks, so the catch blocks
     * hide it again harmlessly.
     */
    private suspend fun resetPasswordLaunch(email: String) {
        onLoader(true)

        try {
            val response = viewModel.resetPassword(email)
            onLoader(false)

            // As in the login flows, a server saying "not logged in" while the device is logged in
            // clears the local session.
            if (response.customerLoggedIn != null && response.customerLoggedIn == false && PreferencesUtil.isLogged()) {
                throw TokenException()
            }

            if (response.success != null && response.success == true) {

                val newSessionToken = response.newSessionToken
                if (newSessionToken != null && "" != newSessionToken) {
                    viewModel.setSessionToken(newSessionToken)
                }

                // The server's own message is preferred, and the default success text is used only
                // when it is null.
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
        // The recovered email moves into the sign-in field and the password is cleared. The panel
        // swap and the password focus are posted, so they run after the current layout pass.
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

    override fun onGoogleLogin(email: String, token: String, firstname: String, lastname: String) {
        // The work runs through the launch extension from ui.utils, not through lifecycleScope as
        // the email and Facebook logins do.
        this.launch {
            onLoginGoogleLaunch(email, token, firstname, lastname)
        }
    }

    /**
     * Unlike the other logins, this relies on Resource statuses instead of exceptions. Only
     * ValidationAccountException is caught here, and it hides the loader and opens the validation
     * dialog.
     */
    private suspend fun onLoginGoogleLaunch(email: String, token: String, firstname: String, lastname: String) {
        onLoader(true)
        try {
            val resource = viewModel.loginGoogle(firstname = firstname, lastname = lastname, email = email, token = token)
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    onSuccessLoginGoogle()
                }
                Resource.Status.TOKEN_EXPIRED -> {
                    this.viewModel.logout()
                }
                Resource.Status.ERROR -> {
                    onLoader(false)
                    Log.v("product", "catalogProductLaunch error: ${resource.message}")
                    onError(resource.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        } catch (e: ValidationAccountException) {
            onLoader(false)
            if(!isFinishing) {
                showValidationUserDialog()
            }
        }
    }

    /**
     * Records analytics for a Google login, clears guest data and continues the same post-login
     * chain as the other paths.
     */
    private fun onSuccessLoginGoogle() {
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        AnalyticsHelper.setUserProperty(firebaseAnalytics,"tipo_de_cliente", PreferencesUtil.getCustomerLoyaltyName())
        AnalyticsHelper.setUserProperty(firebaseAnalytics,"numero_puntos", PreferencesUtil.getCustomerPoints().toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics,"tipo_de_ingreso", "Google")

        PreferencesUtil.clearGuestUserData()

        Log.v("WELCOME", "onSuccessLoginGoogle")

        val bundle = Bundle()
        bundle.putString("method", "LOGIN-GOOGLE")
        AnalyticsHelper.logEvent(firebaseAnalytics, "login", bundle)
        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Google")
        onSendFcm()
    }

    /**
     * Every error is logged to analytics with the screen name, the simple class name
     * WelcomeActivity, and then shown as an error dialog.
     */
    fun onError(error: String) {
        val screenName = this::class.java.simpleName
        AnalyticsHelper.logEventViewError(firebaseAnalytics, screenName, message = error)
        createDialogInformation(error, GenericDialog.Type.ERROR)
    }

    /**
     * loadingRL is the full-screen loading overlay. Calls are not counted, so one hide clears
     * however many shows came before it.
     */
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
        // The Facebook callback manager is released, and the finish receiver registered in
        // onCreate is removed.
        callbackManager = null

        unregisterReceivers()
    }
}
