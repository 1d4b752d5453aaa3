/*
 * Events of the account-validation screen; OnRecoverPassword carries the email.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account

sealed class ValidationAccountEvent {
    data class OnRecoverPassword(val email: String) : ValidationAccountEvent()
}
