/*
 * Handles the Graph API reply that follows a Facebook login. When the reply carries an email, it
 * forwards the user's email, id, access token and names to WelcomeActivity.onFacebookLogin.
 * Otherwise it shows an error dialog on that activity.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import android.util.Log

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.BaseActivity
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog

import org.json.JSONObject

class FacebookLoginRequestCallback(accessToken: AccessToken, private val activity: WelcomeActivity) : GraphRequest.GraphJSONObjectCallback {

    /**
     * The token string is copied once at construction and passed on with the profile fields.
     */
    var token: String = accessToken.token

    override fun onCompleted(jsonObject: JSONObject?, graphResponse: GraphResponse?) {
        // A Graph error stops processing before the JSON is read, so the completion log below is
        // skipped too.
        if (graphResponse?.error != null) {
            Log.v("LoginActivity", "LoginFacebook error != null")
            activity.createDialogInformation(
                activity.getString(R.string.error_login_facebook),
                GenericDialog.Type.ERROR
            )
            return
        }
        jsonObject?.let {
            // Tests the serialized JSON text, not a specific key, so a missing email permission
            // leads to the permissions message instead of a login attempt.
            if (it.toString().contains("email")) {
                // getString throws when any of the four fields is absent, and the catch turns that
                // into the generic Facebook error.
                try {
                    activity.onFacebookLogin(
                        it.getString("email"),
                        it.getString("id"),
                        token,
                        it.getString("first_name"),
                        it.getString("last_name")
                    )
                } catch (e: Exception) {
                    // No dialog is shown on an activity that is already finishing, and this return
                    // also skips the completion log.
                    if (activity.isFinishing) return
                    activity.createDialogInformation(
                        activity.getString(R.string.error_login_facebook),
                        GenericDialog.Type.ERROR
                    )
                }
            } else {
                Log.v("LoginActivity", "LoginFacebook email")
                activity.createDialogInformation(
                    activity.getString(R.string.message_alert_facebook_permisos),
                    GenericDialog.Type.ERROR
                )
            }
        } ?: run {
            // The elvis fallback shows the same permissions message as the else branch.
            Log.v("LoginActivity", "LoginFacebook run")
            activity.createDialogInformation(
                activity.getString(R.string.message_alert_facebook_permisos),
                GenericDialog.Type.ERROR
            )
        }
        Log.i("LoginFacebook", "onComplete: $jsonObject")
    }

}
