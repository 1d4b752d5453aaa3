/*
 * Outcomes a screen can report: a plain success, or an error that carries a UiText message.
 */
package com.sybebex.projects.bembos.ui.presentation.utils

sealed class UiEvent {

    object Success : UiEvent()

    data class Error(val message: UiText) : UiEvent()
}
