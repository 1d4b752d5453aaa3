/*
 * Drives the app from SplashScreenActivity into MainActivity under Robolectric on a fixed 360 by
 * 640 dp xhdpi screen, and asserts on the visible texts after each tap. main launches the splash,
 * or builds it from a deep-link intent, opens the started activity as MainActivity and checks that
 * the splash is finishing; signedInMain signs in first. Screens are found in the nav_host_fragment
 * container and sheets in every fragment manager, and a tap goes to the nearest clickable ancestor
 * of a label. Several tests edit the server's JSON state under synchronized(server) before
 * launching, or expire its sessions to reach the welcome screen's expired banner.
 */
package com.sybebex.projects.bembos

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.CategoryFragment
import com.sybebex.projects.bembos.ui.presentation.category.view.fragment.NewCategoryFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments.LoyaltyFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ContactTopSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MenuFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MethodBuyingBottomSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.SearchProductFragment
import com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments.NewPromotionFragment
import com.smarteist.autoimageslider.SliderView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.nex3z.notificationbadge.NotificationBadge
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.BannerBottomSheet
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.splash.view.activities.SplashScreenActivity
import com.sybebex.projects.bembos.ui.presentation.utils.services.PushMessagingService
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.OnboardingTrackingFragment
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home and browsing from the launcher: home, menu and categories, search, promotions, loyalty, buying method, popup, contact, deep links. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest : ScreenTest() {

    private fun main(intent: Intent? = null): MainActivity {
        // A splash built from an intent is set up directly; without an intent, launchSplash is
        // used.
        val splash = intent?.let { Robolectric.buildActivity(SplashScreenActivity::class.java, it).setup().get() } ?: launchSplash()
        // The first of the starts returned by awaitStarted(1) is opened as MainActivity, and the
        // text "Combos" on it is taken as the sign that home has loaded.
        val main = open(MainActivity::class.java, awaitStarted(1).first())
        assertTrue(idle { texts(main).contains("Combos") })
        // The splash is expected to have finished itself once it hands over to MainActivity.
        assertTrue(splash.isFinishing)
        return main
    }

    private fun signedInMain(intent: Intent? = null): MainActivity {
        signIn()
        return main(intent)
    }

    /** The screen on top of home (the last one added to the main container). */
    private fun top(main: MainActivity): View = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()

    /** Waits for the screen [T] to come on top of home. */
    private inline fun <reified T : Fragment> opened(main: MainActivity): View {
        // The check is on the type of the container's current fragment, so an earlier screen still
        // in the container keeps the condition false.
        assertTrue(idle { main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is T })
        return top(main)
    }


    /** The shown sheet [T], in the activity or in a screen's own fragment manager. */
    private inline fun <reified T : DialogFragment> sheet(main: MainActivity): View {
        // The condition needs the last sheet of type T to have a view, so a sheet that has been
        // added but whose view is not yet created does not count.
        assertTrue(idle { all(main.supportFragmentManager).filterIsInstance<T>().lastOrNull()?.view != null })
        // The sheet is looked up again after the wait, and the last one of type T is taken when
        // several are shown.
        return all(main.supportFragmentManager).filterIsInstance<T>().last().requireView()
    }

    /** Taps the card or row that holds the shown text [text], as a finger on it does, once one is shown. */
    private fun tapOn(root: View, text: String) {
        // Assigned inside the idle condition, so the clickable found on the successful check is
        // the one clicked afterwards.
        var v: View? = null
        assertTrue(idle {
            // For each shown view whose text equals text exactly, the chain is walked up from the
            // label itself to the first view that is clickable or has a click listener; a label
            // with no such ancestor is skipped and the next match is tried.
            v = shown(root).filter { it.text.toString() == text }.firstNotNullOfOrNull { label ->
                generateSequence<View>(label) { it.parent as? View }.firstOrNull { it.isClickable || it.hasOnClickListeners() }
            }
            v != null
        })
        // The click goes to the ancestor rather than to the label, and idling afterwards runs the
        // work the click posted.
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The welcome screen's "Iniciar sesión" is not under its banner. */
    private fun loginUncovered(w: WelcomeActivity) = listOf(w.window.decorView.findViewWithTag<View>("sneaker"), w.findViewById(R.id.loginMCV))
        .map { Rect().apply { it.getGlobalVisibleRect(this) } }.let { (banner, login) -> !Rect.intersects(banner, login) }

    /**
     * setClassName makes the view intent explicit, so it reaches SplashScreenActivity without any
     * intent-filter matching.
     */
    private fun deepLink(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/$path"))
        .setClassName(app, SplashScreenActivity::class.java.name)

    @Test
    fun homeShowsGreetingBannersCategoriesLoyaltyAndCartTotal() {
        signIn()
        // Adds an item to the quote through the repository before home opens, so home's cart total
        // has something to show.
        val add = MainScope().async { app.kodein.direct.instance<QuoteRepository>().quoteAddItem(0, 1, 2, "simple", null) }
        // The call was started in MainScope, so it can only finish while the main looper is idled.
        assertTrue(idle { add.isCompleted })
        // An unread push: home's notifications badge shows beside the greeting.
        val push = Robolectric.buildService(PushMessagingService::class.java).create().get()
        // onMessageReceived runs on a separate thread, as Firebase calls it off the main thread,
        // and join makes sure the message is handled before home is built.
        thread { push.onMessageReceived(RemoteMessage.Builder("bembos@fcm.googleapis.com").setData(mapOf("title" to "Bienvenido", "alert" to "Descubre nuestros combos")).build()) }.join()
        val main = main()
        val home = top(main)
        assertTrue(idle { texts(home).contains("S/ 25.80") })
        // The badge must show 1 for the single push above, and welcomeTV must still have a nonzero
        // width beside it.
        assertTrue(idle { home.findViewById<NotificationBadge>(R.id.badgeNB).let { it.isShown && it.textView.text == "1" } } && home.findViewById<View>(R.id.welcomeTV).width > 0)
        // The texts are read once, after the waits above, so the containsAll check below sees a
        // single snapshot.
        val shown = texts(home)
        assertTrue(shown.containsAll(listOf("¡Hola Ana!", "Friendzone", "120", "Hamburguesas", "Combos", "Promos en otros canales")))
        // The slider's first child is its ViewPager; a count of 2 means two banner pages reached
        // the adapter.
        assertEquals(2, (home.findViewById<SliderView>(R.id.imageSlider).getChildAt(0) as ViewPager).adapter!!.count)

        // The session expires: home's menu and its category list, reloaded on a store change, lead to the welcome
        // screen's expired banner (the first expired answer signs the app out, so the other may find it signed out).
        server.expireSessions()
        // Sends the broadcast that a store change sends, which makes home reload its menu and
        // category list against the now expired sessions.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("ACTION_UPDATE_STORE_CODE"))
        // all checks every start returned, so a second start caused by the other expired answer
        // must also show the expired banner.
        assertTrue(awaitStarted(1).all { open(WelcomeActivity::class.java, it).let { w -> idle { texts(w).contains("Su sesión ha expirado") } } })
    }

    @Test
    fun activeCyberPromotionWithoutFaqsShowsOnHome() {
        // Removes faq_list from app_init's cyber_wow object under the server's lock before launch,
        // so the app receives an active promotion that has no FAQ list.
        synchronized(server) { server.state().getAsJsonObject("app_init").getAsJsonObject("cyber_wow").remove("faq_list") }
        val main = signedInMain()
        // The label spans three lines, hence the newlines in the expected text.
        assertTrue(idle { texts(top(main)).contains("PROMOCIONES\nONLINE\nCYBER") })
    }

    @Test
    fun guestHomeInvitesToRegister() {
        launchSplash()
        // single: without a session, exactly one activity, the welcome screen, is started from the
        // splash.
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).single())
        assertTrue(idle { texts(welcome).contains(app.getString(R.string.log_in_later)) })
        // Tapping the clickable parent of the "log in later" label enters home as a guest.
        tapOn(welcome.window.decorView, app.getString(R.string.log_in_later))
        val main = open(MainActivity::class.java, awaitStarted(1).first())
        assertTrue(idle { texts(main).contains("Combos") })
        val shown = texts(top(main))
        assertTrue(shown.containsAll(listOf("¡Hola!", app.getString(R.string.loyalty_register), app.getString(R.string.loyalty_get_benefits))))
        // "120", which the signed-in home shows, must be absent for a guest.
        assertTrue("120" !in shown)
    }

    @Test
    fun menuTabOpensACategoryWithItsSubcategoryTabsAndProducts() {
        val main = signedInMain()
        main.findViewById<View>(R.id.navigation_menu).performClick()
        assertTrue(idle { texts(opened<MenuFragment>(main)).contains("Hamburguesas") })
        // Hamburguesas is a card on the menu; tapOn clicks its clickable ancestor.
        tapOn(top(main), "Hamburguesas")
        opened<CategoryFragment>(main)
        // The subcategory tab titles and the first tab's products are shown together.
        assertTrue(idle { texts(top(main)).containsAll(listOf("Clásicas", "Parrilleras", "Hamburguesa Clásica", "Hamburguesa con Queso")) })
        // Choosing the second tab must load that subcategory's own products.
        tapOn(top(main), "Parrilleras")
        assertTrue(idle { texts(top(main)).contains("Parrillera Doble") })
    }

    @Test
    fun searchSuggestsFindsAndSaysWhenNothingMatches() {
        val main = signedInMain()
        main.findViewById<View>(R.id.searchMCV).performClick()
        opened<SearchProductFragment>(main)
        val query = top(main).findViewById<EditText>(R.id.searchET)
        // Focus and text are set before the IME action: typing fills suggestionRV, while the
        // search action fills searchRV.
        query.requestFocus()
        query.setText("Ham")
        assertTrue(idle { texts(top(main).findViewById(R.id.suggestionRV)).containsAll(listOf("Combo Clásica", "Hamburguesa con Queso")) })
        // IME_ACTION_SEARCH passed to onEditorAction acts as the keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idle { texts(top(main).findViewById(R.id.searchRV)).containsAll(listOf("Hamburguesa Clásica", "Hamburguesa con Queso", "Parrillera Doble")) })
        // A query that matches no product must show the no-results string instead of the earlier
        // results.
        query.setText("pizza")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(idle { texts(top(main)).contains(app.getString(R.string.no_found_results)) })
    }

    @Test
    fun promotionsShowTheirTabsAndEachTabsProducts() {
        // A third tab whose id holds the first tab's (1311, 131): each tab lists only its own products.
        synchronized(server) {
            server.state().getAsJsonArray("categories").add(JsonParser.parseString("""{"entity_id": 1311, "parent_id": 13, "level": 4, "position": 3, "name": "Promos web", "url_key": "promos-web"}"""))
            // The new product is filed only under 1311, so it must appear on the Promos web tab
            // and never on Promos.
            server.state().getAsJsonArray("products").add(JsonParser.parseString("""{"entity_id": 13111, "sku": "ALI-BBQ", "type_id": "simple", "name": "Alitas BBQ", "price": 15.9, "points": 16, "categories": [1311], "url_key": "alitas-bbq", "image": "p-papas.png"}"""))
        }
        val main = signedInMain()
        // A category browsed first: Promociones still shows its tabs and their products.
        main.findViewById<View>(R.id.navigation_menu).performClick()
        tapOn(opened<MenuFragment>(main), "Hamburguesas")
        assertTrue(idle { texts(opened<CategoryFragment>(main)).contains("Hamburguesa Clásica") })
        main.findViewById<View>(R.id.navigation_home).performClick()
        // ?.isShown == true counts a view that is not found yet as not shown.
        assertTrue(idle { main.findViewById<View>(R.id.promotionsMCV)?.isShown == true })
        main.findViewById<View>(R.id.promotionsMCV).performClick()
        assertTrue(idle { texts(opened<NewPromotionFragment>(main)).containsAll(listOf("Promos", "Ofertas de la semana", "Hamburguesa con Queso", "Combo Doble")) })
        // Each tab page is a NewCategoryFragment, told apart by its ARG_CATEGORY_NAME argument;
        // first throws if no page has that name.
        val page = { name: String -> all(main.supportFragmentManager).filterIsInstance<NewCategoryFragment>().first { it.arguments?.getString("ARG_CATEGORY_NAME") == name }.requireView() }
        assertTrue(idle { texts(page("Promos web")).contains("Alitas BBQ") })
        // Scrolling to the last position makes the adapter bind the end of the list, so Combo
        // Doble is on screen when the list is checked.
        page("Promos").findViewById<RecyclerView>(R.id.recyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        // Both halves must hold: the tab's last product is shown, and the 1311 product is absent
        // even after the whole list has been bound.
        assertTrue(idle { "Combo Doble" in texts(page("Promos")) } && "Alitas BBQ" !in texts(page("Promos")))
        // The search is limited to tabLayout, so the tap hits the tab title rather than other text
        // on the screen.
        tapOn(top(main).findViewById(R.id.tabLayout), "Ofertas de la semana")
        assertTrue(idle { texts(top(main)).contains("Papas Grandes con Gaseosa") })
    }

    @Test
    fun loyaltyShowsPointsLevelAndEachLevelsProducts() {
        val main = signedInMain()
        main.findViewById<View>(R.id.loyaltyMCV).performClick()
        assertTrue(idle {
            texts(opened<LoyaltyFragment>(main)).containsAll(listOf("FRIENDZONE", "120", "180", "Friendzone", "Gileos", "Relación", "Destinados",
                "Hamburguesa de regalo", "Combo de regalo"))
        })
        // The locked level cards 2-4 wrap their title as the first level's card does
        val card = top(main).findViewById<View>(R.id.infoNivel1MC).height
        // All three heights are compared with level 1's card in one assertion, so any locked card
        // that wraps its title differently shows up as a mismatch.
        assertEquals(listOf(card, card, card), listOf(R.id.infoNivel2MC, R.id.infoNivel3MC, R.id.infoNivel4MC).map { top(main).findViewById<View>(it).height })

        // On the stand-in's second level (350 points): Gileos with its own icon on home and on Mis puntos
        synchronized(server) {
            // The second loyalty entry's group_id is copied rather than written as a literal, so
            // the customer's group follows whatever app_init holds.
            val level2 = server.state().getAsJsonObject("app_init").getAsJsonArray("loyalty")[1].asJsonObject.get("group_id")
            // The first customer is given 350 points and that group.
            server.state().getAsJsonArray("customers")[0].asJsonObject.apply { addProperty("points", 350); add("group_id", level2) }
        }
        // A new launch through the splash, so the changed customer is read again.
        val again = main()
        // Compares the resource id that Robolectric's shadow records for the drawable with the
        // Gileos icon.
        val gileos = { v: View -> shadowOf(v.findViewById<ImageView>(R.id.iconLoyaltyIV).drawable).createdFromResId == R.drawable.ic_loyalty_gileos }
        assertTrue(idle { texts(top(again)).contains("Gileos") && gileos(top(again)) })
        again.findViewById<View>(R.id.loyaltyMCV).performClick()
        // The loyalty screen shows the level name in upper case, together with the new points.
        assertTrue(idle { texts(opened<LoyaltyFragment>(again)).containsAll(listOf("GILEOS", "350")) && gileos(top(again)) })
        // The middle bar spans the second level's points to the third's: 300 to 1000
        assertTrue(idle { top(again).findViewById<android.widget.ProgressBar>(R.id.secondPB)?.max == 700 })
    }

    @Test
    fun chosenBuyingMethodIsShownOnHome() {
        val main = signedInMain()
        main.findViewById<View>(R.id.cartMCV).performClick()
        // The sheet is searched for across fragment managers, since a screen may show it from its
        // own manager.
        val sheet = sheet<MethodBuyingBottomSheet>(main)
        tapOn(sheet, "Delivery")
        // After Delivery is chosen, the sheet lists the user's saved address.
        assertTrue(idle { texts(sheet).contains("Av. Larco 650") })
        tapOn(sheet, "Av. Larco 650")
        sheet.findViewById<View>(R.id.confirmedAddressBTN).performClick()
        // startsWith is used because the label goes on after the method name.
        assertTrue(idle { texts(top(main)).any { it.startsWith("Forma de compra: Delivery") } })
        assertTrue(texts(top(main)).contains("Av. Larco 650"))

        // The session expires while the user picks Delivery again: the welcome screen's expired banner, not an empty error.
        top(main).findViewById<View>(R.id.editMCV).performClick()
        // A second instance of the sheet, reopened from home's edit card.
        val again = sheet<MethodBuyingBottomSheet>(main)
        assertTrue(idle { texts(again).contains("Av. Larco 650") })
        // Expired only now, after the address list has loaded, so the server refuses the next call
        // the sheet makes.
        server.expireSessions()
        tapOn(again, "Recojo en tienda")
        // Switching away and back to Delivery makes the sheet act again, this time with an expired
        // session.
        tapOn(again, "Delivery")
        // The welcome screen must show the expired text and keep its login card clear of the view
        // tagged "sneaker".
        assertTrue(awaitStarted(1).all { open(WelcomeActivity::class.java, it).let { w -> idle { texts(w).contains("Su sesión ha expirado") && loginUncovered(w) } } })
    }

    @Test
    fun popupBannerOpensItsCategory() {
        val main = signedInMain()
        // The banner sheet shows on its own after home opens; clicking its image leads to the
        // Combos category.
        sheet<BannerBottomSheet>(main).findViewById<View>(R.id.imgHomeBanner).performClick()
        assertTrue(idle { texts(opened<CategoryFragment>(main)).containsAll(listOf("Combos", "Combo Clásica", "Combo Doble")) })
    }

    @Test
    fun contactListsTheServersPhones() {
        val main = signedInMain()
        main.findViewById<View>(R.id.profileMCV).performClick()
        // Contact is reached from the profile sheet's call-us row.
        sheet<ProfileTopSheet>(main).findViewById<View>(R.id.callUsLL).performClick()
        assertTrue(idle { texts(sheet<ContactTopSheet>(main)).contains("Delivery 014191919") })
    }

    @Test
    fun deepLinksOpenAProductACategoryAndATrackedOrder() {
        signIn()
        main(deepLink("hamburguesa-clasica.html"))
        // The product page is picked by class name from among the activities started.
        val detail = awaitStarted(1).first { it.component?.className == ProductDetailActivity::class.java.name }
        // getIntExtra returns 0 when the extra is missing, so a link that sets no product also
        // fails here.
        assertEquals(1, detail.getIntExtra("productId", 0))

        // Each call to main launches a new splash with its own link; a category path opens
        // CategoryFragment.
        assertTrue(idle { texts(opened<CategoryFragment>(main(deepLink("combos")))).contains("Combo Clásica") })
        // A tk/ path with an order number must open the tracking onboarding screen; opened asserts
        // that it does.
        opened<OnboardingTrackingFragment>(main(deepLink("tk/000000101")))
    }
}
