/*
 * Reports loading state, error text and success banner messages to a host.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view

interface CreditCardCallack {
    fun updateLoading(show: Boolean)
    fun propagateError(error: String)
    fun propagateBannerSuccess(message: String)
}
