/*
 * A view contract for registration that adds register callbacks to the login view's.
 */
package com.sybebex.projects.bembos.ui.presentation.register.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.welcome.view.interfaces.ILoginView

interface IRegisterView : ILoginView{
  fun onRegister()
  fun onSuccessRegister()
}
