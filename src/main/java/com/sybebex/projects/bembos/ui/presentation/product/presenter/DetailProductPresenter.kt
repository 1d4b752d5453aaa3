/*
 * Presenter contract for the product detail view: on top of BasePresenter binding, it adds a
 * product JSON to the cart and checks availability by product id.
 */
package com.sybebex.projects.bembos.ui.presentation.product.presenter

import com.google.gson.JsonObject
import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.product.view.interfaces.IDetailProductView

interface DetailProductPresenter : BasePresenter<IDetailProductView> {
    fun cartProductAdd(productJson: JsonObject)
    fun productAvailability(product_id:String)
}
