/*
 * Callback contract for screens to show errors, loading state and session problems.
 */
package com.sybebex.projects.bembos.ui.presentation

interface BaseView {
    fun onError(error: String)
    fun onLoader(show: Boolean)
    fun onNetworkError()
    fun onTokenExpires()
}
