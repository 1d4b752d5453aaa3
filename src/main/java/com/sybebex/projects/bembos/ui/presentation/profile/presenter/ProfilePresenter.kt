/*
 * Declares the profile presenter, which extends BasePresenter for IProfileView with two requests:
 * loading one customer's data by id, and submitting edits to that customer's profile fields and
 * password.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.profile.view.interfaces.IProfileView

interface ProfilePresenter : BasePresenter<IProfileView>{

    fun customerInfo(customerId: String)
    fun customerUpdate(customerId: String, name: String, lastname: String, phone: String,
                       documentType: String, documentNumber: String, email: String, password: String, passwordRepeat: String)

}
