package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import timber.log.Timber

internal suspend fun ProductRepository.saveProducts(
    list: List<ProductEntity>,
    categoryId: Int
) {
    Timber.tag("product").v("repository saveProducts list: ${list.size} - categoryId: $categoryId")
    // Deleting first replaces the category's rows rather than adding to them; an empty list leaves
    // the category with no rows.
    db.productDAO().deleteByCategory(categoryId)
    db.productDAO().insert(list)
}
