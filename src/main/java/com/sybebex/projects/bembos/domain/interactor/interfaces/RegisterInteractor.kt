/*
 * Declares a registration call that takes name, lastname, phone, document type and number, email
 * and password, with a success callback that carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface RegisterInteractor {
    interface Callback : BaseCallback{
        fun onSuccessRegister()
    }
    fun execute(
        callback: Callback,name:String,
        lastname:String,
        phone:String,
        documentType:String,
        documentNumber:String,
        email:String,
        password:String
    )
}
