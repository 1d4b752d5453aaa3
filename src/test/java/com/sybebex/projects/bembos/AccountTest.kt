/*
 * Drives the real screens under Robolectric against the shared fake server. Shared helpers open
 * the welcome, register or home screen, fill fields and tap controls. Each test then checks what
 * the app shows, what the preferences hold and what the server state records. After clicks, the
 * main looper is run, and asynchronous results are checked through idle.
 */
package com.sybebex.projects.bembos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.register.view.activities.RegisterActivity
import com.sybebex.projects.bembos.ui.presentation.validation_account.view.ValidationAccountDialog
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.FacebookLoginRequestCallback
import com.sybebex.projects.bembos.ui.presentation.welcome.view.activities.WelcomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Account jobs from the launcher: sign-in paths, sign-up, password, guest, validation, profile, FAQ, claims, log out. */
class AccountTest : ScreenTest() {
    private fun customer(email: String): JsonObject? = synchronized(server) {
        server.state().getAsJsonArray("customers").map { it.asJsonObject }.firstOrNull { it.get("email").asString == email }
    }

    private fun click(parent: Activity, id: Int) = click(parent.window.decorView, id)
    private fun click(parent: View, id: Int) {
        parent.findViewById<View>(id).performClick()
        // Runs the work that the click queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text directly, without key events.
     */
    private fun type(parent: View, id: Int, text: String) = parent.findViewById<EditText>(id).setText(text)

    private fun welcome(): WelcomeActivity {
        launchSplash()
        // single() fails unless the splash started exactly one activity.
        return open(WelcomeActivity::class.java, awaitStarted(1).single())
    }

    private fun signInPanel(welcome: WelcomeActivity, email: String, password: String): View {
        // The email and password fields are reached only after the sign-in panel is opened.
        click(welcome, R.id.loginMCV)
        val root = welcome.window.decorView
        type(root, R.id.edtEmail, email)
        type(root, R.id.edtPassword, password)
        return root
    }

    private fun errorShown(activity: FragmentActivity, message: String) =
        idle { dialog(activity)?.view?.let { message in texts(it) } == true }

    /** The home a signed-in user reaches from the launcher. */
    private fun home(): MainActivity {
        // Signs in first, so the splash then leads to home instead of the welcome screen.
        signIn()
        launchSplash()
        // Of the two activities started, the first is opened as home.
        val home = open(MainActivity::class.java, awaitStarted(2)[0])
        // Home counts as loaded once the signed-in customer's first name appears.
        assertTrue(idle { texts(home).any { "Ana" in it } })
        return home
    }

    /** A dialog that home's fragment shows (the profile menu, the log-out question). */
    private fun homeDialog(home: MainActivity) =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().lastOrNull()

    /** Opens the profile top sheet from home and taps one of its entries. */
    private fun menu(home: MainActivity, entry: Int) {
        click(home, R.id.profileMCV)
        // The entry is tapped only after the sheet's view exists; the assertion makes the !! on
        // the next line hold.
        assertTrue(idle { homeDialog(home)?.view != null })
        click(homeDialog(home)!!.requireView(), entry)
    }

    private fun goesHome(): Boolean {
        var all = emptyList<Intent>()
        // Keeps every intent seen across the checks, so a home intent returned by an earlier
        // started() call still counts.
        return idle { all = all + started(); all.any { it.component?.className == MainActivity::class.java.name } }
    }

    /** Goes on as a guest from the welcome screen: home, not signed in. */
    private fun goesHomeAsGuest(welcome: WelcomeActivity) {
        click(welcome, R.id.loginAfterMCV)
        assertTrue(goesHome())
        // A guest reaches home without being logged in.
        assertFalse(PreferencesUtil.isLogged())
    }

    @Test
    fun emailSignInGoesHome() {
        val welcome = welcome()
        signInPanel(welcome, "demo@example.com", "Demo1234")
        click(welcome, R.id.btnLogin)
        assertTrue(goesHome())
        // The customer's name from the server is saved in the preferences.
        assertTrue(PreferencesUtil.isLogged())
        assertEquals("Ana", PreferencesUtil.getCustomerName())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val welcome = welcome()
        signInPanel(welcome, "demo@example.com", "wrong")
        click(welcome, R.id.btnLogin)
        // The exact text comes from the server's error answer.
        assertTrue(errorShown(welcome, "Correo o contraseña incorrectos"))
        assertFalse(PreferencesUtil.isLogged())
    }

    @Test
    fun emptyOrMalformedEmailIsRefused() {
        val welcome = welcome()
        signInPanel(welcome, "", "Demo1234")
        click(welcome, R.id.btnLogin)
        // An empty email is refused before any request.
        assertTrue(errorShown(welcome, app.getString(R.string.error_empty_email)))
        // Dismissed so that the dialog for the second error is the one that dialog(welcome) finds.
        dialog(welcome)!!.dismiss()
        type(welcome.window.decorView, R.id.edtEmail, "demo.example.com")
        click(welcome, R.id.btnLogin)
        assertTrue(errorShown(welcome, app.getString(R.string.error_invalid_email)))
        assertFalse(PreferencesUtil.isLogged())
    }

    @Test
    fun facebookSignInGoesHome() {
        val welcome = welcome()
        PreferencesUtil.setCartCount(2) // the cart count of the session before this sign-in
        click(welcome, R.id.loginMCV)
        // The SDK's Graph "me" answer, handed to the app's own handler as the SDK would.
        val token = AccessToken("fb-token", "stand-in-app", "fb-1", null, null, null, null, null, null, null)
        // Calls the app's Graph callback directly with the profile JSON. The null second argument
        // is the response.
        FacebookLoginRequestCallback(token, welcome).onCompleted(
            JSONObject(mapOf("id" to "fb-1", "email" to "demo@example.com", "first_name" to "Ana", "last_name" to "Prueba")), null)
        assertTrue(goesHome())
        // The server links the Facebook id to the customer that has the same email.
        assertEquals("fb-1", customer("demo@example.com")!!.get("facebook_id").asString)
        assertEquals(0, PreferencesUtil.getCartCount())
    }

    @Test
    fun googleSignInGoesHome() {
        val welcome = welcome()
        click(welcome, R.id.loginMCV)
        // The result intent Google's sign-in activity returns, handed to the app's onActivityResult.
        val account = GoogleSignInAccount.zaa("g-1", "g-token", "gaby@example.com", "Gaby Google", "Gaby", "Google",
            null, 0L, "g-1", emptySet<com.google.android.gms.common.api.Scope>())
        // The extras under which the sign-in library reads the account and status.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        PreferencesUtil.setCartCount(2) // the cart count of the session before this sign-in
        click(welcome, R.id.googleMCV)
        // Delivers the result to the request that the googleMCV click started.
        shadowOf(welcome).receiveResult(shadowOf(welcome).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        // A new customer first completes the document and phone the store needs.
        val form = welcome.findViewById<View>(R.id.uniqueClient)
        // This email has no customer on the server, so the extra-data form must appear before
        // home.
        assertTrue(idle { form.isShown })
        pickDni(form)
        type(form, R.id.regNumDocument, "11223344")
        type(form, R.id.regTelephone, "955555555")
        click(form, R.id.btnContinue)
        assertTrue(goesHome())
        // The document number typed in the form reaches the new customer's record.
        assertEquals("11223344", customer("gaby@example.com")!!.get("nro_doc").asString)
        assertEquals(0, PreferencesUtil.getCartCount())
    }

    @Test
    fun recoverPasswordShowsTheServersMessage() {
        val welcome = welcome()
        click(welcome, R.id.loginMCV)
        click(welcome, R.id.forgetPasswordMCV)
        type(welcome.window.decorView, R.id.forgetEmailET, "demo@example.com")
        click(welcome, R.id.resetPasswordBTN)
        // The server's confirmation is shown in a dialog, and the server records the reset
        // request.
        assertTrue(errorShown(welcome, "Te enviamos un correo para restablecer tu contraseña"))
        assertTrue(customer("demo@example.com")!!.has("password_reset_requested"))
    }

    /** The document type list: its header opens it, then the user picks DNI. */
    private fun pickDni(form: View) {
        val types = form.findViewById<ViewGroup>(R.id.methodTypeDocument)
        // Child 0 is the header that opens the list; child 1 holds the rows, and first{} fails if
        // no row mentions DNI.
        types.getChildAt(0).performClick()
        (types.getChildAt(1) as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { "DNI" in texts(it) } }.performClick()
    }

    /**
     * Fills every sign-up field except the document number, so each test can type a valid or an
     * invalid one.
     */
    private fun register(): RegisterActivity {
        val welcome = welcome()
        click(welcome, R.id.registerMCV)
        val register = open(RegisterActivity::class.java, started().single())
        val root = register.window.decorView
        type(root, R.id.regFirstName, "Rosa")
        type(root, R.id.regLastName, "Nueva")
        pickDni(root)
        type(root, R.id.regTelephone, "912345678")
        type(root, R.id.regEmail, "rosa@example.com")
        type(root, R.id.regPassword, "Rosa1234")
        type(root, R.id.regRepPassword, "Rosa1234")
        return register
    }

    @Test
    fun signUpCreatesTheAccountAndGoesHome() {
        val register = register()
        // Shows that the register screen is in sign-up mode.
        assertEquals("Crea tu cuenta", register.findViewById<TextView>(R.id.txtToolbar).text.toString())
        type(register.window.decorView, R.id.regNumDocument, "87654321")
        click(register, R.id.btnSaveRegister)
        assertTrue(goesHome())
        assertEquals("87654321", customer("rosa@example.com")!!.get("nro_doc").asString)
    }

    @Test
    fun signUpRefusesABadDocumentNumber() {
        val register = register()
        type(register.window.decorView, R.id.regNumDocument, "1234567")
        click(register, R.id.btnSaveRegister)
        // Seven digits are refused as a DNI, and no customer is created.
        assertTrue(errorShown(register, app.getString(R.string.error_register_invalid_document_number_dni)))
        assertEquals(null, customer("rosa@example.com"))
    }

    @Test
    fun signUpLinksOpenTheirPages() {
        val register = register()
        // Each entry pairs a TextView with text expected on the page that its last link opens. The
        // first and third entries expect the same text.
        for ((id, text) in listOf(R.id.titlePersonalDataTV to "atender tus pedidos", R.id.titlePromsAndNewsTV to "promociones y novedades por correo",
            R.id.termsConditionsTV to "atender tus pedidos")) {
            val view = register.findViewById<TextView>(id)
            val spans = (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
            // Uses the last ClickableSpan in the text, since the link sits at its end.
            spans.last().onClick(view)
            val block = open(BlockActivity::class.java, started().single())
            // The expected text doubles as the failure message, naming the link that failed.
            assertTrue(text, idle { texts(block).any { text in it } })
        }
    }

    @Test
    fun missingPageShowsTheServersMessage() {
        // These are the extras BlockActivity reads to load a page by identifier.
        val intent = Intent(app, BlockActivity::class.java).putExtra("identifier", "no-such-page").putExtra("isPage", true)
        val block = open(BlockActivity::class.java, intent)
        assertTrue(errorShown(block, "No encontramos el contenido solicitado"))
    }

    @Test
    fun guestGoesHome() {
        val welcome = welcome()
        goesHomeAsGuest(welcome)
    }

    @Test
    fun guestAfterAnExpiredSessionGoesHome() {
        signIn()
        // The stored session becomes invalid, so the next launch shows the expiry notice and ends
        // up logged out.
        server.expireSessions()
        val welcome = welcome()
        assertTrue(idle { texts(welcome).contains("Su sesión ha expirado") })
        assertFalse(PreferencesUtil.isLogged())
        click(welcome, R.id.loginAfterMCV)
        assertTrue(goesHome())
    }

    /** Logs out from home's profile menu and opens the welcome screen it leads to. */
    private fun logOut(): WelcomeActivity {
        val home = home()
        // Kept to compare with the token after log-out.
        val token = PreferencesUtil.getSessionToken()
        menu(home, R.id.logoutMCV)
        // The log-out question must be on screen before the yes answer is tapped.
        assertTrue(idle { homeDialog(home)?.view?.let { "¿Deseas cerrar sesión?" in texts(it) } == true })
        tap(homeDialog(home)!!.requireView(), app.getString(R.string.yes))
        // The last started activity is taken as the welcome screen.
        val welcome = open(WelcomeActivity::class.java, awaitStarted(1).last())
        // The server ended the session and handed a new token.
        assertTrue(idle { PreferencesUtil.getSessionToken() != token })
        assertFalse(PreferencesUtil.isLogged())
        return welcome
    }

    @Test
    fun logOutThenSignInAgainGoesHome() {
        val welcome = logOut()
        signInPanel(welcome, "demo@example.com", "Demo1234")
        click(welcome, R.id.btnLogin)
        assertTrue(goesHome())
        assertTrue(PreferencesUtil.isLogged())
    }

    @Test
    fun guestAfterLogOutGoesHome() {
        val welcome = logOut()
        goesHomeAsGuest(welcome)
    }

    @Test
    fun unvalidatedAccountGetsTheValidationDialogAndTheMail() {
        // Marks the customer as unvalidated under the server's lock before signing in.
        synchronized(server) { customer("demo@example.com")!!.addProperty("needs_validation", true) }
        val welcome = welcome()
        signInPanel(welcome, "demo@example.com", "Demo1234")
        click(welcome, R.id.btnLogin)
        assertTrue(idle { dialog(welcome) is ValidationAccountDialog })
        val form = dialog(welcome)!!.requireView()
        type(form, R.id.email, "demo@example.com")
        click(form, R.id.sendBTN)
        // After sending, the success view shows the reset message, and the password-update view
        // stays hidden.
        assertTrue(idle { form.findViewById<View>(R.id.successView).isShown })
        assertTrue(app.getString(R.string.message_success_reset_password) in texts(form))
        assertFalse(form.findViewById<View>(R.id.updatePasswordView).isShown)
        assertTrue(customer("demo@example.com")!!.has("password_reset_requested"))
    }

    @Test
    fun profileShowsAndSavesTheCustomersData() {
        val home = home()
        menu(home, R.id.personalDataMCV)
        val profile = home.window.decorView
        assertTrue(idle { profile.findViewById<EditText>(R.id.regEmail)?.let { it.isShown && it.text.toString() == "demo@example.com" } == true })
        type(profile, R.id.regFirstName, "Anita")
        // Every save asks for the current password and a new one, twice.
        type(profile, R.id.regPasswordCurrent, "Demo1234")
        type(profile, R.id.regPassword, "Demo5678")
        type(profile, R.id.regRepPassword, "Demo5678")
        click(profile, R.id.btnSaveRegister)
        // The new first name is checked on the server once the save reaches it.
        assertTrue(idle { customer("demo@example.com")!!.get("firstname").asString == "Anita" })
        // The server also holds the new password, so the password fields were part of the save.
        assertEquals("Demo5678", customer("demo@example.com")!!.get("password").asString)
    }

    @Test
    fun personalDataOpensAfterRecentOrders() {
        val home = home()
        menu(home, R.id.recentOrdersMCV)
        // Personal data must still open after another menu entry has replaced the content.
        menu(home, R.id.personalDataMCV)
        assertTrue(idle { home.findViewById<EditText>(R.id.regEmail)?.isShown == true })
    }

    @Test
    fun faqListsTheServersQuestions() {
        val home = home()
        menu(home, R.id.faqMCV)
        // Both questions come from the server's FAQ data.
        assertTrue(idle { texts(home).contains("¿Hasta cuándo duran las ofertas?") })
        assertTrue(texts(home).contains("¿Puedo usar cupones en las ofertas?"))
    }

    @Test
    fun claimsOpensTheClaimsBook() {
        val home = home()
        menu(home, R.id.claimsMCV)
        assertTrue(idle { texts(home).contains(app.getString(R.string.title_fragment_claims)) })
        click(home, R.id.llClaims)
        // The claims entry opens an external view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun deleteAccountOpensTheDeletePage() {
        val home = home()
        menu(home, R.id.personalDataMCV)
        assertTrue(idle { home.findViewById<View>(R.id.btnDeleteAccount)?.isShown == true })
        click(home, R.id.btnDeleteAccount)
        assertTrue(idle { home.findViewById<View>(R.id.deleteBTN)?.isShown == true })
        click(home, R.id.deleteBTN)
        // The delete button opens the URL from the string resources.
        assertEquals(app.getString(R.string.url_delete_accounts), shadowOf(app).nextStartedActivity.dataString)
    }
}
