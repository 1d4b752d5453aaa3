package com.sybebex.projects.bembos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.activities.RegisterActivity
import com.sybebex.projects.bembos.ui.presentation.splash.view.activities.SplashScreenActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** App start from the launcher: splash screen against the stand-in server, then the screens it leads to. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    private val app get() = ApplicationProvider.getApplicationContext<BembosApp>()
    private lateinit var server: StandInServer

    @Before fun startServer() { server = StandInServer.start(8089) }
    @After fun stopServer() = server.stop()

    private fun idle(until: () -> Boolean): Boolean {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun launchSplash(): SplashScreenActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(SplashScreenActivity::class.java, launcher).setup().get()
    }

    /** The app's activities started since the last call, oldest first (not system ones such as a permission request). */
    private fun started(): List<Intent> {
        val out = mutableListOf<Intent>()
        while (true) (shadowOf(app).nextStartedActivity ?: return out).let { if (it.component != null) out.add(0, it) }
    }

    private fun awaitStarted(count: Int): List<Intent> {
        var all = emptyList<Intent>()
        assertTrue(idle { all = all + started(); all.size >= count })
        return all
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun shown(v: View): List<TextView> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View) = shown(v).map { it.text.toString() }
    private fun texts(a: Activity) = texts(a.window.decorView)

    private fun dialog(splash: SplashScreenActivity): DialogFragment? =
        splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()

    private fun signIn() {
        val login = MainScope().async { app.kodein.direct.instance<UserRepository>().login("demo@example.com", "Demo1234") }
        assertTrue(idle { login.isCompleted })
        PreferencesUtil.setSessionToken(login.getCompleted().newSessionToken!!)
        PreferencesUtil.setLogged(true)
    }

    @Test
    fun guestGoesToWelcome() {
        launchSplash()
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).single())
        assertTrue(idle { texts(welcome).contains(app.getString(R.string.log_in_later)) })
    }

    @Test
    fun signedInUserGoesToHomeThenTutorialTheFirstTime() {
        signIn()
        launchSplash()
        val (main, tutorial) = awaitStarted(2)
        assertEquals(NewTutorialActivity::class.java.name, tutorial.component!!.className)
        val home = open(MainActivity::class.java, main)
        assertTrue(idle { texts(home).any { "Ana" in it } })
    }

    @Test
    fun tutorialPagesThroughToTheLastAndCloses() {
        signIn()
        launchSplash()
        val tutorial = open(NewTutorialActivity::class.java, awaitStarted(2)[1])
        val titles = (1..4).map {
            val page = tutorial.supportFragmentManager.fragments.single { it.isResumed }.requireView()
            page.findViewById<TextView>(R.id.titleTV).text.toString().also {
                page.findViewById<View>(R.id.actionMCV).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf(R.string.tutorial_1_title, R.string.tutorial_2_title, R.string.tutorial_3_title,
            R.string.tutorial_4_title).map { app.getString(it) }, titles)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun tooOldVersionShowsTheUpdateDialog() {
        server.setMinimumVersion("9.9.99")
        val splash = launchSplash()
        assertTrue(idle { dialog(splash) != null })
        assertTrue(texts(dialog(splash)!!.requireView()).contains(app.getString(R.string.update_app_later)))
        assertTrue(started().isEmpty())
    }

    @Test
    fun serverErrorShowsRetryAndRetryGoesOn() {
        server.failNext(1)
        val splash = launchSplash()
        assertTrue(idle { dialog(splash) != null })
        shown(dialog(splash)!!.requireView()).first { it.text.toString() == app.getString(R.string.attemp_again) }.performClick()
        assertEquals(WelcomeActivity::class.java.name, awaitStarted(1).single().component!!.className)
    }

    @Test
    fun termsPageShowsTheServersText() {
        launchSplash()
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).single())
        welcome.findViewById<View>(R.id.registerMCV).performClick()
        val register = open(RegisterActivity::class.java, started().single())
        val terms = register.findViewById<TextView>(R.id.termsConditionsTV).text as Spanned
        terms.getSpans(0, terms.length, ClickableSpan::class.java).first().onClick(register.findViewById(R.id.termsConditionsTV))
        val block = open(BlockActivity::class.java, started().single())
        assertTrue(idle { texts(block).any { "aceptas estas condiciones" in it } })
    }
}
