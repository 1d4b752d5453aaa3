/*
 * Checks, under Robolectric, that the splash view model's appInit, taken from the application's
 * Kodein container, reports success against a StandInServer on port 8089, then leaves a session
 * token in PreferencesUtil and shipping methods in the Room database. Each coroutine result is
 * collected by await, which starts the block in MainScope and keeps driving the paused main looper
 * until the Deferred completes.
 */
package com.sybebex.projects.bembos

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import com.sybebex.projects.bembos.ui.viewmodel.SplashViewModel
import com.sybebex.projects.bembos.ui.utils.Resource.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.time.Duration

/** The view models and repositories of the start jobs, from BembosApp's Kodein graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A getter, so each use reads the container of the application that is current at that moment.
     */
    private val kodein get() = ApplicationProvider.getApplicationContext<BembosApp>().kodein.direct
    private lateinit var server: StandInServer

    /**
     * Each test gets its own server on port 8089, and stopServer stops it after the test.
     */
    @Before fun startServer() { server = StandInServer.start(8089) }
    @After fun stopServer() = server.stop()

    /**
     * Each read of splash calls the factory's create again.
     */
    private val splash get() = kodein.instance<SplashViewModelFactory>().create(SplashViewModel::class.java)

    // Retrofit resumes on the main thread: start on Main and let the looper run until done.
    private fun <T> await(block: suspend () -> T): T {
        val call: Deferred<T> = MainScope().async { block() }
        // Up to 300 rounds, each of 20 ms of looper time plus 10 ms of real sleep: at least 3 s of
        // real time before the call fails with "no answer".
        repeat(300) {
            if (call.isCompleted) return call.getCompleted()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10)
        }
        error("no answer")
    }

    @Test
    fun appInitStoresTheSessionAndTheShippingMethods() {
        val result = await { splash.appInit() }
        assertEquals(Status.SUCCESS, result.status)
        assertNotEquals("", PreferencesUtil.getSessionToken())
        // The DAO read is moved to Dispatchers.IO, while await still starts it from the main
        // thread.
        val methods = await { withContext(Dispatchers.IO) { kodein.instance<AppRoomDatabase>().shippingMethodDAO().getAll() } }
        assertTrue(methods.isNotEmpty())
    }
}
