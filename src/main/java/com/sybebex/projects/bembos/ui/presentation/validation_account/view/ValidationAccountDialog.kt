/*
 * Shows a full-screen dialog that takes an email, sends it to ValidationAccountViewModel as an
 * OnRecoverPassword event, and reflects the view model's output. onCreateView inflates the
 * binding, and onViewCreated wires the buttons and then starts two collectors. The binding is
 * valid only between onCreateView and onDestroyView. Loading state is collected only while
 * resumed, and one-off UI events while created. Errors appear as inline text, a token error
 * redirects to the welcome screen, and success replaces the form with a success view.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.databinding.ValidationAccountDialogBinding
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.validation_account.ValidationAccountEvent
import com.sybebex.projects.bembos.ui.presentation.validation_account.ValidationAccountUiEvent
import com.sybebex.projects.bembos.ui.presentation.validation_account.ValidationAccountViewModel
import com.sybebex.projects.bembos.ui.utils.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class ValidationAccountDialog : Hilt_ValidationAccountDialog() {

    private var _binding: ValidationAccountDialogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: ValidationAccountViewModel by viewModels()

    companion object {
        const val TAG = "ValidationAccountDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ValidationAccountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is added, or Android throws, so this
        // runs right after the dialog is built.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The full-screen size and transparent background leave only the inflated layout
            // visible, without the default dialog frame.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing both flags lets the window take focus and interact with the soft keyboard,
            // so the email field can be typed into.
            it.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            // The window pans instead of resizing when the keyboard opens.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParams()
        setObservers()
    }

    private fun setParams() {
        binding.close.setOnClickListener { closeDialog() }
        binding.sendBTN.setOnClickListener { send() }
        binding.acceptBTN.setOnClickListener { closeDialog() }
    }

    private fun send() {
        // Null text becomes an empty string, so the view model always gets a non-null email, which
        // may be blank.
        val email = binding.email.text?.toString() ?: ""

        // The old error is hidden before each send, so only a message from the newest result is
        // shown.
        hideError()
        binding.email.hideKeyboard()
        viewModel
            .onEvent(ValidationAccountEvent.OnRecoverPassword(email))
    }

    private fun onShowError(error: String) {
        binding.error.visibility = View.VISIBLE
        binding.error.text = error
    }

    private fun hideError() {
        binding.error.visibility = View.GONE
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on resume, so the progress bar is only
            // updated while the dialog is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.progressBarState.collect { progressBarState ->
                    binding.loading.visibility = when (progressBarState) {
                        ProgressBarState.Idle -> View.GONE
                        ProgressBarState.Loading -> View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps event collection running while the view exists, including when
            // stopped, so events are less likely to be missed in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiEvent.collect { event ->
                    when (event) {
                        is ValidationAccountUiEvent.SendMessage -> {
                            when (event.component) {
                                is UIComponent.ErrorMessage -> when (event.component.type) {
                                    // Only Default and TokenError are handled; other error types
                                    // and non-error components are ignored.
                                    ErrorMessageType.Default ->
                                        onShowError(event.component.description.asString(requireContext()))

                                    ErrorMessageType.TokenError -> RedirectHelper.redirectToWelcome(requireActivity(), true, showBanner = true)

                                    else -> {}
                                }

                                else -> {}
                            }
                        }

                        is ValidationAccountUiEvent.Error ->
                            onShowError(event.message.asString(requireContext()))

                        ValidationAccountUiEvent.Success ->
                            onSuccess()
                    }
                }
            }
        }
    }

    private fun onSuccess() {
        // After success the form is hidden, and acceptBTN in the success view dismisses the
        // dialog.
        binding.updatePasswordView.visibility = View.GONE
        binding.successView.visibility = View.VISIBLE
    }

    private fun closeDialog() {
        dismiss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any later use of binding throws.
        _binding = null
    }
}
