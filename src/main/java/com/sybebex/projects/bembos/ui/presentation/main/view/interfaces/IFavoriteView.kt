/*
 * Contract that a favorites view implements: three success callbacks and three favorite
 * operations, two of them keyed by a product id string.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.interfaces

import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IFavoriteView : BaseView {
    fun onSuccessFavoriteList(list: ArrayList<Int>)
    fun onSuccessFavoriteAdd()
    fun onSuccessFavoriteRemove()
    fun onFavoriteList()
    fun onFavoriteadd(product_id: String)
    fun onFavoriteDelete(product_id: String)
}
