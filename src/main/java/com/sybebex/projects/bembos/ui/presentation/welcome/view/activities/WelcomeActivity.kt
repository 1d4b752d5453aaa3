package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.config.TypeEnvironment
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityWelcomeBinding
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.register.view.activities.RegisterActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import timber.log.Timber

@AndroidEntryPoint
class WelcomeActivity : BaseActivity(), IWelcome, KodeinAware {
    override val kodein by kodein()
    private val factory: UserViewModelFactory by instance()
    /**
     * Not thread-safe by choice: the binding is only touched on the main thread and is first
     * inflated by setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityWelcomeBinding.inflate(layoutInflater) }
    private lateinit var viewModel: UserViewModel

    private val MAX_ATTEMPS_LOGOUT = 2
    private val CONST_SIGN_IN = 1306

    private var afterSplash: Boolean = true
    private var showBanner: Boolean = false
    private var callService: Boolean = false
    private var expandableAdapter: DocumentTypeAdapter? = null

    private var mGoogleSignInClient: GoogleSignInClient? = null
    private var documentTypeIdPrevious: Int? = null
    private var callbackManager: CallbackManager? = null

    private val TAG = "WelcomeActivity"

    private var countAttempsLogout: Int = 0
    private var isLogoutDone: Boolean = true
    private var isLoadingLogout: Boolean = false
    internal var logoutCompleteHandler: (() -> Unit)? = null

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED; registering later in onCreate's click handlers would throw.
     */
    private val pushNotificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultCallback { isGranted ->
            Timber.tag(TAG).v("pushNotificationPermissionLauncher: $isGranted")
        })

    /**
     * Order matters: viewModel must exist before initBundle, which may call viewModel.logout(),
     * and the Facebook CallbackManager is created before the Facebook login is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        logoutFacebook()
        callbackManager = CallbackManager.Factory.create()
        setLoginFacebook()
        configGoogle()
        // Test data is filled in only outside the production environment.
        if (BembosApp.instance.KEY_ENV != TypeEnvironment.PRODUCTION) {
            testData()
        }
        registerReceivers()
        setParams()
        checkDeepLinkForTracking(intent)
        askNotificationPermission()
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that nothing is
        // asked. The result is only logged, so a refusal does not block this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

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
            // The Facebook result is delivered through callbackManager.
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))
        }
        binding.bottomSheet.welcomeRecover.resetPasswordBTN.setOnClickListener {
            onResetPassword()
        }
    }

    private fun checkDeepLinkForTracking(intent: Intent?) {
        Timber.tag("Welcome").d("checkDeepLinkForTracking")
        val b = intent?.extras ?: Bundle()
        val data = intent?.data
        val id = data?.getQueryParameter("s")
        // For a link path like /tk/ABC123 this gives "ABC123"; with no data it is an empty string.
        val stringId = data?.lastPathSegment ?: ""

        // Links whose path holds a "tk" segment open order tracking
        var isForTracking = false
        if (data != null) {
            val pathSegments = data.pathSegments
            // Any segment named "tk" counts, not just the first, so /x/tk/ABC123 also opens
            // tracking.
            isForTracking = pathSegments?.contains("tk") ?: false
        }


        if (isForTracking) {
            doDeeplinkForTrackingOrder(stringId)
        }
    }

    /**
     * The link is stored in PreferencesUtil rather than passed as extras; deeplinkId -1 marks that
     * there is no numeric id and the order is identified by deeplinkStringId.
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
     * getIntent() still returns the launching intent here, so the new intent is checked
     * explicitly.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.tag("Welcome").d("onNewIntent")

        checkDeepLinkForTracking(intent)
    }

    /**
     * Without extras the defaults apply: afterSplash true, callService and showBanner false.
     */
    private fun initBundle() {
        intent.extras?.let { bundle ->
            afterSplash = bundle.getBoolean("afterSplash", true)
            callService = bundle.getBoolean("callService", false)
            showBanner = bundle.getBoolean("showBanner", false)
        }

        Log.v("WelcomeActivity", "callService: $callService - showBanner: $showBanner")

        // callService wins over showBanner; the analytics user properties are reset to a guest
        // profile before logging out.
        if (callService) {
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión no iniciada")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", "-")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", "0")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Invitado")

            viewModel.logout()
            // Marked as not done before onCustomerLogout runs, so the logout flow starts from a
            // pending state.
            isLogoutDone = false
            onCustomerLogout(false)

        } else if (showBanner) {
            showBanner = false
            viewModel.logout()
            // Posted so the message is shown once the root view is attached, not during onCreate.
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
     * The id token is requested with the environment's key, so the Google setup differs per
     * environment.
     */
    private fun configGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(ConfigApp.instance.environment.google_signin_api_key)
            .requestEmail()
            .requestProfile()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Any account cached from an earlier Google sign-in is signed out each time this screen is
        // created.
        if (isUserGoogleSignedIn()) {
            signOut()
        }
    }

    private fun isUserGoogleSignedIn(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(this) != null
    }

    /**
     * Does nothing while the client is null; the result comes back with request code
     * CONST_SIGN_IN.
     */
    private fun googleSignIn() {
        mGoogleSignInClient?.let {
            val signInIntent = it.signInIntent
            startActivityForResult(signInIntent, CONST_SIGN_IN)
        }
    }

    /**
     * Any broadcast delivered to this receiver closes the screen, whatever its action.
     */
    private val receiverFinishActivity: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

}
