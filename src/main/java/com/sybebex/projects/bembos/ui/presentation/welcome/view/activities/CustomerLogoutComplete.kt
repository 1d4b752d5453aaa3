/*
 * Runs the logout completion handler stored on WelcomeActivity, if one is set.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

suspend fun WelcomeActivity.customerLogoutComplete() {
    this.logoutCompleteHandler?.invoke()
}
