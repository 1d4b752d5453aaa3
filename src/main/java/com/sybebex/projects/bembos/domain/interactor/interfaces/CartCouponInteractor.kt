/*
 * Callback-based coupon request for a cart, taking the same cartId, device and code as
 * ClientRepository.cartCoupon.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartCouponInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartCoupon()
    }

    fun execute(callback: Callback, cartId: String, device: String, code: String)
}
