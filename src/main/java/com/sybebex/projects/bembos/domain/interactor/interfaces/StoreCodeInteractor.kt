/*
 * Declares a lookup from customer_id plus lat and lng strings that hands one StoreCode to the
 * callback on success.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.StoreCode
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface StoreCodeInteractor {
    interface Callback : BaseCallback{
        fun onSuccessStoreCode(storeCode: StoreCode)
    }
    fun execute(
        callback: Callback,customer_id:String,lat:String,lng:String)
}
