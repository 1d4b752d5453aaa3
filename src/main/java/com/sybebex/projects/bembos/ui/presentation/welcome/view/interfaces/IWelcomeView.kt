/*
 * View contract for the welcome screen, extending the login callbacks. Each on… method marks the
 * start of a presenter operation, and each onSuccess… method receives its result. Favorites arrive
 * as a nullable list of ints, and notifications as a nullable list of NotificationData.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.interfaces

import com.sybebex.projects.bembos.data.models.data.NotificationData

import java.util.ArrayList

interface IWelcomeView : ILoginView {

    fun onFavoriteList()

    fun onLoginFacebook(email: String, fbId: String, accessToken: String, firstname: String, lastname: String)

    fun onNotificationList()

    fun onRecoverPassword()

    fun onResetPassword()

    fun onSendFcm()

    /** on success */

    fun onSuccessFavoriteList(list: ArrayList<Int>?)

    fun onSuccessLoginFacebook()

    fun onSuccessNotificationList(list: List<NotificationData>?)

    fun onSuccessRecoverPassword()

    fun onSuccessResetPassword(message: String)

    fun onSuccessSendFcm()

}
