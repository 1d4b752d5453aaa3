/*
 * Two argument-free profile callbacks, without the IBase loader or error hooks.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IProfile {
    fun onCustomerUpdate()
    fun onCustomerInfo()
}
