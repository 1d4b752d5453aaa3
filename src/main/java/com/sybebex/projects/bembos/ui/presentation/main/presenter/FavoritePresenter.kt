/*
 * Presenter contract for IFavoriteView: list the favorites, and add or delete one by its product
 * id string.
 */
package com.sybebex.projects.bembos.ui.presentation.main.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.main.view.interfaces.IFavoriteView

interface FavoritePresenter: BasePresenter<IFavoriteView> {

    fun favoriteList()
    fun favoirteDelete(product_id: String)
    fun favoriteAdd(product_id: String)
}
