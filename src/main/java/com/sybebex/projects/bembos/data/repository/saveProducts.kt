/*
 * Builds a suspend block, without running it, that replaces one category's cached products in
 * Room; the caller must launch it in a coroutine scope.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Rows are deleted first and then inserted, so cached products missing from list are dropped, and
 * an empty list simply clears the category.
 */
internal fun saveProductsTask(
    list: List<ProductEntity>,
    categoryId: Int,
    db: AppRoomDatabase
): suspend CoroutineScope.() -> Unit = {
    Timber.tag("product").v("repository saveProducts list: ${list.size} - categoryId: $categoryId")
    db.productDAO().deleteByCategory(categoryId)
    db.productDAO().insert(list)
}
