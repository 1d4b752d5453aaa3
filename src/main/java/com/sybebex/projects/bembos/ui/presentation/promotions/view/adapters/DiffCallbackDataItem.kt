/*
 * Lets DiffUtil match DataItem rows by id, then redraw a matched row only when the old and new
 * items are not equal.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

import androidx.recyclerview.widget.DiffUtil

class DiffCallbackDataItem : DiffUtil.ItemCallback<DataItem>() {

    override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
        return oldItem == newItem
    }
}
