/*
 * Presenter contract for IHomeView, adding a single call that requests the product list.
 */
package com.sybebex.projects.bembos.ui.presentation.main.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.main.view.interfaces.IHomeView

interface HomePresenter: BasePresenter<IHomeView> {

    fun productList()
}
