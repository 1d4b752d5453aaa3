/*
 * Maps a Coupon to its coupon text, matching the transform that joinToString expects.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.ui.presentation.checkout.models.Coupon

internal object CouponNameTransform:(Coupon)->CharSequence {
    override fun invoke(it: Coupon): CharSequence { return it.coupon }
}
