/*
 * Runs the sign-up screen, turning the form into an account request and then moving the user to
 * the main screen. When the create button is pressed, onCustomerCreate checks the fields one at a
 * time and stops at the first failure, showing a dialog. If every field passes, a coroutine sends
 * the values to UserViewModel.customerCreate. On success it records analytics, registers this
 * device through appToken, broadcasts a finish action and opens MainActivity. Choosing a document
 * type changes the input filter on the number field, and documentTypeIdPrevious carries the last
 * chosen type into the next change.
 */
package com.sybebex.projects.bembos.ui.presentation.register.view.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.databinding.ActivityRegisterBinding
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IRegister
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.main.view.activities.MainActivity
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import kotlin.LazyThreadSafetyMode
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance
import timber.log.Timber
import java.util.regex.Pattern

class RegisterActivity : BaseActivity(), KodeinAware, IRegister {

    /**
     * Container that the `by instance()` delegates below resolve from, taken from the Android
     * context.
     */
    override val kodein by kodein()
    /**
     * Built on first access, which is the setContentView call in onCreate; NONE skips locking, so
     * it must only be touched from the main thread.
     */
    private val binding: ActivityRegisterBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityRegisterBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserViewModel

    private val factory: UserViewModelFactory by instance()

    private val TAG: String = "RegisterActivity"

    /**
     * Built while the activity's properties are set up; it supplies the items for the document
     * type selector and draws their error state.
     */
    private val expandableAdapter = DocumentTypeAdapter(this)
    /**
     * Last id handed to DocumentTypeHelper, so each later change knows which type it switches
     * from; null until the first selection.
     */
    private var documentTypeIdPrevious: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar transparent and translucent before the content view is set, so the
        // layout can draw behind it.
        window.apply {
            statusBarColor = ContextCompat.getColor(this@RegisterActivity, R.color.transparent)
            setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(binding.root)

        // ViewModelProvider returns the same UserViewModel for this activity across configuration
        // changes, built by the injected factory.
        viewModel = ViewModelProvider(this, factory).get(UserViewModel::class.java)

        ButterKnife.bind(this)

        setupToolbar()
        // Runs after setContentView, so every binding view it touches already belongs to the
        // window.
        setParams()
    }

    private fun setParams() {
        setupClickableTextView()

        binding.methodTypeDocument.setAdapter(expandableAdapter)
        // A new selection clears any earlier type error. A null index becomes -1 before lookup,
        // and the item's id, possibly null, decides the number filter.
        binding.methodTypeDocument.setSelectionListener { index ->
            setDocumentTypeError(false)
            val itemDocumentType = expandableAdapter.getItemOrNull(index ?: -1)
            changeInputFilterForDocumentNumber(itemDocumentType?.id)
        }

        val viewTop = binding.imageViewfondo
        val layoutParams = viewTop.layoutParams
        // Header image takes a quarter of the screen height; for example, a 2000 px screen gives
        // 500 px.
        layoutParams.height = (ScreenHelper.getScreenHeight() * 0.25).toInt()
        viewTop.layoutParams = layoutParams

        binding.backBTN.root.setOnClickListener { onBackPressed() }

        binding.btnSaveRegister.setOnClickListener {
            // Logged before validation, so the click is counted even when the form is rejected.
            AnalyticsHelper.logLogin(firebaseAnalytics, "Registro", "click_button", "Crear cuenta")
            onCustomerCreate()
        }

        // Both consents start checked; their state is read only when the form is submitted.
        binding.promsNewsCBX.isChecked = true
        binding.transferDataCBX.isChecked = true
    }

    private fun changeInputFilterForDocumentNumber(documentTypeId: Int?) {
        Timber.tag("ProfileFragment").v("changeInputFilterForDocumentNumber: $documentTypeId")
        // Delegates the filter swap and then records this id, so the next call receives it as the
        // previous type.
        DocumentTypeHelper.changeInputFilterForDocumentNumber(
            binding.regNumDocument,
            documentTypeId,
            documentTypeIdPrevious,
        )
        documentTypeIdPrevious = documentTypeId
    }

    /**
     * Each span opens BlockActivity with an identifier extra naming the content to show; the
     * personal data link sends no isPage extra, while the others send isPage = true.
     */
    private fun setupClickableTextView() {
        val linkPersonalDataSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@RegisterActivity, BlockActivity::class.java)
                i.putExtra("identifier", BlockHelper.PersonalData.identifier)
                startActivity(i)
            }
        }
        val titlePersonalDataTV = binding.titlePersonalDataTV
        StringFormatHelper.makeLinks(
            titlePersonalDataTV,
            arrayOf(getString(R.string.personal_data_link)),
            arrayOf(linkPersonalDataSpan),
        )

        val linkPromsAndNewsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@RegisterActivity, BlockActivity::class.java)
                i.putExtra("identifier", BlockHelper.PromosAndNews.identifier)
                i.putExtra("isPage", true)
                startActivity(i)
            }
        }
        val titlePromsAndNewsTV = binding.titlePromsAndNewsTV
        StringFormatHelper.makeLinks(
            titlePromsAndNewsTV,
            arrayOf(getString(R.string.promos_and_news_link)),
            arrayOf(linkPromsAndNewsSpan),
        )

        val linkTransferDataSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@RegisterActivity, BlockActivity::class.java)
                i.putExtra("identifier", BlockHelper.TransferData.identifier)
                i.putExtra("isPage", true)
                startActivity(i)
            }
        }
        val titleTransferDataTV = binding.titleTransferDataTV
        StringFormatHelper.makeLinks(
            titleTransferDataTV,
            arrayOf(getString(R.string.transfer_data_link)),
            arrayOf(linkTransferDataSpan),
        )

        val linkTermsConditionsSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@RegisterActivity, BlockActivity::class.java)
                i.putExtra("identifier", BlockHelper.TermsConditionsLogin.identifier)
                i.putExtra("isPage", true)
                startActivity(i)
            }
        }
        val linkPrivacyDataSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@RegisterActivity, BlockActivity::class.java)
                i.putExtra("identifier", BlockHelper.PersonalData.identifier)
                i.putExtra("isPage", true)
                startActivity(i)
            }
        }
        val termsConditionsTV = binding.termsConditionsTV
        // Two links share one text view; the link strings and the spans are passed in matching
        // order.
        StringFormatHelper.makeLinks(
            termsConditionsTV,
            arrayOf(getString(R.string.terms_conditions_register_link), getString(R.string.privacy_data_register_link)),
            arrayOf(linkTermsConditionsSpan, linkPrivacyDataSpan)
        )
    }

    private fun testData() {
        binding.regFirstName.setText("Ana")
        binding.regLastName.setText("Perez")
        binding.regTelephone.setText("123456789")
        binding.methodTypeDocument.selectIndex(0, true)
        binding.regNumDocument.setText("12345678")
        binding.regEmail.setText("ana.perez@mail.example")
        binding.regPassword.setText("password123")
        binding.regRepPassword.setText("password123")
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarRegister.root)
        // Title is a fixed Spanish string rather than a string resource.
        binding.toolbarRegister.txtToolbar.text = "Crea tu cuenta"
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Matches against the whole inserted source, not just start..end; returning "" drops the
     * insertion, while null keeps it unchanged.
     */
    var filter_speChat = InputFilter { source, start, end, dest, dstart, dend ->
        val speChat = "[`~!@#_$%^&*()+=|{}':;,\\[\\].<>/?¿！￥…（）—【】‘；：”“’。，、？]";
        val pattern = Pattern.compile(speChat);
        val matcher = pattern.matcher(source.toString());

        // Reject input that contains special characters
        if (matcher.find()) {
            ""
        } else {
            null
        }
    }

    var filter = InputFilter { source, start, end, dest, dstart, dend ->
                Log.v(TAG,"filter: source: " + source)

                // Checks only the inserted range; one non-digit rejects the whole chunk, so
                // pasting "12a4" inserts nothing.
                for (i in start until end){
                    if (!Character.isDigit(source[i]))
                    {
                        Log.v(TAG,"filter: if source: " + source)
                        return@InputFilter ""
                    }
                }
                return@InputFilter null
        }

    /**
     * Reads every field, trimmed, up front, then checks them in a fixed order: name, last name,
     * document type, document number, phone, email, password, confirmation. The first failure
     * marks its field, shows a dialog and returns; each check that passes clears that field's
     * error. Both passwords are sent on to the view model.
     */
    override fun onCustomerCreate() {
        val firstname = binding.regFirstName.text.toString().trim();
        val lastname = binding.regLastName.text.toString().trim();
        // -1 stands for no usable type, either because nothing is selected or because the selected
        // item has a null id.
        var idTypeDoc = -1
        var typeDoc = DocumentType()
        // With no selection, typeDoc stays a default DocumentType and idTypeDoc stays -1, which
        // the type check below rejects.
        binding.methodTypeDocument.selectedIndex?.let {
            typeDoc = expandableAdapter.getItem(it)
            idTypeDoc = typeDoc.id ?: -1
        }
        val nroDoc = binding.regNumDocument.text.toString().trim();
        val email = binding.regEmail.text.toString().trim();
        val password = binding.regPassword.text.toString().trim()
        val confirmPassword = binding.regRepPassword.text.toString().trim()
        val notifications = binding.promsNewsCBX.isChecked;
        val acceptDataTransfer = binding.transferDataCBX.isChecked;

        if (firstname.isEmpty()) {
            binding.regFirstName.setError()
            onError(getString(R.string.error_register_empty_name))
            return;
        }
        binding.regFirstName.setError(null)

        if (lastname.isEmpty()) {
            binding.regLastName.setError()
            onError(getString(R.string.error_register_empty_lastname))
            return;
        }
        binding.regLastName.setError(null)

        if (idTypeDoc == -1) {
            binding.methodTypeDocument.requestFocus()
            onError(getString(R.string.error_register_empty_document_type))
            setDocumentTypeError(true)
            return
        }
        setDocumentTypeError(false)

        // The number is checked against the chosen type; a Failure carries the string resource id
        // shown to the user.
        val validatorResult = DocumentNumberValidator().validate(nroDoc, typeDoc)
        if(validatorResult is AllTooValidatorResult.Failure) {
            binding.regNumDocument.setError()
            onError(getString(validatorResult.errorMessageResId))
            return
        }
        binding.regNumDocument.setError(null)

        val phone: String = binding.regTelephone.text.toString().trim();
        // A blank phone shows a dialog without marking the field. Otherwise only the length is
        // checked: "98765432" has 8 characters and is rejected.
        if (phone.isBlank()) {
            onError(getString(R.string.message_alert_phone_only))
            return
        } else {
            if (phone.length != 9) {
                binding.regTelephone.setError()
                onError(getString(R.string.error_register_valid_phone))
                return
            }
            binding.regTelephone.setError(null)
        }


        if (email.isEmpty()) {
            binding.regEmail.setError()
            onError(getString(R.string.error_register_empty_email))
            return;
        }
        else if(!ValidatorHelper.isValidEmail(email))
        {
            binding.regEmail.setError()
            onError(getString(R.string.error_invalid_email))
            return;
        }
        binding.regEmail.setError(null)

        if (password.isEmpty())
        {
            // Error display is switched on for the layout before the error is set on it.
            binding.passwordITL.isErrorEnabled = true
            binding.passwordITL.setError()
            onError(getString(R.string.error_register_empty_password))
            return;
        }
        binding.passwordITL.setError(null)

        if (confirmPassword.isEmpty())
        {
            binding.passwordRepITL.isErrorEnabled = true
            binding.passwordRepITL.setError()
            onError(getString(R.string.error_register_empty_password_repeat))
            return;
        }
        binding.passwordRepITL.setError(null)

        // Only values that passed every check above reach the coroutine; the type is sent as its
        // id, not the DocumentType object.
        launch { customerCreateLaunch(email, firstname, lastname, password, confirmPassword, idTypeDoc, nroDoc, phone, notifications, acceptDataTransfer) }
    }

    /**
     * Applies one error state in two places: the adapter's flag and the card outline, red on error
     * and the active input color otherwise.
     */
    private fun setDocumentTypeError(hasError: Boolean) {
        Timber.tag("Checkout").v("setDocumentTypeError hasError: $hasError")
        expandableAdapter.setDocumentError(hasError)
        binding.methodTypeDocumentCard.setStrokeColor(ContextCompat.getColor(this, if (hasError)R.color.red else R.color.colorInputActive))
    }

    /**
     * The loader is shown here but hidden only on ERROR. On SUCCESS it stays up until
     * sendFcmLaunch finishes, TOKEN_EXPIRED logs out with the loader still shown, and any other
     * status does nothing.
     */
    private suspend fun customerCreateLaunch(email: String, firstname: String, lastname: String, password: String, confirmPassword: String, typeDoc: Int, nroDoc: String, phone: String, notifications: Boolean, acceptDataTransfer: Boolean){
        onLoader(true)
        var response = viewModel.customerCreate(email, firstname, lastname, password, confirmPassword, typeDoc, nroDoc, phone, notifications, acceptDataTransfer)

        when (response.status) {
            Resource.Status.SUCCESS -> {
                onSuccessRegister()
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout()
            }
            Resource.Status.ERROR -> {
                onLoader(false)

                // Falls back to a generic unexpected-error string when the response has no
                // message.
                val error = response.message
                    ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                onError(error)
            }
            else -> {
            }
        }
    }

    private fun broadcastFinishWelcome() {
        // Sent through the app-local broadcast manager, so only receivers registered for this
        // action string inside the app get it.
        val i = Intent("ACTION_FINISH_WELCOME_ACTIVITY")
        LocalBroadcastManager.getInstance(this).sendBroadcast(i)
    }

    /**
     * Clears stored credit cards, logs sign_up and login events to Firebase and a
     * completed-registration event to Facebook, sets user properties, and then registers the
     * device token, which leads on to navigation.
     */
    private fun onSuccessRegister(){
        Log.v("REGISTER", "onSuccessRegister")

        // Clear table credit cards
        viewModel.deleteCreditCards()

        val bundle = Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "REGISTERED-USER");
        AnalyticsHelper.logEvent(firebaseAnalytics, "sign_up", bundle)

        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, "REGISTER-EMAIL")
        loggerFacebook.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)

        AnalyticsHelper.setUserProperty(firebaseAnalytics, "loginStatus", "Sesión iniciada")
        // Loyalty name and points are read from PreferencesUtil at this moment, with points turned
        // into a string.
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_cliente" , PreferencesUtil.customerLoyaltyName)
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "numero_puntos" , PreferencesUtil.customerPoints.toString())
        AnalyticsHelper.setUserProperty(firebaseAnalytics, "tipo_de_ingreso" , "Mail")


        val bundle2 = Bundle();
        bundle2.putString(FirebaseAnalytics.Param.METHOD, "LOGIN-EMAIL");
        AnalyticsHelper.logEvent(firebaseAnalytics, "login", bundle2)

        AnalyticsHelper.logLogin(firebaseAnalytics, "Ingreso Satisfactorio", "click_button", "Mail")

        onSendFcm()
    }

    override fun onSendFcm() {
        Log.v("WELCOME", "onSendFcm");
        // ANDROID_ID serves as the device uuid and is sent with Build.DEVICE and Build.MODEL to
        // appToken.
        val uuid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)
        val device = Build.DEVICE
        val description = Build.MODEL
        launch { sendFcmLaunch(uuid, device, description) }
    }

    /**
     * SUCCESS and ERROR both hide the loader and open the main screen, but only SUCCESS shows the
     * confirmation message, so a failed token call does not block the user. TOKEN_EXPIRED logs out
     * and leaves the loader shown.
     */
    private suspend fun sendFcmLaunch(uuid: String, device: String, description: String){
        val response = viewModel.appToken(uuid, device, description)

        when (response.status) {
            Resource.Status.SUCCESS -> {
                onLoader(false);
                SneakerHelper.success(binding.root, BembosApp.instance.resources.getString(R.string.message_success_customer_create));
                goToMain();
            }
            Resource.Status.TOKEN_EXPIRED -> {
                viewModel.logout();
            }
            Resource.Status.ERROR -> {
                onLoader(false);
                goToMain();
            }
            else -> {}
        }
    }

    private fun goToMain() {
        // Broadcast goes out first so a listening welcome screen can close before MainActivity
        // starts.
        broadcastFinishWelcome()
        val intent = Intent(this, MainActivity::class.java);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and clears what sits
        // above it; finish then removes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP;
        startActivity(intent);
        finish();
    }

    override fun onError(error: String) {
        // Every user-facing error is also logged as an analytics view-error under this class's
        // simple name, and then shown in an error-type dialog.
        AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
        Log.v("REGISTER", "onError: $error");
        createDialogInformation(error, GenericDialog.Type.ERROR);
    }

    override fun onLoader(show: Boolean) {
        Log.v("REGISTER", "onLoader: $show");
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        if(show) {
            binding.loadingRL.visibility = View.VISIBLE
        } else {
            binding.loadingRL.visibility = View.GONE
        }
    }
}
