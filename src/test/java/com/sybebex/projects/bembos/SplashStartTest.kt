/*
 * Runs the app from the splash screen onward, one scenario per test, and checks which activities
 * the splash starts and what those screens then show. Each test first prepares its state, such as
 * signing in, raising the server's minimum version or making a server call fail. It then launches
 * the splash, waits for the recorded starts and opens them as activities. Texts are compared with
 * the app's string resources, except where server content is expected.
 */
package com.sybebex.projects.bembos

import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.activities.RegisterActivity
import com.sybebex.projects.bembos.ui.presentation.tutorial.view.activities.NewTutorialActivity
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** App start from the launcher: splash screen against the stand-in server, then the screens it leads to. */
class SplashStartTest : ScreenTest() {
    @Test
    fun guestGoesToWelcome() {
        launchSplash()
        // single() fails the test unless exactly one start was recorded; without a sign-in, that
        // start is opened as the welcome screen.
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).single())
        assertTrue(idle { texts(welcome).contains(app.getString(R.string.log_in_later)) })
    }

    @Test
    fun signedInUserGoesToHomeThenTutorialTheFirstTime() {
        signIn()
        launchSplash()
        // A signed-in first launch must record two starts, and the destructuring relies on their
        // order: home first, tutorial second.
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
        // Runs four rounds. Each round reads the title of the page now resumed, taps its action
        // button, then drains the main looper so the next page is resumed before the next round
        // reads it.
        val titles = (1..4).map {
            // single fails if no fragment, or more than one, is resumed, so this also checks that
            // only one tutorial page is active at a time.
            val page = tutorial.supportFragmentManager.fragments.single { it.isResumed }.requireView()
            page.findViewById<TextView>(R.id.titleTV).text.toString().also {
                page.findViewById<View>(R.id.actionMCV).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf(R.string.tutorial_1_title, R.string.tutorial_2_title, R.string.tutorial_3_title,
            R.string.tutorial_4_title).map { app.getString(it) }, titles)
        // The fourth tap, on the last page, must finish the activity.
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun tooOldVersionShowsTheUpdateDialog() {
        server.setMinimumVersion("9.9.99")
        val splash = launchSplash()
        assertTrue(idle { dialog(splash) != null })
        assertTrue(texts(dialog(splash)!!.requireView()).contains(app.getString(R.string.update_app_later)))
        // No activity may be started while the update dialog is showing.
        assertTrue(started().isEmpty())
    }

    @Test
    fun serverErrorShowsRetryAndRetryGoesOn() {
        // Only the first server call fails, so the retry is expected to succeed and lead on to the
        // welcome screen.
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
        // The span's onClick is called directly with the terms view, because performClick on the
        // TextView does not pass through the movement method that delivers taps to spans.
        terms.getSpans(0, terms.length, ClickableSpan::class.java).first().onClick(register.findViewById(R.id.termsConditionsTV))
        val block = open(BlockActivity::class.java, started().single())
        assertTrue(idle { texts(block).any { "aceptas estas condiciones" in it } })
        // The email address in the page is a link.
        val content = block.findViewById<TextView>(R.id.contentTV)
        assertEquals(listOf("mailto:ayuda@example.com"), (content.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.map { it.url })
        // Without LinkMovementMethod, taps on the link spans in the content would do nothing.
        assertTrue(content.movementMethod is LinkMovementMethod)
    }
}
