/*
 * Sealed so that a when over checkout screen events can be exhaustive; the payloads are a possibly
 * null cart, coupon query text, the coupon to remove, and a loader flag for quoting.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon

sealed class CheckoutScreenEvent {
    data class OnCartInit(val cart: Cart?) : CheckoutScreenEvent()

    data class OnCouponQueryChange(val query: String) : CheckoutScreenEvent()
    object OnAddCouponClick : CheckoutScreenEvent()
    data class OnRemoveCouponClick(val coupon: Coupon) : CheckoutScreenEvent()

    data class OnQuoteItems(val showLoader: Boolean) : CheckoutScreenEvent()

}
