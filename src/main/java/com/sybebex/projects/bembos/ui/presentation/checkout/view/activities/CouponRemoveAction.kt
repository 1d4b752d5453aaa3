/*
 * Turns a coupon remove callback into a request that CheckoutActivity build its removal dialog for
 * that coupon.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon

internal class CouponRemoveAction(private val activity: CheckoutActivity) : (Coupon, Int)->Unit {
    override operator fun invoke(item: Coupon, position: Int) {
        activity.createDialogItemRemove(item)
    }
}
