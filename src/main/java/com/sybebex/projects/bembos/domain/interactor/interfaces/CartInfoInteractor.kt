/*
 * Callback-based cart lookup by id; on success the caller receives a Cart from the UI models, not
 * the raw CartInfoResponse.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart

interface CartInfoInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartInfoInteractor(cart: Cart)
    }

    fun execute(callback: Callback, cartId: String)
}
