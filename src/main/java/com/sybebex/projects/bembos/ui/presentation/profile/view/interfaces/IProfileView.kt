/*
 * Declares view callbacks, on top of BaseView, for loading and updating customer information.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IProfileView : BaseView {
    fun onSuccessCustomerInfo()
    fun onSuccessCustomerUpdate()
    fun onCustomerInfo()
    fun onCustomerUpdate()
}
