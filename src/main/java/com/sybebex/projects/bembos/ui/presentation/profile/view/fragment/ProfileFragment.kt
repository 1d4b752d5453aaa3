/*
 * Shows and edits the signed-in customer's personal data: names, phone, document type and number,
 * birthday, email and, for non-social logins, a password change. On view creation it fills the
 * form from the cached user in setParams, then onCustomerInfo fetches fresh data and runs
 * setParams again on success. Saving goes through onCustomerUpdate, which validates the fields in
 * a fixed order and stops at the first failure. Only when every check passes does it call update
 * in a coroutine, which then refreshes the form. The fields documentTypeIdPrevious, birthDay and
 * birthDayString carry state between the form, the date picker and the request.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import butterknife.ButterKnife

import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.mapper.utils.DateUtils
import com.sybebex.projects.bembos.databinding.FragmentProfileBinding
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import com.sybebex.projects.bembos.ui.interfaces.IProfile
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardFragment
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.CreditCardViewType
import com.sybebex.projects.bembos.ui.presentation.delete_account.view.DeleteAccountFragment
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.ProfileTopSheet
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel

import java.util.Date

import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

import timber.log.Timber

/**
 * Needs a Kodein container reachable from the host and a layout holding every binding view used
 * below; it also serves as the IProfile callback target.
 */
class ProfileFragment: BaseFragment(R.layout.fragment_profile), KodeinAware, IProfile {

    /**
     * Resolved from the closest Kodein in the Android hierarchy; factory below is looked up lazily
     * from it.
     */
    override val kodein: Kodein by kodein()
    private lateinit var viewModel: UserViewModel
    private val factory: UserViewModelFactory by instance()
    /**
     * Bound to the fragment's view, so it must only be read between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentProfileBinding::bind)
    private var expandableAdapter: DocumentTypeAdapter? = null

    private var dialogInformation: GenericDialog? = null
    /**
     * Starts true and is replaced only when the async check in setCreditCardButton returns, so a
     * tap before then is logged as viewing existing cards.
     */
    private var hasCreditCards = true

    /**
     * Last document type whose input filter was applied; DocumentTypeHelper gets it so it can
     * compare the old type with the new one.
     */
    private var documentTypeIdPrevious: Int? = null

    /**
     * Birthday as yyyy-MM-dd, the form sent in update; the visible field holds dd/MM/yyyy instead.
     */
    private var birthDayString = ""
    private var birthDay: Date? = null
    companion object {
        @JvmStatic
        val TAG: String = ProfileFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColor(R.color.colorPrimary)
        // Must run before setParams and onCustomerInfo, which both read viewModel.
        viewModel = ViewModelProvider(this, factory).get(UserViewModel::class.java)
        ButterKnife.bind(this, binding.root)
        (context as AppCompatActivity).setSupportActionBar(binding.toolbarProfile.root)
        val adapter = DocumentTypeAdapter(requireContext())
        // Stored before setParams so selectDocumentType can map the saved type to a row index.
        expandableAdapter = adapter
        binding.methodTypeDocument.setAdapter(adapter)
        setupToolbar()
        setParams()
        // setParams has already filled the form from the cached user; this refreshes it from the
        // server and fills it again on success.
        onCustomerInfo()
    }

    private fun setParams() {
        // The non-null assertion throws if no user is cached, so this screen needs a signed-in
        // user.
        val user = viewModel.getUser()!!
        binding.btnAgregarTarjeta.visibility = View.GONE
        binding.regFirstName.setText(user.firstname)
        binding.regLastName.setText(user.lastname)
        binding.regTelephone.setText(user.phone)
        // Installs the document-number filter for the stored type before the stored number is
        // written into the field.
        selectDocumentType(user.typeDoc)
        binding.regNumDocument.setText(user.numberDoc)
        binding.regEmail.setText(user.email)
        // Click listeners set here are replaced, not stacked, when setParams runs again after a
        // refresh.
        binding.btnDeleteAccount.setOnClickListener { goToDeleteAccount() }

        setCreditCardButton()

        // A null index becomes -1, so getItemOrNull returns null and the filter is changed with a
        // null type; the field is cleared by default.
        binding.methodTypeDocument.setSelectionListener { index ->
            setDocumentTypeError(false)
            val documentTypeId = expandableAdapter?.getItemOrNull(index ?: -1)?.id
            changeInputFilterForDocumentNumber(documentTypeId)
        }

        binding.toolbarProfile.imgMenuProfile.setOnClickListener {
            ProfileTopSheet().show(this@ProfileFragment.requireActivity().supportFragmentManager, ProfileTopSheet.TAG)
        }

        binding.btnSaveRegister.setOnClickListener {
            onCustomerUpdate()
        }

        binding.birthdayContent.setOnClickListener {
            Timber.tag("Profile").v("birthdayETV")
            openBirthdayPicker()
        }
        // initDateOfBirth must run first: it sets birthDay from preferences, which loadBirthday
        // then displays.
        initDateOfBirth()
        loadBirthday()
    }
    /**
     * Records the new type as previous only after the helper has compared it with the old one; a
     * user pick clears the number by default, a programmatic pick passes false.
     */
    private fun changeInputFilterForDocumentNumber(documentTypeId: Int?, shouldCleanInput : Boolean = true) {
        DocumentTypeHelper.changeInputFilterForDocumentNumber(binding.regNumDocument, documentTypeId, documentTypeIdPrevious, shouldCleanInput)
        documentTypeIdPrevious = documentTypeId
    }
    private fun initDateOfBirth() {
        birthDayString = PreferencesUtil.getCustomerDateOfBirth()
        Timber.tag("Profile").v("initDateOfBirth " + birthDayString)
        // A 0 result means the stored string did not parse or was empty; birthDay then keeps its
        // earlier value, which is null on first load.
        val timestamp = DateUtils.convertDateStringToLong(birthDayString, "yyyy-MM-dd")
        if (timestamp != 0L) {
            birthDay = Date(timestamp)
        }
    }
    private fun loadBirthday() {
        // Example: a birthday of 20 May 1990 shows as 20/05/1990 and stores 1990-05-20 in
        // birthDayString.
        birthDay.let {
            if (it != null) {
                binding.birthdayETV.setText(DateUtils.getFullDateFromLong(it.time, "dd/MM/yyyy"))
                birthDayString = DateUtils.getFullDateFromLong(it.time, "yyyy-MM-dd")
                return
            }
        }
        // With no date the field is cleared, but birthDayString keeps whatever initDateOfBirth
        // read.
        binding.birthdayETV.setText("")
    }
    private fun openBirthdayPicker() {
        val now = Date().time
        CardDatePickerDialog.builder(requireContext())
            .setTitle(resources.getString(R.string.choose_your_birthday))
            .setDisplayType(mutableListOf(2, 1, 0))
            .setMaxTime(now)
            .setDefaultTime(birthDay?.time ?: now)
            .setThemeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .setLabelText("Año", "Mes", "Día", "Hora", "Min")
            .setWrapSelectorWheel(false)
            .showDateLabel(false)
            .showBackNow(false)
            .showFocusDateInfo(false)
            .setOnCancel("Cancelar") {
                Timber.tag("Profile").v("birthdayETV setOnCancel")
            }
            .setOnChoose("Elegir") {
                // The picker returns epoch milliseconds; loadBirthday then refreshes both the
                // field and birthDayString, and the old error mark is removed.
                birthDay = Date(it)
                loadBirthday()
                binding.birthdayETV.error = null
                Timber.tag("Profile").v("birthdayETV setOnChoose: " + it)
            }.build().show()
    }

    private fun setCreditCardButton() {
        // Runs asynchronously; the text and listener are only set once existCreditCards answers.
        // The button was hidden in setParams and this code does not change its visibility.
        launch {
            hasCreditCards = viewModel.existCreditCards()
            val textInput = if (hasCreditCards) R.string.myCreditCards else R.string.addCreditCard
            binding.btnAgregarTarjeta.text = getString(textInput)
            binding.btnAgregarTarjeta.setOnClickListener {
                goToCreditCardList()
            }
        }
    }

    private fun goToDeleteAccount() {
        // add, not replace, keeps this fragment's view under the new one, and the back stack entry
        // lets Back close the new one and return here.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.nav_host_fragment,
                DeleteAccountFragment.newInstance()
            )
            .addToBackStack(null)
            .commit()
    }

    private fun goToCreditCardList() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(
                R.id.nav_host_fragment,
                CreditCardFragment.newInstance(CreditCardViewType.basic)
            )
            .addToBackStack(null)
            .commit()

        // The event label depends on hasCreditCards as it stands at tap time.
        if (hasCreditCards) {
            AnalyticsHelper.logAccount(
                firebaseAnalytics, "Mi Cuenta", "Datos Personales",
                "-", "click_button", "Ver mis tarjetas"
            )
        } else {
            AnalyticsHelper.logAccount(
                firebaseAnalytics, "Mi Cuenta", "Datos Personales",
                "-", "click_button", "Iniciar Agregar Tarjeta"
            )
        }
    }

    private fun setDocumentTypeError(hasError: Boolean) {
        Timber.tag("Checkout").v("setDocumentTypeError hasError: " + hasError)
        // The error is shown twice: the adapter marks its rows, and the card border turns red, or
        // back to the active color when hasError is false.
        expandableAdapter?.setDocumentError(hasError)
        binding.methodTypeDocumentCard.strokeColor = ContextCompat.getColor(requireContext(),if (hasError) R.color.red else R.color.colorInputActive)
    }

    private fun selectDocumentType(documentType:Int){
        // Set before the call below so the helper sees the same type as previous and current, and
        // with shouldCleanInput false the loaded number is kept.
        documentTypeIdPrevious = documentType
        expandableAdapter?.getIndex(documentType)?.let {
            // Only a non-negative index is selected; a type not found in the adapter leaves the
            // selection as it was.
            if(it > -1){
                binding.methodTypeDocument.selectIndex(it, true)
            }
        }
        changeInputFilterForDocumentNumber(documentType, false)
    }


    private fun setupToolbar() {
        binding.toolbarProfile.root.findViewById<TextView>(R.id.txtToolbar).text = resources.getString(R.string.title_fragment_personal_data)
        binding.toolbarProfile.root.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationIcon(R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationOnClickListener { activity?.onBackPressed() }

        // Social-login accounts get no password fields, matching the skipped password checks in
        // onCustomerUpdate.
        if (PreferencesUtil.isSocialLogin()) {
            binding.passwordCurrentITL.visibility = View.GONE
            binding.passwordITL.visibility = View.GONE
            binding.passwordRepITL.visibility = View.GONE
        }

    }

    /**
     * The loader is hidden for SUCCESS and ERROR; TOKEN_EXPIRED logs out and leaves for the
     * welcome screen, and any other status does nothing.
     */
    override fun onCustomerInfo() {
        Log.v(TAG,"onCustomerInfo")
        launch {
            onLoader(true)
            val resource = viewModel.customerInfo()
            when(resource.status){
                Resource.Status.SUCCESS ->{
                    onLoader(false)
                    // Refills the form from the user data just fetched.
                    setParams()
                }
                Resource.Status.TOKEN_EXPIRED ->{
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(),true,false,true)
                }
                Resource.Status.ERROR ->{
                    onLoader(false)
                    onError(resource.message ?:BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        }
    }
    /**
     * Runs after a successful update: tells local listeners to refresh the toolbar, then refills
     * the form, but only while the fragment is still attached.
     */
    private fun onSuccessCustomerInfo() {
        broadcastUpdateToolbar()
        Log.v(TAG,"onSuccessCustomerInfo")
        if(isAdded)setParams()
    }

    /**
     * Checks run in this order: first name, last name, phone, document type, document number,
     * birthday, email, then passwords for non-social logins. The first failure marks its field,
     * shows an error dialog and returns; each passed check clears its field's mark.
     */
    override fun onCustomerUpdate() {
        Log.v(TAG,"onCustomerUpdate")
        val firstname = binding.regFirstName.text.toString().trim()
        val lastname = binding.regLastName.text.toString().trim()
        val web_phone = binding.regTelephone.text.toString().trim()
        var document = DocumentType()
        // Stays -1 when nothing is selected, the adapter is missing or the item has no id; -1
        // counts as a missing document type below.
        var typeDoc = -1
        var index = binding.methodTypeDocument.selectedIndex
        if(index != null){
            val currentItem = expandableAdapter
            if(currentItem != null){
                document = currentItem.getItem(index)
                typeDoc = document.id?:-1
            }
        }
        val numDoc = binding.regNumDocument.text.toString().trim()
        val email = binding.regEmail.text.toString().trim()

        val currentPassword = binding.regPasswordCurrent.text.toString().trim()
        val password = binding.regPassword.text.toString().trim()
        val passwordConfirm = binding.regRepPassword.text.toString().trim()
        // Only checked for emptiness; the value sent is birthDayString in yyyy-MM-dd form.
        val dateOfBirth = binding.birthdayETV.text.toString().trim()

        //Validaciones
        val errorName = firstname.isEmpty()
        val errorLastname = lastname.isEmpty()
        val errorDNI = typeDoc == -1
        val errorEmail = email.isEmpty()
        val errorBirthday = dateOfBirth.isEmpty()
        val isEmailValid = ValidatorHelper.isValidEmail(email)
        val isPasswordNotEmpty = currentPassword.isNotEmpty()
        val isPasswordNotSame = password != passwordConfirm
        // True when the phone is blank; any other value must then be exactly 9 characters, so
        // "98765432" fails with the valid-phone message.
        val isPhoneNotEmpty = web_phone.isBlank()
        val isValidPhone = web_phone.length != 9


        if(errorName){
            binding.regFirstName.setError()
            onError(getString(R.string.error_register_empty_name))
            return
        }else binding.regFirstName.setError(null)
        if(errorLastname){
            binding.regLastName.setError()
            onError(getString(R.string.error_register_empty_lastname))
            return
        }else binding.regLastName.setError(null)
        if(isPhoneNotEmpty){
            binding.regTelephone.setError()
            onError(getString(R.string.message_alert_phone_only))
            return
        }else if(isValidPhone){
            binding.regTelephone.setError()
            onError(getString(R.string.error_register_valid_phone))
            return
        }else binding.regTelephone.setError(null)
        if(errorDNI){
            binding.methodTypeDocument.requestFocus()
            onError(getString(R.string.error_register_empty_document_type))
            setDocumentTypeError(true)
            return
        } else setDocumentTypeError(false)
        Timber.tag("DocumentNumberValidator").v("documentType: "+typeDoc)
        // Checks the number against the selected DocumentType; a Failure carries the string
        // resource to show.
        val result = DocumentNumberValidator().validate(numDoc, document)
        if(result is AllTooValidatorResult.Failure){
            binding.regNumDocument.setError()
            onError(getString(result.errorMessageResId))
            return
        }else binding.regNumDocument.setError(null)
        Log.v(TAG,"documentType: "+typeDoc+" documentNumber: "+numDoc)

        if(errorBirthday){
            binding.birthdayETV.setError()
            onError(getString(R.string.error_register_empty_date_of_birth))
            return
        }else binding.birthdayETV.setError(null)
        if(errorEmail){
            binding.regEmail.setError()
            onError(getString(R.string.error_register_empty_email))
            return
        } else if(!isEmailValid){
            binding.regEmail.setError()
            onError(getString(R.string.error_invalid_email))
            return
        }else binding.regEmail.setError(null)
        // For email/password accounts, all three password fields are required and the new password
        // must equal the confirmation, so this form always sends a password change.
        if(!PreferencesUtil.isSocialLogin()) {
            if (isPasswordNotEmpty) {
                binding.passwordCurrentITL.setError(null)
            } else {
                binding.passwordCurrentITL.setErrorEnabled(true)
                binding.passwordCurrentITL.setError()
                onError(getString(R.string.error_register_empty_password))
                return
            }
            if (password.isNotEmpty()) {
                binding.passwordITL.setError(null)
            } else {
                binding.passwordITL.setErrorEnabled(true)
                binding.passwordITL.setError()
                onError(getString(R.string.error_register_empty_password))
                return
            }
            if (passwordConfirm.isNotEmpty()) {
                binding.passwordRepITL.setError(null)
            } else {
                binding.passwordRepITL.setErrorEnabled(true)
                binding.passwordRepITL.setError()
                onError(getString(R.string.error_register_empty_password_repeat))
                return
            }
            if (isPasswordNotSame) {
                onError(getString(R.string.error_register_different_password))
                return
            }
        }


        // Tied to the view lifecycle, so the request is cancelled if the view is destroyed before
        // it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            update(firstname,lastname,email,numDoc,typeDoc,password,currentPassword,web_phone,birthDayString,PreferencesUtil.isCustomerNotifications(),
                PreferencesUtil.isCustomerDataTransfer(),
                PreferencesUtil.isSocialLogin()
            )
        }
    }
        /**
         * The loader covers only the network call. On SUCCESS the password fields are cleared and
         * a success message shown, then the toolbar broadcast and form refill follow;
         * TOKEN_EXPIRED logs out and redirects to the welcome screen.
         */
        private suspend fun update(username: String, lastname: String, email: String, numberDoc:String, typeDoc: Int, password: String, currentPassword: String, web_phone: String, dateOfBirth:String?,
                                   subscribeNewsletter: Boolean, subscribeDataTransfer: Boolean,
                                   isSocialLogin: Boolean){
            onLoader(true)
            val resource = viewModel.customerUpdate2(username,lastname,email,numberDoc,typeDoc,password,currentPassword,web_phone,dateOfBirth, subscribeNewsletter, subscribeDataTransfer, isSocialLogin)
            onLoader(false)

            when(resource.status){
                Resource.Status.SUCCESS ->{
                    onSuccessCustomerUpdate()
                    onSuccessCustomerInfo()
                }
                Resource.Status.TOKEN_EXPIRED ->{
                    viewModel.logout()
                    RedirectHelper.redirectToWelcome(requireActivity(),true,false,true)
                }
                Resource.Status.ERROR ->{
                    onLoader(false)
                    onError(resource.message ?:BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                }
                else -> {}
            }
        }
        private fun onSuccessCustomerUpdate(){
            Log.v(TAG,"onSuccessCustomerUpdate")
            // Clears the password fields so a later save needs them typed again.
            binding.regPasswordCurrent.setText("")
            binding.regPassword.setText("")
            binding.regRepPassword.setText("")
            SneakerHelper.success(this,BembosApp.instance.resources.getString(R.string.message_success_customer_update))
        }

        /**
         * Logs a view-error analytics event under this class's simple name, then shows the message
         * in an error dialog.
         */
        fun onError(error:String){
            AnalyticsHelper.logEventViewError(firebaseAnalytics, this::class.java.simpleName, message = error)
            Log.v(TAG,"onError: $error")
            createDialogInformation(error,GenericDialog.Type.ERROR)
        }
        /**
         * Shows the connection-error message in the same error dialog as onError.
         */
        fun onNetworkError(){
            Log.v(TAG,"onNetworkError")
            createDialogInformation(BembosApp.instance.resources.getString(R.string.message_error_connection),GenericDialog.Type.ERROR)
        }
        fun onTokenExpires(){
            Log.v(TAG,"onTokenExpires")
            createDialogTokenInvalid()
        }
        /**
         * Toggles the full-screen loading overlay; GONE rather than INVISIBLE so it takes no
         * layout space.
         */
        fun onLoader(isLoader: Boolean){
            Log.v(TAG,"onLoader: $isLoader")
            if(isLoader) binding.loadingRL.visibility = View.VISIBLE else binding.loadingRL.visibility = View.GONE
        }


        override fun onDestroyView() {
            super.onDestroyView()
            // Drops the dialog reference together with the view it belongs to.
            dialogInformation = null
        }


    /**
     * Uses a local broadcast, so only receivers inside this app registered for
     * ACTION_UPDATE_TOOLBAR get it.
     */
    private fun broadcastUpdateToolbar() {
        val intent = Intent("ACTION_UPDATE_TOOLBAR")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

}
