/*
 * Declares sending a token along with customer, uuid and device details, with a success callback
 * that carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface SendFcmInteractor {
    interface Callback : BaseCallback{
        fun onSuccessSendFcm()
    }
    fun execute(
        callback: Callback,customerId:String,token:String,uuid:String,device:String,device_description:String)
}
