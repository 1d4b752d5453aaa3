package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.content.Intent
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.models.UserData
import com.sybebex.projects.bembos.domain.validators.DocumentNumberValidator
import com.sybebex.projects.bembos.ui.interfaces.IWelcome
import com.sybebex.projects.bembos.ui.presentation.blocks.util.BlockHelper
import com.sybebex.projects.bembos.ui.presentation.blocks.view.activities.BlockActivity
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.register.view.adapter.DocumentTypeAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.utils.launch
import com.sybebex.projects.bembos.ui.viewmodel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.KodeinAware
import timber.log.Timber

@AndroidEntryPoint
class WelcomeActivity : BaseActivity(), IWelcome, KodeinAware {

    private lateinit var viewModel: UserViewModel
    private var afterSplash = false
    private var expandableAdapter: DocumentTypeAdapter? = null
    private var documentTypeIdPrevious: Int? = null

    private fun doAfterSuccess() {
        Log.v("WELCOME", "doAfterSuccess:  afterSplash: $afterSplash - isShowTutorial: ${PreferencesUtil.isShowTutorial}")
        // The shipping method code is cleared on every successful entry, before either branch
        // runs.
        PreferencesUtil.customerShippingMethodCode = ""
        viewModel.deleteCreditCards()
        val docType = PreferencesUtil.customerDocumentType > 0
        // The stored number may contain the literal text "null", so that text is removed before
        // the blank check and counts as no number.
        val docNumber = PreferencesUtil.customerDocumentNumber.replace("null", "").isNotBlank()
        val docPhone = PreferencesUtil.customerPhone.isNotBlank()
        // The data counts as complete only when the type is positive and both the number and the
        // phone are non-blank.
        val flag =  docType && docNumber && docPhone
        // A logged-in customer without complete data has to fill in the unique-client form first
        if (PreferencesUtil.isLogged && !flag) {
            setParamsUniqueClient()
            onLoader(false)
            binding.uniqueClient.root.visibility = View.VISIBLE

        } else {
            callAfterSuccess()
        }
    }

    private fun setParamsUniqueClient() {
        val user = viewModel.getUser()
        val adapter = DocumentTypeAdapter(this)
        expandableAdapter = adapter
        binding.uniqueClient.methodTypeDocument.setAdapter(adapter)
        // Must run after the adapter is attached, because the index lookup goes through
        // expandableAdapter. Passing false keeps the stored number, which the next line writes in.
        selectDocumentType(user.typeDoc)
        binding.uniqueClient.regNumDocument.setText(user.numberDoc.replace("null", ""))

            StringFormatHelper.makeLinks(binding.uniqueClient.titlePromsAndNewsTV, arrayOf(getString( R.string.promos_and_news_link)), arrayOf(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent1 = Intent(this@WelcomeActivity, BlockActivity::class.java)
                    intent1.putExtra("identifier", BlockHelper.PromosAndNews.identifier)
                    intent1.putExtra("isPage", true)
                    startActivity(intent1)
                }
            }))

            StringFormatHelper.makeLinks(binding.uniqueClient.titleTransferDataTV, arrayOf(getString( R.string.transfer_data_link)), arrayOf(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent1 = Intent(this@WelcomeActivity, BlockActivity::class.java)
                    intent1.putExtra("identifier", BlockHelper.TransferData.identifier)
                    intent1.putExtra("isPage", true)
                    startActivity(intent1)
                }
            }))

        setDataUniqueClient(user)
        binding.uniqueClient.btnContinue.setOnClickListener {
            onContinueUniqueClient()
        }
        binding.uniqueClient.methodTypeDocument.setSelectionListener { integer: Int? ->
            Timber.tag("Checkout").v("selectionListener index: $integer")
            // A null index becomes -1, getItemOrNull then yields null, and the input filter is
            // changed for a null type.
            val id = integer ?: -1
            setDocumentTypeError(false)
            changeInputFilterForDocumentNumber(expandableAdapter?.getItemOrNull(id)?.id)
        }
    }

    private fun setDocumentTypeError(hasError: Boolean) {
        Timber.tag("Checkout").v("setDocumentTypeError hasError: $hasError")
        expandableAdapter?.setDocumentError(hasError)
        binding.uniqueClient.methodTypeDocumentCard.setStrokeColor(
            ContextCompat.getColor(
                this,
                if (hasError) R.color.red else R.color.colorInputActive
            )
        )
    }

    private fun setDataUniqueClient(user: UserData) {
        binding.uniqueClient.regTelephone.visibility = if (user.phone.isBlank()) View.VISIBLE else View.GONE
        // The type and number inputs are hidden only when both a type of at least 1 and a
        // non-blank number are already known.
        binding.uniqueClient.methodTypeDocumentLL.visibility = if (user.typeDoc >= 1 && user.numberDoc.isNotBlank()) View.GONE else View.VISIBLE
        binding.uniqueClient.regNumDocument.visibility = if (user.typeDoc >= 1 && user.numberDoc.isNotBlank()) View.GONE else View.VISIBLE
        binding.uniqueClient.promosNewsLL.visibility = View.VISIBLE
        binding.uniqueClient.transferDataLL.visibility = View.VISIBLE
        // Both consent boxes start checked every time the form is filled in.
        binding.uniqueClient.promsNewsCBX.isChecked = true
        binding.uniqueClient.transferDataCBX.isChecked = true
    }

    private fun selectDocumentType(id: Int) {
        // Setting the previous id to the same id first means the helper sees previous and new as
        // equal when a type is preselected.
        documentTypeIdPrevious = id
        expandableAdapter?.let {
            val index = it.getIndex(id)
            if (index > -1) {
                binding.uniqueClient.methodTypeDocument.selectIndex(index, true)
            }
        }
        changeInputFilterForDocumentNumber(id, false)
    }

    private fun changeInputFilterForDocumentNumber(documentTypeId: Int?, shouldCleanInput: Boolean = true) {
        DocumentTypeHelper.changeInputFilterForDocumentNumber(binding.uniqueClient.regNumDocument, documentTypeId, documentTypeIdPrevious, shouldCleanInput)
        // Recorded only after the helper runs, so the next change is compared against the type
        // that was just applied.
        documentTypeIdPrevious = documentTypeId
    }

    private fun onContinueUniqueClient() {
        val telephone = binding.uniqueClient.regTelephone.text.toString().trim()
        // An empty DocumentType is used when no index is selected, and it is replaced only if the
        // adapter exists.
        var documentType = DocumentType()
        var documentTypeId = -1
        binding.uniqueClient.methodTypeDocument.getSelectedIndex()?.let { index ->
            expandableAdapter?.let {
                documentType = it.getItem(index)
                documentTypeId = documentType.id ?: -1
            }
        }
        val document = binding.uniqueClient.regNumDocument.text.toString().trim()

        // Only visible fields are validated. A hidden field's current text is still passed to
        // updateCustomer.
        if (binding.uniqueClient.regTelephone.visibility == View.VISIBLE) {
            if (telephone.isBlank()) {
                binding.uniqueClient.regTelephone.setError()
                val errorMessage = getString(R.string.message_alert_phone_only)
                onError(errorMessage)
                return
            } else if (telephone.length != 9) {
                binding.uniqueClient.regTelephone.setError()
                val errorMessage = getString(R.string.error_register_valid_phone)
                onError(errorMessage)
                return
            } else {
                binding.uniqueClient.regTelephone.setError(null)
            }
        }

        if (binding.uniqueClient.regNumDocument.visibility == View.VISIBLE) {
            // The id stays -1 when nothing is selected or the selected item has a null id, and
            // this branch catches both cases.
            if (documentTypeId <= 0) {
                binding.uniqueClient.methodTypeDocument.requestFocus()
                val errorMessage = getString(R.string.error_register_empty_document_type)
                onError(errorMessage)
                setDocumentTypeError(true)
                return
            } else if (document.isEmpty()) {
                binding.uniqueClient.regNumDocument.setError()
                val error = getString(R.string.error_register_empty_document_number)
                onError(error)
                setDocumentTypeError(true)
                return
            } else {
                setDocumentTypeError(false)
                // The validator gets the whole DocumentType, not only its id, so the rules follow
                // the selected entry.
                val result = DocumentNumberValidator().validate(document, documentType)
                if (result is AllTooValidatorResult.Failure) {
                    binding.uniqueClient.regNumDocument.setError()
                    onError(getString(result.errorMessageResId))
                    return
                } else {
                    binding.uniqueClient.regNumDocument.setError(null)
                }
            }
        }

        // The checkbox states are read before launch, so the update uses the values present at the
        // moment the button was pressed.
        val promosAndNews = binding.uniqueClient.promsNewsCBX.isChecked
        val transferData = binding.uniqueClient.transferDataCBX.isChecked

        launch {
            val name = PreferencesUtil.customerName
            val lastname = PreferencesUtil.customerLastname
            val email = PreferencesUtil.customerEmail
            val gender = ""
            val date = PreferencesUtil.customerDateOfBirth
            val isSocial = PreferencesUtil.isSocialLogin
            updateCustomer(name, lastname, email, document, documentTypeId, gender, "", telephone, date, promosAndNews, transferData, isSocial)
        }
    }

}
