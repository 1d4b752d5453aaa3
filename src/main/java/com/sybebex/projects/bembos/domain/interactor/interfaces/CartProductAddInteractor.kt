/*
 * Callback-based add-to-cart call whose product data is a raw Gson JsonObject, so the compiler
 * does not check its fields.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CartProductAddInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCartProductAdd()
    }
    fun execute(callback: Callback, productJson : JsonObject)
}
