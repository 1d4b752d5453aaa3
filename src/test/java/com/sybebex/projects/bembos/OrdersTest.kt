/*
 * Places orders through the app's Kodein repositories, then drives MainActivity under Robolectric
 * with native graphics to check my orders, order detail, tracking, notifications and push
 * messages, saving PNG screenshots under target/screens. homeWithOrders signs in, places the
 * requested number of cash orders, launches the splash and closes the promotion dialog, so each
 * test starts from home. Compose screens are read by walking the semantics trees of every window
 * root found by reflection on WindowManagerGlobal; composeTap and composeType climb from a
 * matching text node to an ancestor that has the needed action. Between steps, tests edit, expire,
 * advance or fail the server.
 */
package com.sybebex.projects.bembos

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.google.firebase.messaging.RemoteMessage
import com.nex3z.notificationbadge.NotificationBadge
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutFinishActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment
import com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderViewModel
import com.sybebex.projects.bembos.ui.presentation.utils.services.PushMessagingService
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import com.sybebex.projects.bembos.ui.utils.InvoiceType
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.concurrent.thread

/** Orders, tracking, notifications and push messages, from the launcher against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class OrdersTest : ScreenTest() {

    @Test
    fun myOrdersListsTheOrdersPlaced() {
        // placeOrder(it + 1) runs once per order, so two orders use product ids 1 and 2.
        val home = homeWithOrders(2)
        openMyOrders(home)
        assertTrue(idle { shows("Pedido N° 100000102") })
        assertTrue(shows("Pedido N° 100000101") && shows("Productos: 1 x Hamburguesa con Queso") && shows("Productos: 1 x Hamburguesa Clásica"))
        // The order number shrinks until it fits, one step a frame
        assertTrue(idle { nodes().filter { "Pedido N° 10000010" in it.texts().joinToString() }.all { node ->
            mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.none { it.isLineEllipsized(0) } } })
        // The screenshot is written only after the checks pass, since a failed assertion stops the
        // test first.
        shot(home, "orders")
    }

    @Test
    fun myOrdersLeadToTheWelcomeScreenWhenTheSessionExpired() {
        val home = homeWithOrders(1)
        // Expired before my orders opens, so the list request is the first call refused.
        server.expireSessions()
        openMyOrders(home)
        assertTrue(awaitStarted(1).all { open(WelcomeActivity::class.java, it).let { w -> idle { texts(w).contains("Su sesión ha expirado") } } })
    }

    @Test
    fun orderDetailShowsItsTrackingSteps() {
        val home = homeWithOrders(1)
        openMyOrders(home)
        // The text must be present before the tap, because composeTap takes the first matching
        // node and throws when there is none.
        assertTrue(idle { shows(app.getString(R.string.order_show_detail)) })
        composeTap(app.getString(R.string.order_show_detail))
        assertTrue(idle { shows(app.getString(R.string.order_close_detail)) })
        // Both the first and the last tracking step show in the opened detail.
        assertTrue(shows("¡Received!") && shows("¡Delivered!"))
        shot(home, "order-detail")
        composeTap(app.getString(R.string.order_close_detail))
        // shows searches all semantics text, so closing the detail must remove the steps from the
        // tree, not only hide them.
        assertTrue(idle { !shows("¡Delivered!") })
    }

    @Test
    fun myOrdersShowTheServersMessageWhenItRefusesTheList() {
        val home = homeWithOrders(1)
        // The server no longer knows the account that the session names, so it refuses the list with its own message
        synchronized(server) { server.state().getAsJsonArray("customers").remove(0) }
        openMyOrders(home)
        // The message may sit in its own window, so every window's texts are searched, not only
        // the activity's.
        assertTrue(idle { windows().any { "Tu sesión ha expirado, vuelve a iniciar sesión" in texts(it) } })
    }

    @Test
    fun orderDetailClosedWhileItUpdatesStaysClosed() {
        val home = homeWithOrders(1)
        openMyOrders(home)
        assertTrue(idle { shows(app.getString(R.string.order_show_detail)) })
        composeTap(app.getString(R.string.order_show_detail))
        assertTrue(idle { shows("¡Delivered!") })
        // The view model is taken from the single NewOrderFragment so that its coroutine scope can
        // be inspected after the close.
        val orders = ViewModelProvider(all(home.supportFragmentManager).filterIsInstance<NewOrderFragment>().single())[NewOrderViewModel::class.java]
        synchronized(server) { // the update's answer comes after the detail is closed
            composeTap(app.getString(R.string.order_update))
            composeTap(app.getString(R.string.order_close_detail))
        }
        // No child job of viewModelScope may still be active once the late answer has arrived.
        assertTrue(idle { orders.viewModelScope.coroutineContext.job.children.none { it.isActive } })
        // The late answer must not reopen the detail.
        assertTrue(!shows("¡Delivered!"))
    }

    @Test
    fun trackingFollowsTheOrderOnItsRouteToTheFinishScreen() {
        val home = homeWithOrders(1)
        // Set before track, so the order's progress is driven by the advanceTracking calls below.
        synchronized(server) { server.state().addProperty("tracking_step_seconds", 600) }
        track(home, "100000101")
        assertTrue(idle { shows("Pedido: 100000101") && shows("¡Received!") })
        // The follow-your-order action is absent at the first step.
        assertTrue(!shows(app.getString(R.string.follow_your_order)))
        shot(home, "tracking")
        // Three steps later, the route action appears.
        server.advanceTracking(3)
        assertTrue(idle { shows(app.getString(R.string.follow_your_order)) })
        composeTap(app.getString(R.string.follow_your_order))
        assertTrue(idle { shows(app.getString(R.string.going_to_your_address)) && shows("Repartidor de Local Miraflores") })
        shot(home, "route")
        // Back leaves the route view; one more step then reaches the finish screen.
        home.onBackPressed()
        server.advanceTracking(1)
        assertTrue(idle { shows("¡Gracias por tu compra!") })
        shot(home, "finish")
    }

    @Test
    fun trackingShowsTheErrorScreenWhenTheServerFails() {
        val home = homeWithOrders(1)
        track(home, "100000101")
        assertTrue(idle { shows("¡Received!") })
        // failNext(1) makes the next server answer fail, which tracking must show as its error
        // screen.
        server.failNext(1)
        assertTrue(idle { shows(app.getString(R.string.we_had_a_problem)) })
        shot(home, "tracking-error")
    }

    @Test
    fun deliveredOrderShowsItsSummary() {
        val home = homeWithOrders(1)
        // Advanced before tracking opens, so the order is already past its route and the delivered
        // summary shows at once.
        server.advanceTracking(10)
        track(home, "100000101")
        assertTrue(idle { shows(app.getString(R.string.go_back_home)) })
        assertTrue(idle { shows("Pedido: 100000101") && shows("1 x Hamburguesa Clásica") })
        shot(home, "delivered")
    }

    @Test
    fun notificationsAreListedOpenedAndDeleted() {
        val home = homeWithOrders(0)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // Two messages, each handled on its own joined thread, off the main thread as Firebase
        // calls the service.
        for ((title, alert) in listOf("Combo Doble" to "Ahora a S/ 29.90", "Bienvenido" to "Descubre nuestros combos"))
            thread { service.onMessageReceived(RemoteMessage.Builder("bembos@fcm.googleapis.com").setData(mapOf("title" to title, "alert" to alert)).build()) }.join()
        // A badge count of 2 for the two unread messages.
        assertTrue(idle { home.findViewById<NotificationBadge>(R.id.badgeNB).let { it.isShown && it.textView.text == "2" } })
        home.findViewById<View>(R.id.navigation_notifications).performClick()
        assertTrue(idle { home.findViewById<RecyclerView>(R.id.recyclerViewSRV) != null })
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewSRV)
        assertTrue(idle { texts(list).containsAll(listOf("Combo Doble", "Ahora a S/ 29.90", "Bienvenido", "Descubre nuestros combos")) })
        shot(home, "notifications")
        // Row 0 is the newer message, Bienvenido, as the dialog check shows, so the list runs
        // newest first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.contentMCV).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = sheet(home)
        // Only texts that are also in the list, plus the delete label, are kept, so the order
        // check ignores the dialog's other text.
        assertEquals(listOf("Bienvenido", "Descubre nuestros combos", app.getString(R.string.delete)), texts(dialog.requireView()).filter { it in texts(list) || it == app.getString(R.string.delete) })
        shot(home, "notification-dialog")
        // positiveBTN deletes, after which the list holds only the older message.
        dialog.requireView().findViewById<View>(R.id.positiveBTN).performClick()
        assertTrue(idle { texts(list) == listOf("Combo Doble", "Ahora a S/ 29.90") })
        // Swiping the remaining row away must empty the list and show the up-to-date text.
        swipeLeft(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(idle { list.adapter!!.itemCount == 0 && texts(home).contains("Estás al día con tus notificaciones") })
    }

    @Test
    fun pushMessageIsShownCountedAndOpensItsOrder() {
        val home = homeWithOrders(1)
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // increment_id ties the message to the order 100000101 placed by homeWithOrders(1).
        val message = RemoteMessage.Builder("bembos@fcm.googleapis.com").setData(mapOf("title" to "Bembos",
            "alert" to "Tu pedido 100000101 fue registrado", "increment_id" to "100000101", "points" to "13")).build()
        thread { service.onMessageReceived(message) }.join()
        // single: exactly one system notification must be posted for the message.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Tu pedido 100000101 fue registrado", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertTrue(idle { home.findViewById<NotificationBadge>(R.id.badgeNB).let { it.isShown && it.textView.text == "1" } })
        shot(home, "badge")
        // The notification's pending intent is replayed through the intent Robolectric saved for
        // it, opening CheckoutFinishActivity as a tap on the notification would.
        val finish = open(CheckoutFinishActivity::class.java, shadowOf(posted.contentIntent).savedIntent)
        assertTrue(idle { texts(finish).any { "100000101" in it } })
        shot(finish, "push-finish")
    }

    /** The signed-in demo user on the home screen, after placing [count] cash orders through the app's repositories. */
    private fun homeWithOrders(count: Int): MainActivity {
        signIn()
        // Orders are placed before the splash starts, so home loads with them already on the
        // server.
        repeat(count) { placeOrder(it + 1) }
        launchSplash()
        // awaitStarted(2) is used and MainActivity is picked by class name from among the starts
        // returned.
        return open(MainActivity::class.java, awaitStarted(2).first { it.component!!.className == MainActivity::class.java.name })
            .also { home -> assertTrue(idle { home.findViewById<View>(R.id.profileMCV)?.hasOnClickListeners() == true && dialog(home) != null }) }
            .also { home -> dialog(home)!!.dialog!!.cancel(); shadowOf(Looper.getMainLooper()).idle() } // the promotion banner, closed as by back
    }

    /** Opens my orders from home's profile menu. */
    private fun openMyOrders(home: MainActivity) {
        // The profile card opens a sheet; idling lets it be added before it is looked up.
        home.findViewById<View>(R.id.profileMCV).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // sheet returns the last DialogFragment, which is the profile sheet just shown.
        sheet(home).requireView().findViewById<View>(R.id.recentOrdersMCV).performClick()
    }

    /** Searches the app channel's order [number] on the tracking screen that the home card opens. */
    private fun track(home: MainActivity, number: String) {
        // "Canal de pedido" is awaited before any tap, because composeTap throws when no node
        // matches.
        home.findViewById<View>(R.id.trackingOrderCV).performClick()
        assertTrue(idle { shows("Canal de pedido") })
        composeTap("Canal de pedido")
        // Picks the App channel from the chooser that has just opened.
        composeTap("App")
        // Typed into the field whose hint is "Nº Pedido".
        composeType("Nº Pedido", number)
        composeTap("Buscar")
    }

    /** A finger's swipe to the left across [row]. */
    private fun swipeLeft(row: View) {
        // The location is taken in window coordinates, which suit events dispatched to the root
        // view.
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The vertical middle of the row, kept by every event.
        val y = at[1] + row.height / 2f
        val start = android.os.SystemClock.uptimeMillis()
        // All events share downTime start and carry eventTime start + t; each one is recycled
        // after dispatch.
        fun send(action: Int, x: Float, t: Long) = MotionEvent.obtain(start, start + t, action, x, y, 0).let { row.rootView.dispatchTouchEvent(it); it.recycle() }
        // Down at 90% of the width from the row's left edge.
        send(MotionEvent.ACTION_DOWN, at[0] + row.width * 0.9f, 0)
        // Ten moves 16 ms apart, each 8% of the width further left: k = 10 gives 0.9 − 0.8, which
        // is 10% of the width, at 160 ms.
        for (k in 1..10) send(MotionEvent.ACTION_MOVE, at[0] + row.width * (0.9f - 0.08f * k), 16L * k)
        // Up at 10% of the width at 176 ms, 16 ms after the last move.
        send(MotionEvent.ACTION_UP, at[0] + row.width * 0.1f, 176)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the five checkout calls in order inside one coroutine and requires every status to be
     * SUCCESS.
     */
    private fun placeOrder(productId: Int) {
        val quote = app.kodein.direct.instance<QuoteRepository>()
        val shipping = app.kodein.direct.instance<ShippingRepository>()
        // Started in MainScope, since the calls resume on the main thread; idling then lets the
        // Deferred complete.
        val calls = MainScope().async {
            // Order of calls: add item, shipping rate, shipping data, payment method, create
            // order.
            listOf(quote.quoteAddItem(0, productId, 1, "simple", null).status,
                shipping.shippingRate2("11", "tablerate_bestway").status,
                quote.orderSaveShipping("tablerate_bestway", "Prueba", "Ana", "987654321", "", "demo@example.com", 1, "12345678").status,
                quote.orderSavePaymentMethods("ondelivery", "0", 0.0).status,
                quote.orderCreate("ondelivery", "tablerate_bestway", true, true, null, null, "12345678", InvoiceType.Boleta,
                    null, null, null, "", null, null).status)
        }
        assertTrue(idle { calls.isCompleted })
        // Comparing whole lists shows in the failure message the position of the step that failed.
        assertEquals(List(5) { Resource.Status.SUCCESS }, calls.getCompleted())
    }

    /** The dialog shown last by any screen of [activity] (screens show theirs in their own fragment manager). */
    private fun sheet(activity: FragmentActivity): DialogFragment {
        // last gives the dialog added most recently across all managers.
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().last()
    }

    // --- Compose screens: their texts and taps through the semantics tree of every window

    private fun windows(): List<View> {
        // WindowManagerGlobal is hidden API, reached by reflection to list every window root,
        // dialogs included.
        val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = g.javaClass.getMethod("getViewRootNames").invoke(g) as Array<String>
        // Each root view is fetched by its name.
        return names.map { g.javaClass.getMethod("getRootView", String::class.java).invoke(g, it) as View }
    }

    /**
     * A hidden view is skipped together with its subtree, so the texts of compose screens that are
     * not shown do not count.
     */
    private fun composeRoots(v: View): List<ViewRootForTest> = when {
        !v.isShown -> emptyList()
        // A compose host view is taken whole, and its children are not searched further.
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, each node before its children.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /**
     * measureAndLayoutForTest brings each compose root up to date before reading; unmerged nodes
     * keep each text on its own node.
     */
    private fun nodes() = windows().flatMap { composeRoots(it) }.flatMap { it.measureAndLayoutForTest(); all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A node's plain texts followed by its editable text, if any, so a text field matches by its
     * current value.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Every run of whitespace, newlines included, becomes one space, so multi-line labels match
     * expected text written on one line.
     */
    private fun composeTexts() = nodes().flatMap { it.texts() }.map { it.replace(Regex("\\s+"), " ") }

    /**
     * A substring match over all compose texts in every window.
     */
    private fun shows(text: String) = composeTexts().any { text in it }

    /** Taps the compose element that shows [text]: the nearest enabled clickable around it that is not a text field (whose tap only focuses it). */
    private fun composeTap(text: String) {
        // first throws when no node shows the text; the loop then climbs past parents that lack a
        // click action, are disabled, or are text fields.
        var n: SemanticsNode? = nodes().first { it.texts().any { t -> text in t } }
        while (n != null && (n.config.getOrNull(SemanticsActions.OnClick) == null || SemanticsProperties.Disabled in n.config
                || SemanticsProperties.EditableText in n.config)) n = n.parent
        // n is null only when no ancestor qualifies, and the non-null assertion then throws.
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles so that the click's effects are applied before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the compose text field that shows [hint]. */
    private fun composeType(hint: String, text: String) {
        // The hint must equal one of the node's texts exactly, unlike composeTap's substring test.
        var n: SemanticsNode? = nodes().first { hint in it.texts() }
        // Climbs to the nearest node with a SetText action, the field around the hint label.
        while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
        n!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Draws the window's decor view into an ARGB_8888 bitmap, rendered through native graphics
     * mode, and writes it as target/screens/name.png after creating the folder; a file of the same
     * name is overwritten.
     */
    private fun shot(a: android.app.Activity, name: String) {
        val root = a.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
