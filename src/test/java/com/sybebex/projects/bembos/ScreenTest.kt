package com.sybebex.projects.bembos

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.presentation.splash.view.activities.SplashScreenActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** What the screen tests share: the stand-in server, the launcher start, the started activities and the visible texts. */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {
    protected val app get() = ApplicationProvider.getApplicationContext<BembosApp>()
    protected lateinit var server: StandInServer

    @Before fun startServer() {
        server = StandInServer.start(8089)
        // A device always has an ANDROID_ID; Robolectric has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device starts the manifest's content providers (FirebaseInitProvider: the default FirebaseApp) with the app; Robolectric does not.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }
    @After fun stopServer() {
        server.stop()
        // The app keeps one database for its life; a device starts each test's app with none (no orders,
        // cards or notifications of the last test).
        val db = AppRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (db.get(null) as AppRoomDatabase?)?.close()
        db.set(null, null)
        // The app's local broadcasts go through one manager for the JVM; a device starts each test's app with none, so
        // the last tests' screens do not answer this test's broadcasts (their requests sign this test's app out).
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // Compose's main-thread dispatcher is one static for the JVM; the messages and frames it had asked for
        // die with this test's looper, so it would wait for them forever.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        for (f in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) ui.javaClass.getDeclaredField(f).apply { isAccessible = true }.set(ui, false)
    }

    /** Runs the main looper until [until] holds: the clock moves on as on a device for up to 15 s, then only
     *  what is due runs while the server's answers come in (up to 60 s of real time on a loaded machine). */
    protected fun idle(until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        var steps = 0
        while (System.currentTimeMillis() < end) {
            if (steps++ < 150) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            else shadowOf(Looper.getMainLooper()).idle()
            if (until()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Every fragment of [m], at any depth (sheets and pages open from fragments' own managers). */
    protected fun all(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    protected fun launchSplash(): SplashScreenActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
    }

    /** The app's activities started since the last call, oldest first (not system ones such as a permission request). */
    protected fun started(): List<Intent> {
        val out = mutableListOf<Intent>()
        while (true) (shadowOf(app).nextStartedActivity ?: return out).let { if (it.component != null) out.add(0, it) }
    }

    protected fun awaitStarted(count: Int): List<Intent> {
        var all = emptyList<Intent>()
        assertTrue(idle { all = all + started(); all.size >= count })
        return all
    }

    protected fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    protected fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(v: View) = shown(v).map { it.text.toString() }
    protected fun texts(a: Activity) = texts(a.window.decorView)

    /** Taps the shown text view that reads [text] (a button's label, a row's title) and lets the looper run. */
    protected fun tap(v: View, text: String) {
        shown(v).first { it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    /** Signs the demo user in through the app's own repository, as the welcome screen's sign-in leaves it. */
    protected fun signIn() {
        val login = MainScope().async { app.kodein.direct.instance<UserRepository>().login("demo@example.com", "Demo1234") }
        assertTrue(idle { login.isCompleted })
        PreferencesUtil.setSessionToken(login.getCompleted().newSessionToken!!)
        PreferencesUtil.setLogged(true)
    }
}
