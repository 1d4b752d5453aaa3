/*
 * Runs the launch screen. It reads any incoming deep link into stored preferences and the deep
 * link queue, resolves the link's path through the view model when needed, and then chains app
 * init, customer info, wishlist and unread notification calls. Alongside that, onResume gets a
 * push token from Firebase, or from HMS when Google Play services are missing. The logged-in API
 * chain and the token step each raise one flag in SERVICES_COMPLETED, and whichever finishes
 * second sends a local broadcast whose receiver opens the main or welcome screen. Errors open a
 * retry dialog, expired tokens log out to welcome, and an update status opens a store dialog.
 */
package com.sybebex.projects.bembos.ui.presentation.splash.view.activities

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.facebook.bolts.AppLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.exception.ApiErrorException
import com.sybebex.projects.bembos.databinding.ActivitySplashScreenBinding
import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.ISplash
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.splash.models.DeepLinkData
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.NotificationHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.utils.QueueDeepLinkHelper
import com.sybebex.projects.bembos.ui.utils.Resource.Status.ERROR
import com.sybebex.projects.bembos.ui.utils.Resource.Status.SUCCESS
import com.sybebex.projects.bembos.ui.utils.Resource.Status.TOKEN_EXPIRED
import com.sybebex.projects.bembos.ui.utils.Resource.Status.UPDATE_VERSION
import com.sybebex.projects.bembos.ui.utils.bundleToMap
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.SplashViewModel

import java.nio.charset.Charset
import java.util.Locale

import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

import timber.log.Timber

/**
 * Serves as the ISplash callback target and takes its view model factory from the Kodein
 * container, so the factory must be resolvable when onCreate first reads it.
 */
class SplashScreenActivity : BaseActivity(true), ISplash, KodeinAware {

    override val kodein by kodein()
    private val factory: SplashViewModelFactory by instance()
    private lateinit var viewModel: SplashViewModel
    private val TAG = "SplashScreen"
    /**
     * Lazy without locking, which is enough because it is read only from main-thread lifecycle
     * calls; the first read, in setContentView, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySplashScreenBinding.inflate(layoutInflater) }
    /**
     * A process-wide object, not per instance, so both flags outlive this activity; onCreate
     * resets them so a later splash in the same process waits for its own tasks.
     */
    object SERVICES_COMPLETED{
        /**
         * Set only by notificationLaunch, the last step of the logged-in API chain, so it stays
         * false for guests.
         */
        var API: Boolean = false
        /**
         * Set on Firebase success, on an already stored token, after Firebase retries run out, and
         * by the HMS path.
         */
        var TOKEN_FCM: Boolean = false
    }

    /**
     * Counts Firebase token attempts for this activity instance; goNoSuccessfulToken compares it
     * with LIMIT_COUNTER to stop retrying.
     */
    var count = 0
    /**
     * True while a Firebase request is pending, and left true after success or a stored token, so
     * later onResume calls skip getTokenFCM's body.
     */
    var isGettingToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, since window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        SERVICES_COMPLETED.API = false
        SERVICES_COMPLETED.TOKEN_FCM = false
        // A transparent status bar plus no-limit and translucent flags let the splash layout draw
        // behind the system bars.
        window.apply {
            statusBarColor = ContextCompat.getColor(this@SplashScreenActivity, R.color.transparent)
            setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, factory).get(SplashViewModel::class.java)
        // Registered before any task can finish, so the finish broadcast cannot arrive unheard;
        // onDestroy removes it.
        registerBroadcast()
        NotificationHelper.cancelAll(this)
        Timber.tag(TAG).v("onCreate")

        Timber.tag("HomeFragment").v("splash onCreate onConfigAppInit")
        // Clears deep link state left by earlier launches so only this intent counts.
        // redirectLinkFound must run before onGetIdByPath, which reads these preferences and the
        // hasRedirectPath it sets.
        PreferencesUtil.setDeeplinkEnable(false)
        PreferencesUtil.setDeeplinkFound(false)
        PreferencesUtil.setDeeplinkFromNotification(false)
        PreferencesUtil.setDeeplinkPathType(DeepLinkPathType.NONE)
        redirectLinkFound()
        onGetIdByPath()

        val intentExtras = intent.extras ?: Bundle()
        Timber.tag("SplashActivity").v("bundle data: "+intentExtras.bundleToMap())
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG).v("onResume")
        // Runs on every resume. With Google Play services the Firebase path is used; otherwise the
        // stored token is blanked, so getTokenHMS always asks HMS for a fresh one.
        if (ValidatorHelper.isGooglePlayServicesAvailable(applicationContext))
            getTokenFCM()
        else{
            PreferencesUtil.setTokenFcm("")
            getTokenHMS()
        }
    }

    private fun getTokenFCM () {
        Timber.tag("Splash").v("getTokenFCM: $isGettingToken")
        // Guard against overlapping requests; count rises only when a request is actually started.
        if (!isGettingToken){
            isGettingToken = true
            count++
            if (PreferencesUtil.getTokenFcm() == ""){
                // The listener fires asynchronously; any failure goes to goNoSuccessfulToken,
                // which retries or gives up.
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    Timber.tag("Splash").v("onComplete: count:$count")
                    if (!task.isSuccessful) {
                        goNoSuccessfulToken()
                    }else{
                        val token = task.result?.token
                        Timber.tag("Splash").v("token: $token")
                        PreferencesUtil.setTokenFcm(token.toString())
                        // Raising the flag and then checking both flags lets either chain be the
                        // one that triggers navigation.
                        SERVICES_COMPLETED.TOKEN_FCM = true
                        verifyServiceCompleted()
                    }
                }
            }else{
                Timber.tag("Splash").v("TOKEN_FCM: ${true} token: ${PreferencesUtil.getTokenFcm()}")
                SERVICES_COMPLETED.TOKEN_FCM = true
                verifyServiceCompleted()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val intentExtras = intent?.extras ?: Bundle()
        Timber.tag("SplashScreen").v("MainActivity onNewIntent: ${intent?.data?.path}")
    }

    private fun getTokenHMS (){
        if (PreferencesUtil.getTokenFcm() == ""){
            // The HMS lookup runs on a separate thread. A blank result leaves the stored token
            // unchanged, and any exception is only logged.
            val thread: Thread = object : Thread() {
                override fun run() {
                    try {
                        val appId = AGConnectServicesConfig.fromContext(this@SplashScreenActivity).getString("client/app_id")
                        val token = HmsInstanceId.getInstance(this@SplashScreenActivity).getToken(appId, "HCM")
                        if (!TextUtils.isEmpty(token)) PreferencesUtil.setTokenFcm(token)

                        Timber.tag("HMS").v("token huawei push: $token")
                    } catch (e: Exception) {
                        Timber.tag("HMS").v(e.message.toString())
                    }
                }
            }
            Timber.tag("HMS").v("start the thread")
            thread.start()
        }
        // The flag is set right after the thread starts, not when it ends, so navigation never
        // waits for the HMS token.
        SERVICES_COMPLETED.TOKEN_FCM = true
        verifyServiceCompleted()
    }
    /**
     * Clears the guard so getTokenFCM can run again. Trace with LIMIT_COUNTER 2: attempt 1 fails
     * (1 ≤ 2, retry), attempt 2 fails (2 ≤ 2, retry), attempt 3 fails (3 > 2), so the flag is
     * forced true and the splash continues without a token.
     */
    private  fun goNoSuccessfulToken(){
        isGettingToken = false
        if (count <= LIMIT_COUNTER){
            getTokenFCM()
        }else{
            SERVICES_COMPLETED.TOKEN_FCM = true
            verifyServiceCompleted()
        }
    }
    /**
     * Called by both the token and API chains, so the order in which they finish does not matter.
     * Only a call that sees both flags true sends the broadcast. Guests never raise API, so their
     * navigation comes directly from onSuccessAppInit.
     */
    private fun verifyServiceCompleted (){
        Timber.tag("Splash").v("verifyServiceCompleted SERVICES_COMPLETED.TOKEN_FCM: ${SERVICES_COMPLETED.TOKEN_FCM}")
        Timber.tag("Splash").v("verifyServiceCompleted SERVICES_COMPLETED.API: ${SERVICES_COMPLETED.API}")
        if (SERVICES_COMPLETED.TOKEN_FCM && SERVICES_COMPLETED.API){
            Timber.tag("Splash").v("verifyServiceCompleted broadcast")
            broadcastFinishSplash()
        }
    }
    private fun broadcastFinishSplash(){
        Timber.tag("Splash").v("verifyServiceCompleted broadcast")
        // The action string must match the IntentFilter in registerBroadcast, or the receiver
        // never fires.
        val finishedIntent = Intent("ACTION_FINISH_SPLASH_ACTIVITY")
        // LocalBroadcastManager delivers asynchronously on the main thread, so goToActivity runs
        // after the current callback has returned.
        LocalBroadcastManager.getInstance(this).sendBroadcast(finishedIntent)
    }
    /**
     * Turns the finish broadcast into navigation for logged-in users.
     */
    private val receiverFinishActivity: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            Timber.tag(TAG).v("receiverFinishActivity")
            goToActivity()
        }
    }
    private fun registerBroadcast() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                receiverFinishActivity,
                IntentFilter("ACTION_FINISH_SPLASH_ACTIVITY")
            )
    }

    private  fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverFinishActivity)
    }

    /**
     * A logged-in user goes to MainActivity with this intent's link data. CLEAR_TOP with
     * SINGLE_TOP reuses a running instance instead of stacking a new one. The tutorial, if not yet
     * shown, starts after it so it sits on top. Anyone else has guest data cleared and goes to
     * welcome.
     */
    private fun goToActivity(){
        Timber.tag("Splash").v("goToActivity")
        if (PreferencesUtil.isLogged()) {
            val mainIntent = Intent(this@SplashScreenActivity, MainActivity::class.java).apply {
                data = intent.data
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(mainIntent)
            if(!PreferencesUtil.isShowTutorial()) {
                startActivity(Intent(this@SplashScreenActivity, NewTutorialActivity::class.java))
            }
            finish()
            return
        }
        PreferencesUtil.clearGuestUserData()
        goToWelcome()
    }

    private fun goToWelcome() {
        val welcomeIntent = Intent(this@SplashScreenActivity, WelcomeActivity::class.java).apply {
            data = intent.data
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(welcomeIntent)
        finish()
    }

    /**
     * Makes onGetIdByPath parse the intent only on its first call; later calls reuse redirectPath
     * and hasRedirectPath.
     */
    var isFirstRedirectPath = true
    /**
     * Shared by redirectLinkFound and onGetIdByPath: the last path segment with any text after "?"
     * removed.
     */
    var redirectPath: String = ""
    /**
     * Decides whether onGetIdByPath resolves the path through the view model before app init, or
     * skips straight to app init.
     */
    var hasRedirectPath: Boolean = false
    /**
     * Starts the API chain. The ERROR retry dialog re-enters here, so each retry repeats the app
     * init call from the start.
     */
    override fun onConfigAppInit() {
        Timber.tag(TAG).v("onConfigAppInit")
        launch { appInitLaunch() }
    }
    /**
     * Upper bound on count used by goNoSuccessfulToken; with 2, at most three Firebase attempts
     * are made.
     */
    val LIMIT_COUNTER = 2

    /**
     * Each status ends the chain in one way: SUCCESS continues it, TOKEN_EXPIRED logs out to
     * welcome, ERROR waits on the dialog, and UPDATE_VERSION shows only the update dialog.
     */
    private suspend fun appInitLaunch() {
        val response = viewModel.appInit()
        when (response.status) {
            SUCCESS -> {
                Timber.tag(TAG).v("onConfigAppInit SUCCESS")
                Timber.tag("HomeFragment").v("onConfigAppInit")
                onSuccessAppInit()
            }
            TOKEN_EXPIRED -> {
                Timber.tag(TAG).v("onConfigAppInit TOKEN_EXPIRED")
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, showBanner = true)
            }
            ERROR -> {
                Timber.tag(TAG).v("onConfigAppInit ERROR")
                // Falls back to a generic text when the response has no message. Retry calls
                // onConfigAppInit again; the dialog's close button ends the task.
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)){
                    onConfigAppInit()
                }
            }
            UPDATE_VERSION ->{
                createDialogUpdateVersion()
            }
            else -> {}
        }
    }

    /**
     * Logged-in users continue to customer info. Guests get fixed analytics properties and
     * navigate at once, without waiting for the token flag.
     */
    private fun onSuccessAppInit() {
        if (PreferencesUtil.isLogged()) {
            onCustomerInfo()
        } else {
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión no iniciada")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", "-")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", "0")
            AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso", "Invitado")
            goToActivity()
        }

    }

    override fun onCustomerInfo() {
        Timber.tag(TAG).v("onCustomerInfo")
        launch { customerInfoLaunch() }
    }

    /**
     * Success writes analytics properties from the stored loyalty name and points, then moves on
     * to the wishlist; errors retry only this step.
     */
    private suspend fun customerInfoLaunch() {
        val response = viewModel.customerInfo()
        when (response.status) {
            SUCCESS -> {
                AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
                AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente", PreferencesUtil.getCustomerLoyaltyName())
                AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos", PreferencesUtil.getCustomerPoints().toString())
                onCustomerWishlist()
            }
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, showBanner = true)
            }
            ERROR -> {
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)){
                    onCustomerInfo()
                }
            }
            else -> {}
        }
    }

    /**
     * Jumps straight to the notification step and leaves out the wishlist call.
     */
    fun onSuccessCustomerInfo(){
        onNotificationList()
    }

    override fun onCustomerWishlist() {
        Timber.tag(TAG).v("onCustomerWishlist")
        launch { wishlistLaunch() }
    }

    /**
     * Success moves on to notifications; an ERROR retry repeats only the wishlist call.
     */
    private suspend fun wishlistLaunch() {
        val response = viewModel.wishlist()
        when (response.status) {
            SUCCESS -> {
                Timber.tag(TAG).v("onCustomerWishlist success")
                onNotificationList()
            }
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, showBanner = true)
            }
            ERROR -> {
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)){
                    onCustomerWishlist()
                }

            }
            else -> {}
        }
    }

    override fun onNotificationList() {
        launch { notificationLaunch() }
    }

    /**
     * Both lists are requested one after the other. Only the first response's status decides the
     * outcome; the second is only logged. The stored count is the first list's size, so three
     * unread items store 3. Success raises API, ending the logged-in chain.
     */
    private suspend fun notificationLaunch() {
        val response = viewModel.pushNotificationsNoReaded()
        val response2 = viewModel.pushNotificationsNoReaded(true)
        Timber.tag("SplashScreen").v("notificationLaunch response2.data.size: ${(response2.data as List<*>).size}")
        when (response.status) {
            SUCCESS -> {
                Timber.tag("SplashScreen").v("notificationLaunch response.data.size: ${(response.data as List<*>).size}")
                PreferencesUtil.setCustomerNotificationCount((response.data as List<*>).size)
                SERVICES_COMPLETED.API = true
                verifyServiceCompleted()
            }
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, showBanner = true)
            }
            ERROR -> {
                onError(response.message ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)) {
                    onNotificationList()
                }

            }
            else -> {}
        }
    }

    override fun onCartCustomerSet() {
        val customerId = PreferencesUtil.getCustomerId()
        val cartId = PreferencesUtil.getCartId()
    }

    /**
     * A sales-on-store web link already queued by redirectLinkFound (hasRedirectPath true, type
     * SALESONSTORE) skips path lookup and goes straight to app init. Otherwise the first call
     * parses the intent again to decide whether a lookup is needed.
     */
    override fun onGetIdByPath() {
        if (hasRedirectPath && PreferencesUtil.isDeeplinkFound() && PreferencesUtil.isDeeplinkEnable() &&
            PreferencesUtil.getDeeplinkPathType() == DeepLinkPathType.SALESONSTORE){
            launch { onConfigAppInit() }
            return
        }
        if (isFirstRedirectPath){
            isFirstRedirectPath = false
            val intentExtras = intent.extras ?: Bundle()
            val uri = intent.data
            if (uri?.scheme == "http" || uri?.scheme == "https" ) {
                val pathDeeplink = uri.lastPathSegment
                if (pathDeeplink != null && pathDeeplink != "") {
                    hasRedirectPath = true
                    // Keeps only the text before "?"; for example, "promo?x=1" becomes "promo".
                    redirectPath = if (pathDeeplink.contains("?")){
                        pathDeeplink.split("?")[0]
                    }else{
                        pathDeeplink
                    }
                    val storeIdEncoded = uri.getQueryParameter("s") ?: ""
                    val storeIdString: String
                    var storeId : Int = -1
                    // Repeats the sales-on-store handling from redirectLinkFound but clears
                    // hasRedirectPath afterwards, so the launch below goes to app init without a
                    // path lookup.
                    if (redirectPath.toLowerCase(Locale.ROOT) == DeepLinkPathType.SALESONSTORE.name.toLowerCase(Locale.ROOT) && storeIdEncoded != null) {
                        //comprobando si en realidad es storeId String o Int
                        val storeIdData = decodeStoreId(storeIdEncoded)
                        // The decoded bytes are read as UTF-8 text: text "12" gives storeId 12,
                        // while non-numeric text or a failed decode (empty array) gives -1.
                        storeId = String(storeIdData, Charset.forName("UTF-8")).toIntOrNull() ?: -1
                        storeIdString = String(storeIdData, Charset.forName("UTF-8"))
                        PreferencesUtil.setDeeplinkEnable(true)
                        PreferencesUtil.setDeeplinkPath(redirectPath)
                        PreferencesUtil.setDeeplinkPathType(DeepLinkPathType.SALESONSTORE)
                        PreferencesUtil.setDeeplinkId(storeId)
                        PreferencesUtil.setDeeplinkStringId("")
                        QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(storeId, "",redirectPath,DeepLinkPathType.SALESONSTORE))
                        Timber.tag(TAG).v("redirectLinkFound in queue storeId: $storeId - storeIdEncoded: $storeIdEncoded - storeIDString: $storeIdString")

                        hasRedirectPath = false
                    } else if (uri.pathSegments.contains("tk")) {
                        // This local shadows the field, so the field keeps the raw segment while
                        // the preferences get the enum name.
                        val redirectPath = DeepLinkPathType.TRACKING_ORDER.name
                        PreferencesUtil.setDeeplinkEnable(true)
                        PreferencesUtil.setDeeplinkPath(redirectPath)
                        PreferencesUtil.setDeeplinkPathType(DeepLinkPathType.TRACKING_ORDER)
                        PreferencesUtil.setDeeplinkStringId(pathDeeplink)
                        PreferencesUtil.setDeeplinkId(-1)
                        QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(-1, pathDeeplink,redirectPath,DeepLinkPathType.TRACKING_ORDER))

                        hasRedirectPath = false
                    }

                }

            } else {
                // For non-web intents, a non-empty "path" extra is marked for lookup through
                // getIdByPath.
                if (intentExtras.containsKey("path") && intentExtras.get("path") != "") {
                    hasRedirectPath = true
                    redirectPath = intentExtras.get("path").toString()
                }
            }
        }
        // A path, when present, is resolved first; onGetIdByPathLaunch then continues to app init
        // itself, so app init runs once in either branch.
        launch{
            if (hasRedirectPath){
                onGetIdByPathLaunch(redirectPath)
            }else{
                onConfigAppInit()
            }
        }
    }

    /**
     * Success records path, id and type in preferences, then continues to app init.
     */
    private suspend fun onGetIdByPathLaunch(path: String){
        val response = viewModel.getIdByPath(path)
        Timber.tag("SplashScreen").v("onGetIdByPathLaunch: ${response.data}")
        when (response.status) {
            SUCCESS -> {
                response.data?.let {
                    PreferencesUtil.setDeeplinkEnable(true)
                    PreferencesUtil.setDeeplinkPath(path)
                    PreferencesUtil.setDeeplinkId(it.id)
                    PreferencesUtil.setDeeplinkPathType(it.type)
                    // Only a resolved id and a known type are queued. The preferences still record
                    // the raw values, including -1.
                    if (it.id != -1 && it.type != DeepLinkPathType.NONE){
                        QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(id = it.id, path = redirectPath, type = it.type))
                    }
                }
                    onConfigAppInit()
            }
            TOKEN_EXPIRED -> {
                viewModel.logout()
                RedirectHelper.redirectToWelcome(this, true, showBanner = true)
            }
            ERROR -> {
                // API errors always show the fixed redirect message; other errors show the
                // response message when there is one. Both pop the deep link queue and continue to
                // app init, so a bad link does not block startup.
                if (response.typeException != null && response.typeException is ApiErrorException) {
                    SneakerHelper.error(this, BembosApp.instance.resources.getString(R.string.message_redirect_deeplink), BembosApp.instance.resources.getString(R.string.error_redirect_title))
                    QueueDeepLinkHelper.pop()
                    onConfigAppInit()
                } else {
                    SneakerHelper.error(this, response.message ?: BembosApp.instance.resources.getString(R.string.message_redirect_deeplink), BembosApp.instance.resources.getString(R.string.error_redirect_title))
                    QueueDeepLinkHelper.pop()
                    onConfigAppInit()
                }
            }
            else -> {}
        }
    }


    /**
     * Base64.decode throws IllegalArgumentException on bad input. The empty array returned instead
     * becomes empty text, which gives storeId -1.
     */
    private fun decodeStoreId(encoded: String): ByteArray = try {
        Base64.decode(encoded, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }

    /**
     * Checks the intent in this order: an http or https URI, then a "path" extra, then the Bolts
     * app-link target_url. Each source sets the found and from-notification flags and the path
     * preference, and queues a DeepLinkData.
     */
    private fun redirectLinkFound () {
        val intentExtras = intent.extras ?: Bundle()
        val uri = intent.data
        Timber.tag(TAG).v("redirectLinkFound inside uri scheme: ${uri?.scheme}")
        Timber.tag(TAG).v("redirectLinkFound inside uri target_url: ${intentExtras.getString("target_url","")}")
        Timber.tag(TAG).v("redirectLinkFound inside uri scheme: ${intentExtras.getString("target_url","")}")
        Timber.tag(TAG).v("redirectLinkFound inside uri scheme: ${intentExtras.getString("target_url","")}")
        if (uri?.scheme == "http" || uri?.scheme == "https" ) {
            Timber.tag(TAG).v("redirectLinkFound inside uri")
            val pathDeeplink = uri.lastPathSegment
            if (pathDeeplink != null) {
                PreferencesUtil.setDeeplinkFound(true)
                PreferencesUtil.setDeeplinkFromNotification(false)
                redirectPath = if (pathDeeplink.contains("?")){
                    pathDeeplink.split("?")[0]
                }else{
                    pathDeeplink
                }
                PreferencesUtil.setDeeplinkPath(redirectPath)

                val storeIdEncoded = uri.getQueryParameter("s") ?: ""
                val storeIdString: String
                var storeId : Int = -1
                // Needs the path to match SALESONSTORE ignoring case and a non-empty "s"
                // parameter. Setting hasRedirectPath here is what lets onGetIdByPath skip the
                // lookup.
                if (redirectPath.toLowerCase(Locale.ROOT) == DeepLinkPathType.SALESONSTORE.name.toLowerCase(Locale.ROOT) && storeIdEncoded != "") {
                    //comprobando si en realidad es storeId String o Int
                    val storeIdData = decodeStoreId(storeIdEncoded)
                    storeId = String(storeIdData, Charset.forName("UTF-8")).toIntOrNull() ?: -1
                    storeIdString = String(storeIdData, Charset.forName("UTF-8"))
                    PreferencesUtil.setDeeplinkEnable(true)
                    PreferencesUtil.setDeeplinkPath(redirectPath)
                    PreferencesUtil.setDeeplinkPathType(DeepLinkPathType.SALESONSTORE)
                    PreferencesUtil.setDeeplinkId(storeId)
                    PreferencesUtil.setDeeplinkStringId("")
                    QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(storeId, "",redirectPath,DeepLinkPathType.SALESONSTORE))
                    Timber.tag(TAG).v("redirectLinkFound in queue storeId: $storeId - storeIdEncoded: $storeIdEncoded - storeIDString: $storeIdString")

                    hasRedirectPath = true
                } else if (uri.pathSegments.contains("tk")) {
                    PreferencesUtil.setDeeplinkEnable(true)
                    PreferencesUtil.setDeeplinkPath(DeepLinkPathType.TRACKING_ORDER.name)
                    PreferencesUtil.setDeeplinkPathType(DeepLinkPathType.TRACKING_ORDER)
                    PreferencesUtil.setDeeplinkStringId(pathDeeplink)
                    PreferencesUtil.setDeeplinkId(-1)
                    // Queued with the literal path "tk", while the stored path preference is the
                    // enum name.
                    QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(-1, pathDeeplink,"tk",DeepLinkPathType.TRACKING_ORDER))
                } else {
                    // Any other web path is queued with only its path; onGetIdByPath then sends it
                    // to getIdByPath to resolve its id and type.
                    QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(path = redirectPath))
                }

                Timber.tag(TAG).v("redirectLinkFound in queue queryParameterNames: ${uri.queryParameterNames} - query: ${uri.query}")
                Timber.tag(TAG).v("redirectLinkFound in queue queryParameterNames: getQueryParameter: ${uri.getQueryParameter("s")}")
                Timber.tag(TAG).v("redirectLinkFound in queue pathSegments: ${uri.pathSegments}")
            }
        }else{
            Timber.tag(TAG).v("redirectLinkFound inside uri else")
            // A "path" extra marks the link as coming from a notification, unlike the web and
            // app-link branches.
            if (intentExtras.containsKey("path")) {
                PreferencesUtil.setDeeplinkFound(true)
                PreferencesUtil.setDeeplinkFromNotification(true)
                redirectPath = intentExtras.get("path").toString()
                PreferencesUtil.setDeeplinkPath(redirectPath)
                QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(path = redirectPath))
                Timber.tag(TAG).v("redirectLinkFound from notification in queue: ${QueueDeepLinkHelper.last()?.path}")
            } else{
                // Missing app-link data is replaced by an empty Bundle, so target_url falls back
                // to "" and nothing is queued.
                val appLinkExtras = AppLinks.getAppLinkExtras(this.intent) ?: Bundle()
                Timber.tag(TAG).i("App Link Target URL: ${appLinkExtras.bundleToMap()}")
                val appLinkData = AppLinks.getAppLinkData(this.intent) ?: Bundle()

                Timber.tag(TAG).i("App Link Target URL: ${appLinkData.bundleToMap()}")

                val targetUrl = appLinkData.getString("target_url", "")

                if (targetUrl != "") {
                    val parseUri = Uri.parse(targetUrl)
                    Log.i(
                        TAG,
                        "App Link Target URL: uri.lastPathSegment: ${parseUri.lastPathSegment}"
                    )
                    val pathDeeplink = parseUri.lastPathSegment
                    if (pathDeeplink != null) {
                        PreferencesUtil.setDeeplinkFound(true)
                        PreferencesUtil.setDeeplinkFromNotification(false)
                        // Same "?" trimming as the web branch, applied to the last segment of the
                        // parsed target_url.
                        redirectPath = if (pathDeeplink.contains("?")){
                            pathDeeplink.split("?")[0]
                        }else{
                            pathDeeplink
                        }
                        PreferencesUtil.setDeeplinkPath(redirectPath)
                        QueueDeepLinkHelper.addQueueAndPop(DeepLinkData(path = redirectPath))
                        Timber.tag(TAG).i("App Link Target URL: ${appLinkData.bundleToMap()}")
                    }
                }
            }

        }
    }

    fun onSuccessCartCustomerSet() {
        // Takes the same routing as the finish broadcast.
        goToActivity()
    }

    /**
     * Overload used inside the API chain; the retry lambda re-runs the failed step when the user
     * picks retry.
     */
    private fun onError(error: String, retry: (() -> Unit)? = null) {
        createDialogInformation(error,retry)
    }

    /**
     * Dismisses any earlier dialog first, so only one is shown. Close calls finishAndRemoveTask,
     * so declining to retry ends the launch.
     */
    private fun createDialogInformation(information: String, retry: (() -> Unit)? = null) {
        dialog?.dismiss()
        val textRetry= getString(R.string.attemp_again)
        val textCancel = getString(R.string.close)

        dialog = createDialogInformation(
            information = information,
            withCancel = true,
            textRetry =  textRetry,
            textCancel = textCancel,
            retry = retry,
            cancel = {
                finishAndRemoveTask()
            })

        showFragmentDialog(dialog)
    }


    /**
     * Picks texts and target store with the same Play services check as onResume. Retry opens a
     * store instead of re-running init; "later" also ends the task.
     */
    private fun createDialogUpdateVersion() {
        val isGooglePlayServicesAvailable = ValidatorHelper.isGooglePlayServicesAvailable(this)

        dialog?.dismiss()
        val information = getString(
            if (isGooglePlayServicesAvailable)
                R.string.message_error_update_app_play_store
            else
                R.string.message_error_update_app_gallery)
        val textRetry= getString(
            if (isGooglePlayServicesAvailable)
                R.string.update_app_play_store
            else
                R.string.update_app_gallery)
        val textCancel = getString(R.string.update_app_later)

        dialog = createDialogInformation(
            information = information,
            withCancel = true,
            textRetry =  textRetry,
            textCancel = textCancel,
            retry = {
                if (isGooglePlayServicesAvailable)
                    goToPlayStore()
                else
                    goToAppGallery()
            },
            cancel = {
                finishAndRemoveTask()
            })

        showFragmentDialog(dialog)
    }


    fun goToPlayStore() {
        // A package name ending in ".devel" is looked up without that suffix, so "a.b.devel"
        // becomes "a.b"; other names stay unchanged.
        val appPackageName = packageName.removeSuffix(".devel")
        try {
            // The market: scheme needs a store app to handle it; when no activity matches, the web
            // listing opens instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    fun goToAppGallery() {
        val appPackageName = packageName.removeSuffix(".devel")
        Timber.tag("Splash").v("goToAppGallery appPackageName: $appPackageName")
        try {
            Timber.tag("Splash").v("goToAppGallery appPackageName try")
            // Tries the appmarket: scheme first and, when no activity handles it, opens the fixed
            // web link.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            Timber.tag("Splash").v("goToAppGallery appPackageName catch: ${e.message}")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/C101993149")))
        }
    }

    /**
     * ISplash error callback: logs an analytics view-error event and shows an error-type dialog
     * with no retry action.
     */
    override fun onError(error: String) {
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
        Timber.tag("Splash").v("onError: $error")
        createDialogInformation(
            information = error,
            type = GenericDialog.Type.ERROR
        )
    }




    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onCreate.
        unregisterBroadcast()
    }

    override fun onLoader(show: Boolean) {
    }

    /**
     * Leaving out super means back presses do nothing, so the splash cannot be closed while its
     * tasks run.
     */
    override fun onBackPressed() {
    }
}
