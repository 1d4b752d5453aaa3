/*
 * Extension on ProductRepository that reads a sub-category's products from the Room database on
 * the IO dispatcher and hands back LiveData.
 */
package com.sybebex.projects.bembos.data.repository

import androidx.lifecycle.LiveData
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProductRepository.getProductBySubCategory(category: Int?): LiveData<List<ProductEntity>> {
    return withContext(Dispatchers.IO) {
        category?.let {
            val list = db.productDAO().getBySubCategory(category)
            list?.let {
                return@withContext list
            }
        }
        // Reached when category is null or getBySubCategory returns null, falling back to
        // getBySubCategoryNull.
        return@withContext db.productDAO().getBySubCategoryNull()
    }
}
