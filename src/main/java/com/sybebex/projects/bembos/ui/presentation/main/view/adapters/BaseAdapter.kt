/*
 * A generic RecyclerView adapter base that keeps its items in a private mutable copy. Assigning
 * dataSet replaces that copy. If a subclass returns a DiffUtil callback from createDiffUtil, only
 * the computed changes are sent; otherwise the whole list is refreshed. addItem, insertItem and
 * removeItem edit the copy and report a single-item change.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseDiffCallback

abstract class BaseAdapter<T, U : BaseAdapter.ViewHolder>(dataSet: List<T> = emptyList()) :
    RecyclerView.Adapter<U>() {

    abstract class ViewHolder(layout: View) : RecyclerView.ViewHolder(layout)

    private var mutableDataSet = dataSet.toMutableList()

    var dataSet: List<T>
        get() = mutableDataSet
        set(value) {
            // The callback is built before the field is replaced, so the diff compares the old
            // list with the new one.
            val diffUtil = createDiffUtil(oldList = mutableDataSet, newList = value)
            mutableDataSet = value.toMutableList()
            if (diffUtil != null) {
                DiffUtil.calculateDiff(diffUtil).dispatchUpdatesTo(this)
            } else {
                notifyDataSetChanged()
            }
        }

    protected open fun createDiffUtil(oldList: List<T>, newList: List<T>): BaseDiffCallback<T>? = null

    fun addItem(item: T) {
        mutableDataSet.add(item)
        notifyItemInserted(mutableDataSet.lastIndex)
    }

    fun insertItem(position: Int, item: T) {
        mutableDataSet.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(position: Int) {
        mutableDataSet.removeAt(position)
        notifyItemRemoved(position)
    }
}
