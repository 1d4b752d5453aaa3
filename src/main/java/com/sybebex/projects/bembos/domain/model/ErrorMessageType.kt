/*
 * Closed set of error kinds; Custom carries a free-form subtype beyond the fixed cases.
 */
package com.sybebex.projects.bembos.domain.model

sealed interface ErrorMessageType {
    object Default : ErrorMessageType
    object TokenError : ErrorMessageType
    object ValidationAccountError : ErrorMessageType
    data class Custom(val subtype: String): ErrorMessageType
}
