/*
 * Declares the operations the welcome screen's presenter must provide for an IWelcomeView. These
 * are favorites, email and Facebook login, notifications, password recovery and reset, and FCM
 * token registration. Results are meant to return through the view's callbacks.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.welcome.view.interfaces.IWelcomeView

interface WelcomePresenter : BasePresenter<IWelcomeView> {

    fun favoriteList()

    fun login(email: String, password: String)

    fun loginFacebook(email: String, fbId: String, accessToken: String, firstname: String, lastname: String)

    fun notificationList(customerId: String)

    fun recoverPassword(email: String)

    fun resetPassword(email: String)

    fun sendFcm(customerId: String, token: String, uuid: String, device: String, device_description: String)

}
