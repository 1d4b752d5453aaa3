/*
 * Declares an operation keyed by storeId whose onSuccessStatuStore callback reports success
 * without data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface StatusStoreInteractor {
    interface Callback : BaseCallback{
        fun onSuccessStatuStore()
    }
    fun execute(callback: Callback,storeId:String)
}
