/*
 * Failure callbacks shared by interactor callback interfaces: message, token expiry, timeout,
 * network.
 */
package com.sybebex.projects.bembos.domain.interactor

interface BaseCallback {
    fun onError(error: String)

    fun onTokenExpires()

    fun onTimeoutError()

    fun onNetworkError()
}
