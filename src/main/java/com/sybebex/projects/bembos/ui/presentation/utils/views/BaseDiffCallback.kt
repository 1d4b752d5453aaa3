package com.sybebex.projects.bembos.ui.presentation.utils.views

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback over two lists; subclasses say when items and their contents are the same.
 */
abstract class BaseDiffCallback<T>(protected val oldList: List<T>, protected val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
}
