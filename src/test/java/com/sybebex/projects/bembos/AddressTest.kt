/*
 * Runs the address and store flows of the app end to end under Robolectric, tapping through sheets
 * and dialogs as a user would. Each test signs in and launches the splash through ScreenTest
 * helpers, then opens the main activity. The helpers find views by text or id and use idle to wait
 * until a condition holds. Fragments are searched across nested fragment managers, because sheets
 * open from other fragments' managers. Results are checked in three places: the server's JSON
 * state, PreferencesUtil values and the texts shown on screen.
 */
package com.sybebex.projects.bembos

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.AddressFragment
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.ConfirmAddressBottomSheet
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.ConfirmStoreorderDialog
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.LocateAddressFragmentBottomSheet
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.MakeOrderFragment
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.NewAddressFragmentBottomSheet
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.StoreOrderFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MethodBuyingBottomSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ShippingPickupDialog
import com.sybebex.projects.bembos.ui.presentation.storeorder.activities.StoreorderWebViewActivity
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.net.URL

/** Addresses and stores from the launcher: the saved addresses, adding one (search or current position), delivery, pickup, in-store ordering. */
class AddressTest : ScreenTest() {
    /** The app may read the location, and the device is at [latitude], [longitude]. */
    private fun locateAt(latitude: Double, longitude: Double) {
        // Both location permissions are granted before anything asks for them, so the app's
        // permission check passes and the current-position flow can read a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The GPS provider is enabled first. The Location is then stamped with the current time
        // and reported to the shadowed manager as that provider's latest position.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() })
    }

    /**
     * Signs in, launches the splash and opens the first of the two started intents as
     * MainActivity. It then waits until a shown text contains the signed-in customer's name, so
     * callers start on a loaded home screen.
     */
    private fun home(): MainActivity {
        signIn()
        launchSplash()
        return open(MainActivity::class.java, awaitStarted(2)[0]).also { home -> assertTrue(idle { texts(home).any { "Ana" in it } }) }
    }

    /** The shown fragment of [type] at any depth (sheets open from fragments' own managers). */
    private fun <T : Fragment> shown(activity: FragmentActivity, type: Class<T>): T {
        // found is written inside the idle lambda, so the fragment returned is the one that met
        // the condition on the last poll. The assertion message is the type's simple name, which
        // names the missing fragment on failure.
        var found: T? = null
        // Only resumed fragments that have a view count. When several match, the last one in the
        // order all lists them is taken.
        assertTrue(type.simpleName, idle { found = all(activity.supportFragmentManager).filterIsInstance(type).lastOrNull { it.isResumed && it.view != null }; found != null })
        return found!!
    }

    private fun click(f: Fragment, id: Int) {
        // The main looper is idled after the click, so posted work such as fragment transactions
        // runs before the next step reads the screen.
        f.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(f: Fragment, id: Int, text: String) = f.requireView().findViewById<EditText>(id).setText(text)

    /** The dialog's message, then taps its [button]. */
    private fun answer(activity: FragmentActivity, button: String): List<String> {
        val d = shown(activity, GenericDialog::class.java)
        // The texts are read before the tap, because tapping the button can remove the dialog's
        // view.
        return texts(d.requireView()).also { tap(d.requireView(), button) }
    }

    private fun addresses(): List<JsonObject> = synchronized(server) {
        // Reads the first customer's addresses from the server's JSON state while holding the
        // server's monitor, the same lock the tests take when they edit that state.
        server.state().getAsJsonArray("customers")[0].asJsonObject.getAsJsonArray("addresses").map { it.asJsonObject }
    }

    private fun myAddresses(home: MainActivity): AddressFragment {
        // The home fragment is the one whose view holds profileMCV. Tapping it opens the profile
        // top sheet, and that sheet's address card opens the address list.
        click(home.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.profileMCV) != null }, R.id.profileMCV)
        click(shown(home, ProfileTopSheet::class.java), R.id.addressMCV)
        return shown(home, AddressFragment::class.java)
    }

    /** Types [text] in the address search of [search], waits for the suggestions and picks the first. */
    private fun searchAndPick(search: Fragment, text: String) {
        type(search, R.id.autocompleteET, text)
        click(search, R.id.btnSearchPlace)
        val places = search.requireView().findViewById<ListView>(R.id.listViewPlaces)
        // Suggestions arrive asynchronously, so this waits until the ListView has laid out at
        // least one child. performItemClick then picks position 0 with id 0.
        assertTrue(idle { places.childCount > 0 })
        places.performItemClick(places.getChildAt(0), 0, 0)
    }

    /** The new-address form: an empty floor is refused, then filled and saved. */
    private fun fillAndSave(activity: FragmentActivity) {
        val form = shown(activity, NewAddressFragmentBottomSheet::class.java)
        // The first confirm runs with the floor empty. The form must answer with a GenericDialog
        // holding the floor message, which answer accepts. Only then is the floor set to "3" and
        // the form confirmed again.
        click(form, R.id.confirmBTN)
        assertTrue(answer(activity, app.getString(R.string.accept)).contains("Ingrese el número de Piso y/o interior"))
        type(form, R.id.officeET, "3")
        click(form, R.id.confirmBTN)
    }

    /** Taps the view that handles taps on the shown text [text] (the text itself or the row or card around it). */
    private fun press(root: View, text: String) {
        // Starts at the first view from shown(root) whose text equals [text] exactly. It then
        // climbs parents until one has a click listener, so a label inside a clickable card taps
        // the card.
        var v: View = shown(root).first { it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun makeOrder(home: MainActivity, method: String) {
        // The home card offers "change" once a method is chosen, "order here" before.
        var opener: View? = null
        // Polls both ids until one of them is shown, because which one home shows depends on
        // whether a buying method is already chosen.
        assertTrue(idle { opener = listOf(R.id.changeShippingMethodTV, R.id.makeOrderHereMCV).map { home.findViewById<View>(it) }.firstOrNull { it?.isShown == true }; opener != null })
        opener!!.performClick()
        val sheet = shown(home, MakeOrderFragment::class.java).requireView()
        // The method labels can appear after the sheet opens, so this waits for the label before
        // pressing it.
        assertTrue(idle { method in texts(sheet) })
        press(sheet, method)
    }


    private fun row(list: RecyclerView, text: String): View {
        // Only children currently laid out are searched, so a row scrolled out of the RecyclerView
        // is not found. The wait covers rows that are still binding.
        assertTrue(idle { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } })
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun myAddressesListsTheSavedOnes() {
        val list = myAddresses(home())
        assertTrue(idle { texts(list.requireView()).containsAll(listOf("Av. Larco 650", "Jr. de la Unión 300")) })
    }

    @Test
    fun addingBySearchSavesThePickedPlace() {
        val home = home()
        val list = myAddresses(home)
        click(list, R.id.newAddressB)
        searchAndPick(shown(home, ConfirmAddressBottomSheet::class.java), "larco 812")
        click(shown(home, LocateAddressFragmentBottomSheet::class.java), R.id.newAddressBTN)
        fillAndSave(home)
        assertTrue(idle { addresses().any { "José Larco 812" in it["street"].asString } })
        val saved = addresses().first { "José Larco 812" in it["street"].asString }
        // The latitude comes from the place picked in the search and is checked to within 1e-6.
        // The district id comes from the same place.
        assertEquals(-12.1226, saved["latitude"].asDouble, 1e-6)
        assertEquals("150122", saved["district_id"].asString)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
        // Three rows are the two saved addresses plus the new one. The new row sits at index 2 and
        // is scrolled into view, because texts only sees laid-out rows.
        assertTrue(idle { rows.adapter!!.itemCount == 3 })
        rows.scrollToPosition(2)
        assertTrue(idle { texts(list.requireView()).any { "José Larco 812" in it } })
    }

    @Test
    fun addingWithBlockAndLotAsksForThemAndSavesThemOnce() {
        val home = home()
        click(myAddresses(home), R.id.newAddressB)
        searchAndPick(shown(home, ConfirmAddressBottomSheet::class.java), "larco 812")
        val locate = shown(home, LocateAddressFragmentBottomSheet::class.java)
        click(locate, R.id.mzltCB)
        click(locate, R.id.newAddressBTN)
        // Checked right after the idled click: with the block-and-lot box ticked and both fields
        // empty, confirming must not open the new-address form.
        assertTrue(all(home.supportFragmentManager).none { it is NewAddressFragmentBottomSheet })
        type(locate, R.id.addressMzET, "A")
        type(locate, R.id.addressLtET, "5")
        click(locate, R.id.newAddressBTN)
        fillAndSave(home)
        assertTrue(idle { addresses().any { "Mz A Lt 5" in it["street"].asString } })
        // The district name must appear exactly once in the street, so adding block and lot does
        // not repeat it.
        assertEquals(1, Regex("Miraflores").findAll(addresses().first { "Mz A Lt 5" in it["street"].asString }["street"].asString).count())
    }

    @Test
    fun addingFromTheCurrentPositionSavesThePlaceThere() {
        // The position is set before home opens, so it is already reported when the
        // current-position card asks for it.
        locateAt(-12.0468, -77.0332)
        val home = home()
        val list = myAddresses(home)
        click(list, R.id.newAddressB)
        click(shown(home, ConfirmAddressBottomSheet::class.java), R.id.addFromCurrentPositionMCV)
        click(shown(home, LocateAddressFragmentBottomSheet::class.java), R.id.newAddressBTN)
        fillAndSave(home)
        assertTrue(idle { addresses().any { "Jr. de la Unión 450" in it["street"].asString } })
        assertEquals("150101", addresses().first { "Unión 450" in it["street"].asString }["district_id"].asString)
    }

    @Test
    fun deletingAnAddressAsksThenRemovesIt() {
        val home = home()
        val list = myAddresses(home)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerViewAddress)
        // The row's detail icon opens a popup menu. getLatestPopupMenu returns the last one shown,
        // and its listener is called directly with the delete item.
        row(rows, "Jr. de la Unión 300").findViewById<View>(R.id.iDetailIV).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        // The confirmation must name the street in capitals before yes is tapped.
        assertTrue(answer(home, app.getString(R.string.yes)).any { "JR. DE LA UNIÓN 300" in it })
        // entity_id 12 is the address on this row, the same id the delivery test expects once this
        // street is chosen.
        assertTrue(idle { addresses().none { it["entity_id"].asInt == 12 } })
        assertTrue(idle { "Jr. de la Unión 300" !in texts(list.requireView()) && "Av. Larco 650" in texts(list.requireView()) })
    }

    /** From [home], the buying-method sheet's [method] panel: the row of its list [list] that reads [text]. */
    private fun methodRow(home: MainActivity, method: String, list: Int, text: String): View {
        makeOrder(home, method)
        return row(shown(home, MethodBuyingBottomSheet::class.java).requireView().findViewById(list), text)
    }

    @Test
    fun choosingAnAddressForDeliverySetsTheShipping() {
        val home = home()
        // Tapping the row's content card selects it, and the sheet's confirm button then applies
        // the selection.
        methodRow(home, "Delivery", R.id.addressRV, "Jr. de la Unión 300").findViewById<View>(R.id.iContentMCV).performClick()
        click(shown(home, MethodBuyingBottomSheet::class.java), R.id.confirmedAddressBTN)
        // The chosen address becomes the current one in preferences, and the store paired with it
        // becomes the current store.
        assertTrue(idle { PreferencesUtil.getCurrentAddressId() == 12 })
        assertEquals("Local Centro", PreferencesUtil.getCurrentStoreName())
        assertTrue(idle { texts(home).any { "Jr. de la Unión 300" in it } })
    }

    @Test
    fun choosingAStoreForPickupSetsTheStore() {
        val home = home()
        // In the pickup panel the row itself takes the tap and opens a ShippingPickupDialog to
        // confirm.
        methodRow(home, "Recojo en tienda", R.id.storeRV, "Local Centro").performClick()
        val confirm = shown(home, ShippingPickupDialog::class.java)
        tap(confirm.requireView(), app.getString(R.string.accept))
        assertTrue(idle { PreferencesUtil.getCustomerShippingMethodCode() == "storepickup_storepickup" })
        assertEquals("ST01", PreferencesUtil.getCurrentStoreCode())
        assertTrue(idle { texts(home).any { "Local Centro" in it } })
    }

    @Test
    fun orderingInAStoreOpensItsPageAndAsksBeforeClosing() {
        val home = home()
        makeOrder(home, "Pedido en local")
        // Ordering in a store starts StoreorderWebViewActivity as the only new intent, and the
        // shadow reports the URL its WebView last loaded.
        val web = open(StoreorderWebViewActivity::class.java, awaitStarted(1).single())
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("http://127.0.0.1:8089/salesonstore", url)
        // The page is fetched over HTTP straight from the test, since the shadowed WebView does
        // not load it.
        assertTrue(URL(url).readText().contains("Local Miraflores"))
        web.findViewById<View>(R.id.closeMCV).performClick()
        assertTrue(answer(web, app.getString(R.string.yes)).contains(app.getString(R.string.warning_close_storeorder_webview)))
        assertTrue(web.isFinishing)
    }

    @Test
    fun aGuestLocatesAnAddressAndGetsItsShippingRate() {
        launchSplash()
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).single())
        press(welcome.window.decorView, app.getString(R.string.log_in_later))
        // After log-in-later, the MainActivity intent is picked by class name among those started.
        val home = open(MainActivity::class.java, awaitStarted(1).first { it.component!!.className == MainActivity::class.java.name })
        makeOrder(home, "Delivery")
        // With no saved address the delivery panel shows its own search.
        searchAndPick(shown(home, MethodBuyingBottomSheet::class.java), "aviacion 2800")
        click(shown(home, LocateAddressFragmentBottomSheet::class.java), R.id.newAddressBTN)
        // With no saved address, confirming the located place sets the table-rate delivery method
        // and the store assigned to that place.
        assertTrue(idle { PreferencesUtil.getCustomerShippingMethodCode() == "tablerate_bestway" })
        assertTrue(idle { texts(home).any { "Aviación 2800" in it } })
        assertEquals("Local Miraflores", PreferencesUtil.getCurrentStoreName())
    }

    @Test
    fun orderingInAStoreFromTheSheetSurvivesARotation() {
        // The position is set before home opens so the store-order panel can use it. At this
        // position the panel must list Local Centro.
        locateAt(-12.0464, -77.0428)
        val home = home()
        makeOrder(home, "Delivery")
        press(shown(home, MethodBuyingBottomSheet::class.java).requireView(), "Pedido en local")
        val store = shown(home, StoreOrderFragment::class.java)
        assertTrue(idle { texts(store.requireView()).any { "Local Centro" in it } })
        click(store, R.id.continueBTN)
        shown(home, ConfirmStoreorderDialog::class.java)
        // Turning the phone rebuilds home from its saved state: the store dialog, whose store and handler are not kept, closes.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, it) }
        // The new activity is built from the same intent and restored with the saved Bundle, which
        // recreates the fragments recorded in that state.
        val turned = Robolectric.buildActivity(MainActivity::class.java, home.intent).setup(state).get()
        assertTrue(idle { all(turned.supportFragmentManager).none { it is ConfirmStoreorderDialog } })
    }
}
