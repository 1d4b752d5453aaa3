/*
 * Drives password recovery for the account validation screen. Input from onEvent is trimmed and
 * checked locally, then handed to the recover-password use case. Its DataState stream updates the
 * progress bar state and emits one-off UI events. Token errors trigger a local logout before their
 * message is forwarded.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.use_case.LocalLogout
import com.sybebex.projects.bembos.domain.use_case.RecoverPassword
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ValidationAccountViewModel @Inject constructor(
    private val recoverPassword: RecoverPassword,
    private val localLogout: LocalLogout,
) : ViewModel() {

    /**
     * Starts as Idle and changes only when the recovery flow emits a Loading state.
     */
    private val _progressBarState: MutableStateFlow<ProgressBarState> =
        MutableStateFlow(ProgressBarState.Idle)

    val progressBarState: StateFlow<ProgressBarState> = _progressBarState.asStateFlow()

    /**
     * A rendezvous channel: each send suspends until a collector receives it, and each event
     * reaches a single collector without being replayed.
     */
    private val _uiEvent: Channel<ValidationAccountUiEvent> = Channel()
    val uiEvent: Flow<ValidationAccountUiEvent> = _uiEvent.receiveAsFlow()

    fun onEvent(event: ValidationAccountEvent) {
        when (event) {
            is ValidationAccountEvent.OnRecoverPassword -> onRecoverPassword(event)
        }
    }

    private fun onRecoverPassword(
        event: ValidationAccountEvent.OnRecoverPassword
    ) {
        val email = event.email.trim()

        if (email.isBlank()) {
            // send suspends, so even local validation errors are emitted from a coroutine.
            viewModelScope.launch {
                _uiEvent.send(
                    ValidationAccountUiEvent.Error(UiText.StringResource(R.string.error_empty_email))
                )
            }
            // The early return keeps invalid input away from the use case.
            return
        }

        if (!ValidatorHelper.isValidEmail(email)) {
            viewModelScope.launch {
                _uiEvent.send(
                    ValidationAccountUiEvent.Error(UiText.StringResource(R.string.error_invalid_email))
                )
            }
            return
        }

        // Each call starts a new collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared. Data signals success, Loading drives the progress bar, and
        // Response carries a component to show.
        recoverPassword.execute(email).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    _uiEvent.send(ValidationAccountUiEvent.Success)
                }
                is DataState.Loading -> {
                    _progressBarState.value = dataState.progressBarState
                }
                is DataState.Response -> {
                    when (dataState.uiComponent) {
                        is UIComponent.ErrorMessage -> {
                            // Token errors take the logout path, and every other component is
                            // forwarded unchanged.
                            when ((dataState.uiComponent as UIComponent.ErrorMessage).type) {
                                is ErrorMessageType.TokenError -> {
                                    localLogout(dataState.uiComponent)
                                }
                                else -> _uiEvent.send(ValidationAccountUiEvent.SendMessage(dataState.uiComponent))
                            }
                        }
                        else -> _uiEvent.send(ValidationAccountUiEvent.SendMessage(dataState.uiComponent))
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Forwards the original error component on each emission of the logout flow, so the message
     * appears after the logout has run.
     */
    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            localLogout.execute().onEach {
                _uiEvent.send(ValidationAccountUiEvent.SendMessage(uiComponent))
            }.launchIn(this)
        }
    }
}
