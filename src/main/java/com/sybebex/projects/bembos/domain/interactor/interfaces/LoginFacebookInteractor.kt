/*
 * Callback-based Facebook login taking the same five Strings as
 * AccountRepository.customerLoginFacebook; the success callback returns nothing to the caller.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface LoginFacebookInteractor {
    interface Callback : BaseCallback {
        fun onSuccessLoginFacebook()
    }

    fun execute(
        callback: Callback,
        email: String,
        fbId: String,
        accessToken: String,
        firstname: String,
        lastname: String
    )
}
