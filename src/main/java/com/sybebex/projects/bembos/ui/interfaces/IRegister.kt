/*
 * Extends IBase with two argument-free callbacks, onCustomerCreate and onSendFcm.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IRegister : IBase {
    fun onCustomerCreate()
    fun onSendFcm()
}
