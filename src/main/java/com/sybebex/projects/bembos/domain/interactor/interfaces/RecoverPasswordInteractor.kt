/*
 * Declares an operation that takes an email and whose callback signals success without returning
 * data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface RecoverPasswordInteractor {
    interface Callback : BaseCallback{
        fun onSuccessRecoverPassword()
    }
    fun execute(callback: Callback,email: String)
}
