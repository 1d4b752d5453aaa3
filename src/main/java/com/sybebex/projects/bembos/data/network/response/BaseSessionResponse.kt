/*
 * Carries session-status fields shared by API responses; Gson fills each from the JSON key in its
 * annotation, and subclasses inherit them since the class is open.
 */
package com.sybebex.projects.bembos.data.network.response

import com.google.gson.annotations.SerializedName

open class BaseSessionResponse {

    /**
     * Private setters stop other code from changing parsed values; an absent key leaves its field
     * null.
     */
    @SerializedName("success")
    var success: Boolean? = null
        private set

    @SerializedName("customer_session_expired")
    var customerSessionExpired: Boolean? = null
        private set

    @SerializedName("customer_logged_in")
    var customerLoggedIn: Boolean? = null
        private set

    @SerializedName("new_session_token")
    val newSessionToken: String? = null

    @SerializedName("customer_msg")
    var customerMsg: String? = null
        private set

    @SerializedName("customer_new_quote_id")
    var customerNewQuoteId: String? = null
        private set

    @SerializedName("msg")
    val msg: Msg? = null

}
