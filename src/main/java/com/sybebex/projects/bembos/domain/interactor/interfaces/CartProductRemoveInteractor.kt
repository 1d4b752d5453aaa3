/*
 * Callback-based remove-from-cart call taking a raw Gson JsonObject, so the compiler does not
 * check its fields.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartProductRemoveInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartProductRemove()
    }
    fun execute(callback: Callback, productJson : JsonObject)
}
