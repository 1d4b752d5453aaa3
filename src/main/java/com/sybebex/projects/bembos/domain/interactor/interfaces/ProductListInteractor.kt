/*
 * Declares fetching categories as CategoryEntity objects for a callback, with a cancel() entry
 * point alongside execute.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface ProductListInteractor {
    interface Callback : BaseCallback{
        fun onSuccessProductList(categoriesEntityList:List<CategoryEntity>)
    }
    fun cancel()
    fun execute(callback: Callback)
}
