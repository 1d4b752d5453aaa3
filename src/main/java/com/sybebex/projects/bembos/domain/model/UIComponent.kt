/*
 * Three data subclasses carry what a UI element shows: an error, a dialog or a message.
 */
package com.sybebex.projects.bembos.domain.model

sealed class UIComponent {
    /**
     * The type falls back to ErrorMessageType.Default when the caller leaves it out.
     */
    data class ErrorMessage(
        val description: UiText,
        val type: ErrorMessageType = ErrorMessageType.Default
    ) : UIComponent()

    data class Dialog(
        val title: String,
        val description: String
    ) : UIComponent()

    data class None(
        val message: String
    ) : UIComponent()
}
