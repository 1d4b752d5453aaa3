/*
 * Login, logout and account callbacks without the IBase hooks; the Google and Facebook logins
 * receive credentials and names as plain strings.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IWelcome {
    fun onLogin()
    fun onSendFcm()
    fun onResetPassword()
    fun onNotificationList()
    fun onCustomerWishlist()
    fun onCustomerLogout(show: Boolean)
    fun onGoogleLogin(email: String, token: String, firstname: String, lastname: String)
    fun onFacebookLogin(email: String, fbId: String, accessToken: String, firstname: String, lastname: String)
}
