/*
 * Declares the register screen presenter: registration and login entry points on top of
 * `BasePresenter`, which ties it to an `IRegisterView` that receives the results.
 */
package com.sybebex.projects.bembos.ui.presentation.register.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.register.view.interfaces.IRegisterView

interface RegisterPresenter : BasePresenter<IRegisterView> {

    /**
     * Register
     */
    fun register(
        name: String, lastname: String,
        phone: String, documentType: String,
        documentNumber: String, email: String,
        password: String, passwordRepeat: String
    )

    /**
     * Login
     */
    fun login(email: String, password: String)

}
