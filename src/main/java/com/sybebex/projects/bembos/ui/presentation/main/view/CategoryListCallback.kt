/*
 * Lets the hosting screen receive list errors and open categories that use a promotion layout.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

interface CategoryListCallback {
    fun propagateError(error: String?)
    fun openCategoryPromotion(category: CategoryEntity)
}
