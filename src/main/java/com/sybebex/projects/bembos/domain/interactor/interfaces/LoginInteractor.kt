/*
 * Callback-based login with email and password; onSuccessLogin carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface LoginInteractor {
    interface Callback : BaseCallback {
        fun onSuccessLogin()
    }

    fun execute(callback: Callback, email: String, password: String)
}
