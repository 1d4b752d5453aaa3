/*
 * Declares the callbacks a product detail view implements on top of BaseView: one receives the
 * available selection options, and three signal availability and card product add events.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.interfaces

import com.sybebex.projects.bembos.data.models.data.SelectionOption
import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IDetailProductView : BaseView {

    /************************************** AVAILABILITY VIEW **********************/
    fun onSuccessAvailability(selections: List<SelectionOption>)

    fun onProductAvailability()

    fun onCardProductAdd()

    fun onSuccessCardProductAdd()
}
