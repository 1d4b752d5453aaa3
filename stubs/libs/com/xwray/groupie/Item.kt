// Stand-in for the unserved Groupie library: one list row, bound into a view inflated from getLayout().
package com.xwray.groupie

abstract class Item<VH : GroupieViewHolder> : Group {
    internal var groupObserver: GroupObserver? = null

    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    open fun isSameAs(other: Item<*>): Boolean = this === other

    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    fun notifyChanged() {
        groupObserver?.invoke(listOf(this))
    }

    override val itemCount: Int get() = 1

    override fun getItem(position: Int): Item<*> = this
}
