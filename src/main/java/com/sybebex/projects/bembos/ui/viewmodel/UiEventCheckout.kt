/*
 * Models checkout results as a sealed hierarchy, so a when over it is exhaustive: Success carries
 * SuccessData, both error cases carry a UiText message, and two payload-free objects need no data.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import com.sybebex.projects.bembos.ui.presentation.checkout.models.SuccessData
import com.sybebex.projects.bembos.ui.presentation.utils.UiText

sealed class UiEventCheckout {
    data class Success(val data: SuccessData) : UiEventCheckout()
    data class Error(val message: UiText) : UiEventCheckout()
    data class ErrorCartItems(val message: UiText) : UiEventCheckout()
    object SuccessCartItems: UiEventCheckout()
    object TokenExpired: UiEventCheckout()
}
