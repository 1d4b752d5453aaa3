/*
 * Callback-based call that removes a favorite by a String product_id; the success callback carries
 * no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface FavoriteDeleteInteractor {
    interface Callback : BaseCallback {
        fun onSuccessFavoriteDelelte()
    }

    fun execute(callback: Callback, product_id: String)
}
