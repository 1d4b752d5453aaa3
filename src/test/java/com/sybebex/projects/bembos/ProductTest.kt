/*
 * Robolectric screen tests that go from the launcher or home screen to a product's screen, make
 * choices by tapping visible texts, check the "Agregar" price label, and then read the signed-in
 * customer's cart back from the local server. Each helper finds a shown text, then climbs its
 * parent views until it reaches a clickable card, an option row or a view with a given id, and
 * each tap drains the main looper before the next check. openProduct waits until the screen has
 * stopped reloading its options before any choice is made, because each reload clears the choices.
 * Server data is read over HTTP with the app's session token (post, cart) or directly under the
 * server's lock (favourites).
 */
package com.sybebex.projects.bembos

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.CartActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.MethodBuyingBottomSheet
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProductAddedTopSheet
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.DetailProductChannelActivity
import com.sybebex.projects.bembos.ui.presentation.product.view.activities.ProductDetailActivity
import com.sybebex.projects.bembos.ui.presentation.utils.views.ObjectAtPositionPagerAdapter
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Product detail from the launcher: options, quantity and price, adding to and editing the cart, the refusal of a missing option. */
class ProductTest : ScreenTest() {

    /** Taps the card, row or tab around the shown text [text] inside [root]. */
    private fun tapCard(root: View, text: String) {
        // Takes the first shown text that matches exactly; if none matches, first throws and the
        // test fails there.
        var v: View = shown(root).first { it.text.toString() == text }
        // Climbs until it reaches a view with its own click listener, a tab, or a container whose
        // iContentMCV card has one; climbing above the window's root would fail on the cast.
        while (!v.hasOnClickListeners() && v !is TabLayout.TabView && v.findViewById<View>(R.id.iContentMCV)?.hasOnClickListeners() != true) v = v.parent as View
        (if (v.hasOnClickListeners() || v is TabLayout.TabView) v else v.findViewById(R.id.iContentMCV)).performClick()
        // Lets the click's posted work run, so the next assertion sees its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row of the detail's option titled [title]. */
    private fun option(detail: ProductDetailActivity, title: String): View {
        // Also matching the txtOptionName id keeps a choice that reads the same as a title from
        // being taken for the row.
        var v: View = shown(detail.binding.productOptionL.optionRV).first { it.id == R.id.txtOptionName && it.text.toString() == title }
        // expandableEL bounds the option's row, so later searches in it cannot hit another
        // option's choices.
        while (v.id != R.id.expandableEL) v = v.parent as View
        return v
    }

    /** The page the option row's pager shows. */
    private fun page(row: View): View {
        // The choices on show are those of the pager's current page, not of every page it holds.
        val pager = row.findViewById<ViewPager>(R.id.customBurguerPager)
        return (pager.adapter as ObjectAtPositionPagerAdapter).getObjectAtPosition(pager.currentItem) as View
    }

    /** Taps the view [id] nearest to the shown text [text]: the "+" of a drink size or a choice, the edit button of a cart line. */
    private fun tapNear(root: View, text: String, id: Int) {
        // Matching on the first shown text, then climbing to the first ancestor whose subtree
        // holds [id], picks the [id] view nearest to that text.
        var v: View = shown(root).first { it.text.toString() == text }
        while (v.findViewById<View>(id) == null) v = v.parent as View
        v.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stand-in server's answer to [path] for the app's session. */
    private fun post(path: String, body: String = ""): JsonObject {
        // The base class starts the server on a fixed port, and each request goes to it on this
        // machine.
        val c = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("x-api-key", "test")
        // The body is pasted straight after the token field, so it must start with a comma, for
        // example ,"items":[...] as in the cart-edit test.
        c.outputStream.use { it.write("""{"session_token":"${PreferencesUtil.getSessionToken()}"$body}""".toByteArray()) }
        // Reads the whole answer before parsing it, and it must be a JSON object.
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The demo customer's favourite product ids on the server. */
    private fun favourites() = synchronized(server) { server.state().getAsJsonArray("customers")[0].asJsonObject.getAsJsonArray("favorites").map { it.asInt } }

    /** The signed-in customer's cart. */
    private fun cart() = post("quote/items").getAsJsonObject("data")

    /**
     * Flattens a cart line's options in order into "name xqty" strings, for example "Tocino" with
     * qty 1 becomes "Tocino x1".
     */
    private fun subItems(line: JsonObject) = line.getAsJsonArray("options_selected").flatMap { o ->
        o.asJsonObject.getAsJsonArray("selections").map { it.asJsonObject.get("name").asString + " x" + it.asJsonObject.get("qty").asString } }

    /** Signed in, from the launcher to the home screen. */
    private fun home(): MainActivity {
        // Signing in before the launcher starts means the splash sees a logged session.
        signIn()
        launchSplash()
        // The first of the two screens started from the splash must be MainActivity, and open
        // asserts that.
        return open(MainActivity::class.java, awaitStarted(2)[0])
    }

    /** Answers the buying-method sheet that a first tap opens: delivery to the saved address. */
    private fun chooseDelivery(main: MainActivity) {
        // Waits until the sheet that opens is the buying-method sheet and its "Delivery" choice
        // has rendered.
        assertTrue(idle { (dialog(main) as? MethodBuyingBottomSheet)?.view?.let { "Delivery" in texts(it) } == true })
        val sheet = dialog(main)!!.requireView()
        tapCard(sheet, "Delivery")
        // The saved addresses load only after "Delivery" is tapped, so this waits for the address
        // line.
        assertTrue(idle { texts(sheet).any { "Av. Larco 650" in it } })
        tapNear(sheet, texts(sheet).first { "Av. Larco 650" in it }, R.id.iContentMCV)
        sheet.findViewById<View>(R.id.confirmedAddressBTN).performClick()
        // The sheet must be gone before the caller taps again, or the next dialog lookup would
        // still find it.
        assertTrue(idle { dialog(main) !is MethodBuyingBottomSheet })
    }

    /** From the home screen through the Menu tab to [category] and a tap on its [product]: the screen the tap starts. */
    private fun tapProduct(category: String, product: String, main: MainActivity): Intent {
        // The Menu tab has to be shown before a category card can be found.
        main.findViewById<View>(R.id.navigation_menu).performClick()
        assertTrue(idle { texts(main).contains(category) })
        tapCard(main.window.decorView, category)
        assertTrue(idle { texts(main).contains(product) })
        tapCard(main.window.decorView, product)
        // When the product tap starts nothing, the buying-method sheet was shown instead, so it is
        // answered and the product is tapped again.
        return started().ifEmpty {
            chooseDelivery(main)
            tapCard(main.window.decorView, product)
            started()
        }.last()
    }

    /**
     * The product's screen once the stored product has stopped changing: the screen asks the server for a fresh copy as it
     * opens, and each copy stored rebuilds the options and clears the choices made so far.
     */
    private fun openProduct(category: String, product: String, main: MainActivity = home()) =
        open(ProductDetailActivity::class.java, tapProduct(category, product, main)).also { detail ->
            val job = ProductDetailActivity::class.java.getDeclaredField("jobLoadingOptions").apply { isAccessible = true }
            // -1 counts the first reading as a change, and since keeps the real time of the last
            // change.
            var copies = -1
            var since = 0L
            assertTrue(idle {
                if (detail.parsingOptionsCount != copies) { copies = detail.parsingOptionsCount; since = System.currentTimeMillis() }
                // For example, if the count reaches 1 at t and 2 at t+300 ms, this holds only
                // after t+1300 ms, and only once the loading job has completed.
                copies >= 2 && System.currentTimeMillis() - since > 1000 && (job.get(detail) as Job).isCompleted
            })
        }

    /**
     * 36.30 is the price of one combo with these choices, and the stepper's "+" doubles it to
     * 72.60.
     */
    @Test
    fun comboOptionsAndQuantitySetThePriceAndTheCartLine() {
        val detail = openProduct("Combos", "Combo Parrillero")
        assertTrue(idle { texts(detail).contains("Bebidas") })
        tapCard(option(detail, "Gaseosa"), "Gaseosa 1 L")
        tapCard(option(detail, "Complementos"), "Papas Fritas Medianas + Gaseosa")
        // Choosing the fries-and-drink side loads that side's own drink choices onto its page, so
        // this waits for them.
        assertTrue(idle { texts(page(option(detail, "Complementos"))).contains("Inca Kola") })
        tapCard(page(option(detail, "Complementos")), "Inca Kola")
        tapCard(option(detail, "Bebidas"), "Inca Kola")
        tapNear(option(detail, "Bebidas"), "Mediana", R.id.plusMCV)
        // Read without idle, so the price has already changed by the time the last tap's looper
        // has drained.
        assertTrue(texts(detail).contains("Agregar S/ 36.30"))
        detail.binding.stepperSHV.findViewById<View>(R.id.plusMCV).performClick()
        assertTrue(texts(detail).contains("Agregar S/ 72.60"))

        detail.binding.addCartBTN.performClick()
        assertTrue(idle { dialog(detail) is ProductAddedTopSheet })
        assertTrue(texts(dialog(detail)!!.requireView()).contains("Combo Parrillero"))
        // single also asserts that the cart holds exactly one line.
        val line = cart().getAsJsonArray("items").single().asJsonObject
        assertEquals("Combo Parrillero", line.get("name").asString)
        assertEquals(2, line.get("qty").asInt)
        // The drink chosen inside the side shows in parentheses after the side's name.
        assertEquals(listOf("Gaseosa 1 L x1", "Papas Fritas Medianas + Gaseosa (Inca Kola) x1", "Inca Kola - Mediana x1"), subItems(line))
        assertEquals("72.60", cart().get("subtotal").asString)
    }

    /**
     * 21.30 is the burger with these changes plus one side of fries, and it is also the line's
     * price in the cart.
     */
    @Test
    fun customBurgerIngredientsSaucesAndExtrasGoToTheCartWithTheRecipe() {
        val detail = openProduct("Hamburguesas", "Hamburguesa a tu Gusto")
        assertTrue(idle { texts(detail).contains("Personaliza tu hamburguesa") })
        val burger = option(detail, "Personaliza tu hamburguesa")
        tapCard(page(burger), "Tocino")
        // The "Quitar" tab turns the pager to the removal choices, where "Sin cebolla" is found.
        tapCard(burger, "Quitar")
        tapCard(page(burger), "Sin cebolla")
        tapCard(option(detail, "Salsas"), app.getString(R.string.all_creams))
        tapNear(option(detail, "Adicionales"), "Papas Fritas", R.id.plusMCV)
        assertTrue(texts(detail).contains("Agregar S/ 21.30"))

        detail.binding.addCartBTN.performClick()
        assertTrue(idle { dialog(detail) is ProductAddedTopSheet })
        val line = cart().getAsJsonArray("items").single().asJsonObject
        // The all-creams choice goes to the cart as its three sauces, listed after the recipe's
        // own ingredients.
        assertEquals(listOf("Pan brioche x1", "Carne a la parrilla 150 g x1", "Tocino x1", "Sin cebolla x1", "Mayonesa x1", "Ketchup x1",
            "Mostaza x1", "Papas Fritas x1"), subItems(line))
        assertEquals("21.30", line.get("price").asString)
    }

    @Test
    fun missingRequiredDrinkIsRefusedWithItsMessage() {
        val detail = openProduct("Combos", "Combo Parrillero")
        assertTrue(idle { texts(detail).contains("Bebidas") })
        // The message must show in the Bebidas row while no sheet opens and the cart stays empty.
        val message = app.getString(R.string.error_option_quantity)
        detail.binding.addCartBTN.performClick()
        assertTrue(texts(option(detail, "Bebidas")).contains(message))
        assertTrue(idle { dialog(detail) == null })
        assertEquals(0, cart().getAsJsonArray("items").size())

        // Choosing a size clears the message before the second add is tried.
        tapNear(option(detail, "Bebidas"), "Personal", R.id.plusMCV)
        assertFalse(texts(option(detail, "Bebidas")).contains(message))
        detail.binding.addCartBTN.performClick()
        assertTrue(idle { dialog(detail) is ProductAddedTopSheet })
        assertEquals(1, cart().getAsJsonArray("items").size())
    }

    @Test
    fun cartItemEditOpensWithItsQuantityAndChoicesAndSaves() {
        val main = home()
        // Two lines are put into the cart straight through the server, so that the cart screen has
        // lines to edit.
        post("quote/add-item", ""","items":[{"product_id":9,"qty":2,"sub_items":[{"option_id":91,"selection_id":912,"qty":1},""" +
            """{"option_id":93,"selection_id":934,"qty":1},{"option_id":94,"selection_id":942,"qty":1}]}]""")
        post("quote/add-item", ""","items":[{"product_id":10,"qty":1,"sub_items":[{"option_id":1001,"selection_id":10011,"qty":1},""" +
            """{"option_id":1001,"selection_id":10012,"qty":1},{"option_id":1002,"selection_id":10022,"qty":1},{"option_id":1003,"selection_id":10031,"qty":1}]}]""")
        main.findViewById<View>(R.id.navigation_cart).performClick()
        chooseDelivery(main)
        // The first cart tap may open only the buying-method sheet, so the tab is tapped again
        // once it is answered.
        main.findViewById<View>(R.id.navigation_cart).performClick()
        val cartScreen = open(CartActivity::class.java, awaitStarted(1).last())
        assertTrue(idle { texts(cartScreen).containsAll(listOf("Combo Parrillero", "Hamburguesa a tu Gusto")) })
        tapNear(cartScreen.window.decorView, "Combo Parrillero", R.id.editFAB)
        val detail = open(ProductDetailActivity::class.java, started().last())
        // 63.80 for two combos is 31.90 each, and the stepper comes back at the line's quantity of
        // 2.
        assertTrue(idle { texts(detail).contains("Agregar S/ 63.80") })
        assertEquals(2, detail.binding.stepperSHV.getCounter())

        detail.binding.stepperSHV.findViewById<View>(R.id.plusMCV).performClick()
        // One more unit makes 3 × 31.90 = 95.70.
        assertTrue(texts(detail).contains("Agregar S/ 95.70"))
        detail.binding.addCartBTN.performClick()
        assertTrue(idle { dialog(detail) is ProductAddedTopSheet })
        // The edited combo is still the first line, with its quantity updated rather than added as
        // a new line.
        val line = cart().getAsJsonArray("items").first().asJsonObject
        assertEquals(3, line.get("qty").asInt)
        assertEquals(listOf("Gaseosa 1 L x1", "Inca Kola - Mediana x1", "Limonada x1"), subItems(line))

        // A custom burger's added and removed ingredients come back with its line and are kept.
        tapNear(cartScreen.window.decorView, "Hamburguesa a tu Gusto", R.id.editFAB)
        val burger = open(ProductDetailActivity::class.java, started().last())
        // Waiting for 16.40 confirms that the burger's saved changes were loaded before it is
        // saved again unchanged.
        assertTrue(idle { texts(burger).contains("Agregar S/ 16.40") })
        burger.binding.addCartBTN.performClick()
        assertTrue(idle { dialog(burger) is ProductAddedTopSheet })
        assertEquals(listOf("Pan brioche x1", "Carne a la parrilla 150 g x1", "Tocino x1", "Sin cebolla x1"),
            subItems(cart().getAsJsonArray("items")[1].asJsonObject))
    }

    @Test
    fun favouriteFromTheDetailIsListedInTheFavouritesTabAndRemovedThere() {
        val main = home()
        // Passing main keeps this home screen, which is used again after the product screen
        // closes.
        val detail = openProduct("Hamburguesas", "Hamburguesa Clásica", main)
        assertTrue(idle { detail.binding.iFavouriteCBX.isShown })
        detail.binding.iFavouriteCBX.performClick()
        // The product's id is added after the one already there, and removing this burger below
        // leaves only 2.
        assertTrue(idle { favourites() == listOf(2, 1) })
        detail.binding.backBTN.root.performClick()
        // The back button finishes the product screen rather than opening another one.
        assertTrue(detail.isFinishing)

        main.findViewById<View>(R.id.navigation_favorites).performClick()
        assertTrue(idle { texts(main).containsAll(listOf("Hamburguesa con Queso", "Hamburguesa Clásica")) })
        tapNear(main.window.decorView, "Hamburguesa Clásica", R.id.txtProductDelete)
        // The confirm dialog sits in a fragment's child manager, where dialog() does not look, and
        // single requires exactly one such dialog.
        val confirm = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        tap(confirm.requireView(), app.getString(R.string.yes))
        // Both the server's list and the shown tab must have dropped the burger.
        assertTrue(idle { favourites() == listOf(2) && !texts(main).contains("Hamburguesa Clásica") })
        assertTrue(texts(main).contains("Hamburguesa con Queso"))
    }

    @Test
    fun productSoldOnAnotherChannelOpensItsChannelDetail() {
        // A product from this category opens the channel screen instead of the product screen, and
        // open asserts the class.
        val channel = open(DetailProductChannelActivity::class.java, tapProduct("Promos en otros canales", "Combo Web Familiar", home()))
        // The name and both prices must show on the channel screen.
        assertTrue(idle { texts(channel).containsAll(listOf("Combo Web Familiar", "S/ 49.90", "S/ 59.90")) })
    }
}
