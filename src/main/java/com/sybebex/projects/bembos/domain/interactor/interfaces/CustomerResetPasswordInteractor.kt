/*
 * Callback-based password reset for an email address; on success it hands a message String to the
 * caller.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface CustomerResetPasswordInteractor {
    interface Callback : BaseCallback {
        fun onSuccessCustomerResetPassword(message: String)
    }

    fun execute(callback: Callback, email: String)
}
