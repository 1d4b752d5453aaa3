/*
 * Keeps one shared cart-item repository: getInstance creates it on the first call and returns that
 * same instance on every later call.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.utils

import com.sybebex.projects.bembos.ui.presentation.cart.models.ItemCart
import com.sybebex.projects.bembos.ui.utils.BaseRepository

class CartListRepository : BaseRepository<ItemCart>(){

    companion object {

        private var mInstance: CartListRepository? = null

        fun getInstance(): CartListRepository {
            if (mInstance == null) {
                mInstance = CartListRepository()
            }
            return mInstance as CartListRepository
        }
    }

}
