/*
 * Base view callbacks for starting a login and for reporting success.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.BaseView

interface ILoginView : BaseView {

    fun onLogin()

    fun onSuccessLogin()

}
