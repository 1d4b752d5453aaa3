/*
 * Contract for a home view: onSuccessProductList delivers CategoryEntity items, and onProductList
 * takes no arguments.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IHomeView : BaseView {
    fun onSuccessProductList(list: List<CategoryEntity>)
    fun onProductList()
  }
