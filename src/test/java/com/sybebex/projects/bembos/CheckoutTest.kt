/*
 * Drives the cart, checkout, payment and saved-card screens under Robolectric, with native
 * graphics at a fixed screen size so screenshots render. Each test prepares state directly:
 * signIn, a shipping-rate request, PreferencesUtil values and cart items added through the Kodein
 * QuoteRepository. It then launches the splash and moves through MainActivity, CartActivity,
 * CheckoutActivity and the payment or finish screens by clicking views and opening each started
 * intent. Suspend repository calls go through call, which idles until the coroutine completes.
 * Results are checked against shown texts, dialog texts, preferences and the orders and cards the
 * server records, and shot writes PNGs under target/screens.
 */
package com.sybebex.projects.bembos

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.repository.QuoteRepository
import com.sybebex.projects.bembos.data.repository.ShippingRepository
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.CartActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutFinishActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.PaymentVisaActivity
import com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments.TransactionVisaDialog
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.activities.CreditCardTransactionErrorActivity
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.adapters.CreditCardAdapter
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.utils.views.NewGenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.services.VerifyOrderService
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity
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

/** Cart, checkout and payment from the launcher against the stand-in server and the card SDK stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CheckoutTest : ScreenTest() {
    /**
     * Set by openCart or by the saved-cards test; any other read before that throws.
     */
    private lateinit var home: MainActivity

    private fun <T> call(block: suspend () -> T): T {
        // MainScope dispatches on the main thread, so the block advances only while idle runs the
        // main looper.
        val job = MainScope().async { block() }
        assertTrue(idle { job.isCompleted })
        // getCompleted returns the block's result, or rethrows the exception the block ended with.
        return job.getCompleted()
    }

    /** The demo user signed in, delivery to the saved address as the shipping dialog leaves it, and these products in the cart. */
    private fun cartWith(vararg products: Pair<Int, String>) {
        signIn()
        // Sends the shipping-rate request the shipping dialog makes, for address 11 with the
        // table-rate method; the result is not used.
        call { app.kodein.direct.instance<ShippingRepository>().shippingRate("11", "tablerate_bestway", "") }
        PreferencesUtil.setCustomerShippingMethodCode("tablerate_bestway")
        PreferencesUtil.setCustomerShippingMethodName("DELIVERY")
        // These preferences mirror what the dialog saves. Local Miraflores is the store name the
        // closed-store message is expected to show later.
        PreferencesUtil.setCurrentAddressId(11)
        PreferencesUtil.setCurrentAddressStreet("Av. Larco 650")
        PreferencesUtil.setCurrentStoreCode("ST02")
        PreferencesUtil.setCurrentStoreName("Local Miraflores")
        // Each product is added with quantity 1 and no options. A status other than SUCCESS fails
        // with the resource's message.
        for ((id, type) in products) call { quote.quoteAddItem(0, id, 1, type, emptyList()) }.let { assertEquals(it.message, Resource.Status.SUCCESS, it.status) }
    }

    /**
     * Resolved on each use; the graph test shows that repeated requests return the same
     * repository.
     */
    private val quote get() = app.kodein.direct.instance<QuoteRepository>()
    /**
     * Lines come from the server quote with an unpadded quantity, "2 x Papas Fritas", while the
     * screen shows "02 x".
     */
    private fun cartLines() = call { quote.quoteItems() }.data!!.items.map { "${it.qty} x ${it.name}" }

    private fun openCart(): CartActivity {
        launchSplash()
        // The first of the two intents started after the splash is opened as MainActivity.
        home = open(MainActivity::class.java, awaitStarted(2)[0])
        // The cart card only gets its listener once home has set it up, so this waits for the
        // listener before clicking.
        assertTrue(idle { home.findViewById<View>(R.id.cartMCV).hasOnClickListeners() })
        home.findViewById<View>(R.id.cartMCV).performClick()
        // The cart is the last started intent. Its "Ir a pagar" text shows it has loaded.
        return open(CartActivity::class.java, awaitStarted(1).last()).also { cart -> seen(cart) { texts(cart).contains("Ir a pagar") } }
    }

    private fun openCheckout(): CheckoutActivity {
        val cart = openCart()
        cart.findViewById<View>(R.id.goToCheckoutMCV).performClick()
        return open(CheckoutActivity::class.java, awaitStarted(1).last()).also { c -> assertTrue(idle { texts(c).contains("Hacer pedido") }) }
    }

    /** Waits until [cond] holds, else fails showing the screen's texts and dialog. */
    private fun seen(a: FragmentActivity, cond: () -> Boolean) {
        val ok = idle(cond)
        // On failure the message lists the screen's texts and the shown dialog's texts.
        assertTrue("${texts(a)} ${dialogTexts(a)}", ok)
    }

    /** The list row showing [text]. */
    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /**
     * Returns an empty list when there is no dialog or it has no view yet.
     */
    private fun dialogTexts(activity: FragmentActivity) = dialog(activity)?.view?.let { texts(it) } ?: emptyList()

    /** The dialog of type [T] shown by the activity or any of its fragments. */
    private inline fun <reified T : DialogFragment> sheet(a: FragmentActivity): T? =
        all(a.supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isAdded }


    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        // Idles after setText so work posted by text watchers runs before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Fills the cash amount and terms, then taps "Hacer pedido". */
    private fun placeOrder(checkout: CheckoutActivity, cash: String? = null) {
        // The cash field is filled only when an amount is given, as in cash orders.
        cash?.let { type(checkout, R.id.howMuchToPayET, it) }
        // isChecked fires a checked-change listener but not a click listener.
        checkout.findViewById<CheckBox>(R.id.termsConditionsCBX).isChecked = true
        checkout.findViewById<View>(R.id.makeOrderMCV).performClick()
    }

    private fun choosePayment(checkout: CheckoutActivity, title: String) {
        // The lambda reruns on every poll and opens the payment dialog only while none is shown,
        // so repeated polls do not stack dialogs. It holds once [title] appears in that dialog.
        seen(checkout) { if (dialog(checkout) == null) checkout.findViewById<View>(R.id.paymentMethodMCV).performClick(); title in dialogTexts(checkout) }
        row(dialog(checkout)!!.requireView().findViewById(R.id.methodPaymentRV), title).performClick()
        // Choosing a method closes the dialog, and the next step waits for that.
        assertTrue(idle { dialog(checkout) == null })
    }

    /** Runs the order-verification service the checkout started, as the system would. */
    private fun runVerifyService() {
        // Robolectric records startService calls without running them. The recorded intent is
        // taken and its target class checked.
        assertTrue(idle { shadowOf(app).peekNextStartedService() != null })
        val intent = shadowOf(app).nextStartedService
        assertEquals(VerifyOrderService::class.java.name, intent.component!!.className)
        // The service is built from that intent and onStartCommand is called with flags 0 and
        // start id 1.
        Robolectric.buildService(VerifyOrderService::class.java, intent).create().startCommand(0, 1)
    }

    /** The card SDK's form opened by [caller]: it answers and its result goes back to the caller. */
    private fun cardSdk(caller: Activity) {
        // The last started intent is the card SDK's screen. The screen finishes by itself, and its
        // result code and data are delivered to [caller] against the same intent.
        val intent = awaitStarted(1).last()
        val sdk = open(VisaNetAuthorizationActivity::class.java, intent)
        assertTrue(idle { sdk.isFinishing })
        shadowOf(caller).receiveResult(intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
    }

    /**
     * The order the server recorded last.
     */
    private fun lastOrder() = server.orders().last().asJsonObject

    private fun shot(a: Activity, name: String, root: View = a.window.decorView) {
        // The root must already be laid out: createBitmap throws when width or height is 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // Paths are relative to the working directory; PNG is lossless, so the quality argument
        // has no effect.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun cartShowsItemsAndChangesQuantityRemovesAndAddsASuggestion() {
        // Product 5 is added as a bundle and product 3 as a simple item, one of each.
        cartWith(5 to "bundle", 3 to "simple")
        val cart = openCart()
        assertTrue(texts(cart).containsAll(listOf("01 x Combo Clásica", "01 x Papas Fritas", "S/ 26.80", "S/ 6.00", "27 Pts")))
        val list = cart.findViewById<RecyclerView>(R.id.recyclerViewCartProduct)
        // Tapping the combo row's collapsed-text label expands it to list its included items.
        tap(row(list, "01 x Combo Clásica"), app.getString(R.string.collapsedText))
        assertTrue(idle { texts(cart).containsAll(listOf("1 x Hamburguesa Clásica GRATIS", "1 x Gaseosa 500 ml GRATIS")) })
        shot(cart, "cart")
        shot(cart, "cart-content", cart.findViewById<ViewGroup>(R.id.scrollPrincipalContainer).getChildAt(0))

        // The plus button must change both the screen and the server quote.
        row(list, "01 x Papas Fritas").findViewById<View>(R.id.plusMCV).performClick()
        assertTrue(idle { texts(cart).contains("02 x Papas Fritas") })
        assertTrue(cartLines().contains("2 x Papas Fritas"))

        // Removing asks for confirmation first; yes removes the combo and updates the total.
        row(list, "01 x Combo Clásica").findViewById<View>(R.id.removeProductIB).performClick()
        assertTrue(idle { dialog(cart) != null })
        tap(dialog(cart)!!.requireView(), app.getString(R.string.yes))
        assertTrue(idle { !texts(cart).contains("01 x Combo Clásica") && texts(cart).contains("S/ 13.80") })
        assertEquals(listOf("2 x Papas Fritas"), cartLines())

        val suggestions = cart.findViewById<RecyclerView>(R.id.recyclerViewProducts)
        // Adding a suggestion appends it after the existing line in the server quote.
        row(suggestions, "Limonada").findViewById<View>(R.id.purchaseMCV).performClick()
        assertTrue(idle { texts(cart).contains("01 x Limonada") })
        assertEquals(listOf("2 x Papas Fritas", "1 x Limonada"), cartLines())
        // A line that takes the removed combo's row shows none of the combo's choices.
        assertTrue(texts(list).toString(), texts(list).none { "GRATIS" in it })
    }

    @Test
    fun goingToCheckoutBelowTheMinimumOrWithTheStoreClosedIsRefused() {
        // The minimum is raised before the cart is built, so the cart's first checkout attempt
        // sees it.
        synchronized(server) { server.state().getAsJsonObject("app_init").getAsJsonObject("minimum_amount").addProperty("amount", "15.00") }
        cartWith(3 to "simple")
        val cart = openCart()
        cart.findViewById<View>(R.id.goToCheckoutMCV).performClick()
        assertTrue(idle { dialog(cart) != null })
        assertTrue(dialogTexts(cart).contains("Compra mínima S/ 15.00 incluido IGV."))
        // started() stays empty, which shows the refusal opened no activity.
        assertTrue(started().isEmpty())

        tap(dialog(cart)!!.requireView(), app.getString(R.string.accept))
        row(cart.findViewById(R.id.recyclerViewCartProduct), "01 x Papas Fritas").findViewById<View>(R.id.plusMCV).performClick()
        assertTrue(idle { texts(cart).contains("02 x Papas Fritas") })
        // Every store is set inactive, so the next checkout attempt meets the closed-store check
        // and names the current store.
        synchronized(server) { server.state().getAsJsonArray("stores").forEach { it.asJsonObject.addProperty("active", false) } }
        cart.findViewById<View>(R.id.goToCheckoutMCV).performClick()
        assertTrue(idle { dialogTexts(cart).contains("Local Miraflores está cerrado en este momento") })
        assertTrue(started().isEmpty())
    }

    @Test
    fun checkoutFormChecksDocumentAndRucAndAppliesAndRemovesCoupons() {
        cartWith(5 to "bundle", 3 to "simple")
        val checkout = openCheckout()
        shot(checkout, "checkout")
        shot(checkout, "checkout-content", checkout.findViewById<ViewGroup>(R.id.scrollView).getChildAt(0))

        type(checkout, R.id.txtCouponCode, "NOEXISTE")
        checkout.findViewById<View>(R.id.btnApplyCoupon).performClick()
        // An unknown coupon produces an error text naming the code.
        seen(checkout) { texts(checkout).contains("El cupón NOEXISTE no existe") }
        type(checkout, R.id.txtCouponCode, "PROMO10")
        checkout.findViewById<View>(R.id.btnApplyCoupon).performClick()
        // The asserted figures agree: 32.80 − 2.68 = 30.12, and removing the coupon brings the
        // total back to 32.80.
        assertTrue(idle { texts(checkout).containsAll(listOf("PROMO10", "-S/ 2.68", "S/ 30.12")) })
        val coupons = checkout.findViewById<RecyclerView>(R.id.couponsRV)
        row(coupons, "PROMO10").findViewById<View>(R.id.deleteIV).performClick()
        assertTrue(idle { dialog(checkout) != null })
        tap(dialog(checkout)!!.requireView(), app.getString(R.string.yes))
        assertTrue(idle { !texts(checkout).contains("PROMO10") && texts(checkout).contains("S/ 32.80") })

        // A four-digit document is refused with the eight-digit message before any order is sent.
        type(checkout, R.id.regNumDocument, "1234")
        placeOrder(checkout, "50")
        assertTrue(idle { dialog(checkout) != null })
        assertTrue(dialogTexts(checkout).contains("El DNI debe tener 8 dígitos."))
        tap(dialog(checkout)!!.requireView(), app.getString(R.string.accept))

        type(checkout, R.id.regNumDocument, "12345678")
        // Choosing the invoice option brings the RUC and business name into the check, and this
        // RUC is rejected.
        checkout.findViewById<RadioButton>(R.id.billRB).performClick()
        type(checkout, R.id.rucET, "20100100109")
        type(checkout, R.id.businessNameET, "Empresa SAC")
        placeOrder(checkout)
        assertTrue(idle { dialogTexts(checkout).contains(app.getString(R.string.message_alert_ruc_invalido)) })
        // None of the refusals created an order on the server.
        assertEquals(0, server.orders().size())
    }

    @Test
    fun cashOrderReachesTheFinishScreenWithItsNumberAndPoints() {
        cartWith(5 to "bundle", 3 to "simple")
        val checkout = openCheckout()
        placeOrder(checkout, "50")
        // A cash order is recorded as pending until the verification service runs.
        assertTrue(idle { server.orders().size() == 1 })
        assertEquals("pending", lastOrder()["status"].asString)
        runVerifyService()
        val finish = open(CheckoutFinishActivity::class.java, awaitStarted(1).last())
        // The finish screen shows the order number once the service has started it.
        assertTrue(idle { texts(finish).any { "100000101" in it } })
        assertTrue(texts(finish).containsAll(listOf("27Pts", "Tiempo de entrega estimada: 45 minutos apróximadamente.\nTu pedido 100000101 fue registrado")))
        shot(finish, "finish")
        // Turning the phone rebuilds the finish screen from its saved state: the order's points count once.
        val points = PreferencesUtil.customerPoints
        // A second activity is built from the same intent with a non-null saved state. The points
        // value must not change.
        Robolectric.buildActivity(CheckoutFinishActivity::class.java, finish.intent).setup(android.os.Bundle())
        assertEquals(points, PreferencesUtil.customerPoints)
    }

    /** A card order placed from the checkout: the verification starts the payment screen. */
    private fun placeCardOrder(): PaymentVisaActivity {
        // Only the bundle is added, and the card method leaves the cash field empty.
        cartWith(5 to "bundle")
        val checkout = openCheckout()
        choosePayment(checkout, "Tarjeta de crédito o débito")
        placeOrder(checkout)
        assertTrue(idle { server.orders().size() == 1 })
        // A card order waits as pending_payment; running the verification service opens the
        // payment screen.
        assertEquals("pending_payment", lastOrder()["status"].asString)
        runVerifyService()
        return open(PaymentVisaActivity::class.java, awaitStarted(1).last())
    }

    @Test
    fun cardPaymentRefusedByTheCardSdkKeepsTheOrderWaitingAndPaysOnRetry() {
        val pay = placeCardOrder()
        // No approval was armed, so the SDK refuses. The error dialog must show, and the order
        // must record a payment attempt while staying pending_payment.
        cardSdk(pay)
        assertTrue(idle { dialog(pay) != null })
        assertTrue(dialogTexts(pay).contains(app.getString(R.string.visa_error_default)))
        assertTrue(idle { lastOrder().has("payments") })
        assertEquals("pending_payment", lastOrder()["status"].asString)

        tap(dialog(pay)!!.requireView(), app.getString(R.string.accept))
        assertTrue(idle { dialog(pay) == null })
        pay.findViewById<View>(R.id.payHereMCV).performClick()
        // Approval is armed after the pay tap but before cardSdk opens the SDK screen.
        VisaNetAuthorizationActivity.approveNextAuthorizationForTest()
        cardSdk(pay)
        assertTrue(idle { lastOrder()["status"].asString == "payment_confirmed_appvisa" && sheet<TransactionVisaDialog>(pay)?.view != null })
        // Both attempts, the refused one and the approved one, are recorded as payments on the one
        // order.
        assertEquals(2, lastOrder().getAsJsonArray("payments").size())
        shot(pay, "payment-visa")
        // Taps the transaction dialog's last shown text to move on to the finish screen.
        tap(sheet<TransactionVisaDialog>(pay)!!.requireView(), texts(sheet<TransactionVisaDialog>(pay)!!.requireView()).last())
        val finish = open(CheckoutFinishActivity::class.java, awaitStarted(1).last())
        assertTrue(idle { texts(finish).any { "100000101" in it } })
        // The retry reuses the same order instead of creating a second one.
        assertEquals(1, server.orders().size())
    }

    @Test
    fun savedCardRefusedByTheBankShowsTheErrorScreenAndPaysOnRetry() {
        cartWith(5 to "bundle")
        val checkout = openCheckout()
        choosePayment(checkout, "Tarjeta guardada")
        // The saved card is shown by its mask once chosen.
        assertTrue(idle { texts(checkout).contains("Visa •••• 1111") })
        shot(checkout, "checkout-saved-card")
        placeOrder(checkout)
        assertTrue(idle { server.orders().size() == 1 })
        runVerifyService()
        // The gateway refuses the saved card here, so the verification opens the error screen and
        // the order stays pending_payment.
        val error = open(CreditCardTransactionErrorActivity::class.java, awaitStarted(1).last())
        seen(error) { texts(error).containsAll(listOf(app.getString(R.string.title_transaction_error), "Visa •••• 1111")) }
        assertEquals("pending_payment", lastOrder()["status"].asString)
        shot(error, "saved-card-refused")

        // Sets the server gateway to approve, so the retry from the error screen goes through and
        // the order moves to processing.
        synchronized(server) { server.state().getAsJsonObject("gateway").addProperty("approve", true) }
        error.findViewById<View>(R.id.payCV).performClick()
        assertTrue(idle { lastOrder()["status"].asString == "processing" && sheet<TransactionVisaDialog>(error)?.view != null })
        tap(sheet<TransactionVisaDialog>(error)!!.requireView(), texts(sheet<TransactionVisaDialog>(error)!!.requireView()).last())
        val finish = open(CheckoutFinishActivity::class.java, awaitStarted(1).last())
        assertTrue(idle { texts(finish).any { "100000101" in it } })
    }

    @Test
    fun savedCardsFromTheProfileAreListedSetAsDefaultDeletedAndAdded() {
        signIn()
        launchSplash()
        home = open(MainActivity::class.java, awaitStarted(2)[0])
        // The profile card gets its listener only after home loads, so the test waits for it.
        assertTrue(idle { home.findViewById<View>(R.id.profileMCV).hasOnClickListeners() })
        home.findViewById<View>(R.id.profileMCV).performClick()
        assertTrue(idle { sheet<ProfileTopSheet>(home)?.view != null })
        sheet<ProfileTopSheet>(home)!!.requireView().findViewById<View>(R.id.personalDataMCV).performClick()
        assertTrue(idle { home.findViewById<View>(R.id.btnAgregarTarjeta)?.hasOnClickListeners() == true })
        home.findViewById<View>(R.id.btnAgregarTarjeta).performClick()
        assertTrue(idle { texts(home).contains("Visa •••• 1111") })

        home.findViewById<View>(R.id.newCardCV).performClick()
        VisaNetAuthorizationActivity.approveNextAuthorizationForTest()
        // With approval armed, the SDK result adds the new card, which must appear on screen and
        // in the server's list after the existing one.
        cardSdk(home)
        assertTrue(idle { texts(home).contains("Visa •••• 0000") })
        val cards = { server.state().getAsJsonArray("customers")[0].asJsonObject.getAsJsonArray("cards").map { it.asJsonObject } }
        // On failure the message shows the server's cards and the texts of any shown
        // NewGenericDialog.
        assertTrue("${cards()} ${sheet<NewGenericDialog>(home)?.view?.let { texts(it) }}", idle { cards().map { it["card_text_mask"].asString } == listOf("Visa •••• 1111", "Visa •••• 0000") })
        shot(home, "saved-cards")

        val list = home.supportFragmentManager.fragments.filterIsInstance<CreditCardFragment>().last().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // After the add the list reloads from the server (the new card takes its server id) and a reload selects the default again.
        val shownIds = { (0 until list.adapter!!.itemCount).map { (list.adapter as CreditCardAdapter).getByIndex(it)?.entity?.id } }
        assertTrue(idle { shownIds().toSet() == cards().map { it["id"].asInt }.toSet() })
        row(list, "Visa •••• 0000").findViewById<View>(R.id.content).performClick()
        // Selecting a row reveals its set-as-default button.
        assertTrue(idle { row(list, "Visa •••• 0000").findViewById<View>(R.id.saveCardDefaultCV).isShown })
        row(list, "Visa •••• 0000").findViewById<View>(R.id.saveCardDefaultCV).performClick()
        // Exactly one server card may be marked default, and it must be the new one.
        assertTrue(idle { cards().single { it["is_default"].asInt == 1 }["card_text_mask"].asString == "Visa •••• 0000" })
        val defaultLabel = app.getString(R.string.title_credit_card_default)
        assertTrue(idle { defaultLabel in texts(row(list, "Visa •••• 0000")) && defaultLabel !in texts(row(list, "Visa •••• 1111")) })
        shot(home, "saved-cards-default")

        row(list, "Visa •••• 1111").findViewById<View>(R.id.deleteIV).performClick()
        assertTrue(idle { sheet<NewGenericDialog>(home)?.view != null })
        // The delete button is matched to the delete string ignoring case, so a label shown in
        // another case still matches.
        tap(sheet<NewGenericDialog>(home)!!.requireView(), texts(sheet<NewGenericDialog>(home)!!.requireView()).first { it.equals(app.getString(R.string.delete), ignoreCase = true) })
        assertTrue(idle { "Visa •••• 1111" !in texts(home) })
        // The server keeps only the new card after the deletion.
        assertEquals(listOf("Visa •••• 0000"), cards().map { it["card_text_mask"].asString })
    }
}
