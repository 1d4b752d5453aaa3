/*
 * Callback-based call that adds a favorite by a String product_id; the success callback carries no
 * data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface FavoriteAddInteractor {
    interface Callback : BaseCallback {
        fun onSuccessFavoriteAdd()
    }

    fun execute(callback: Callback, product_id: String)
}
