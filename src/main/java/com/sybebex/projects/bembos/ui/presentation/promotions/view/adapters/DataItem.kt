/*
 * Models the rows of a promotions list as a closed set of products, category headers and plain
 * named headers, and each row carries a Long id.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SubcategoryPromoType

sealed class DataItem {
    data class ProductItem(
        val product: ProductEntity,
        val index: Int,
        val subcategoryName: String?,
        val type: SubcategoryPromoType = SubcategoryPromoType.None
    ) : DataItem() {
        override val id = product.entityId.toLong()
    }

    data class Header(
        val category: CategoryEntity,
        val type: SubcategoryPromoType = SubcategoryPromoType.None
    ) : DataItem() {
        /**
         * The category id is negated so that header ids stay apart from product ids whenever both
         * are positive. For example, category 5 gets id -5.
         */
        override val id = -category.id.toLong()
    }

    data class SimpleHeader(
        val index: Int,
        val name: String,
        val applyLeftMargin: Boolean = false
    ) : DataItem() {
        /**
         * The index is negated in the same way, so index 3 gives id -3.
         */
        override val id = (-index).toLong()
    }

    abstract val id: Long
}
