/*
 * Looks up a category's name in the local database on the IO dispatcher, returning "-" when the id
 * is null or the entity or its name is missing.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuoteRepository.getCategoryName(categoryId: Int?): String {
    return withContext(Dispatchers.IO) {
        var name = "-"
        if (categoryId != null) {
            val category: CategoryEntity? = db.categoryDAO().get(categoryId)
            category?.name?.let { name = it }
        }
        name
    }
}
