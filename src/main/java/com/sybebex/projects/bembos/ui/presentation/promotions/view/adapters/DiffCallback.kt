package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import androidx.recyclerview.widget.DiffUtil
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

class DiffCallback : DiffUtil.ItemCallback<ProductEntity>() {

    override fun areItemsTheSame(
        oldItem: ProductEntity,
        newItem: ProductEntity
    ): Boolean {
        return oldItem.entityId == newItem.entityId
    }

    override fun areContentsTheSame(
        oldItem: ProductEntity,
        newItem: ProductEntity
    ): Boolean {
        // Contents count as equal only when the whole product matches, so field changes on the
        // same product trigger a rebind.
        return oldItem == newItem
    }
}
