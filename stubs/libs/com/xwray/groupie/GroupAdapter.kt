// Stand-in for the unserved Groupie library: a RecyclerView adapter over groups; view type = item layout, rows diffed with isSameAs/hasSameContentAs.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val groups = ArrayList<Group>()
    private var rows: List<Item<*>> = emptyList()
    private val observer: GroupObserver = { refresh(it) }

    var spanCount = 1

    val groupCount: Int get() = groups.size

    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            rows.getOrNull(position)?.getSpanSize(spanCount, position) ?: spanCount
    }

    fun add(group: Group) {
        groups.add(group.observedBy(observer))
        refresh()
    }

    fun addAll(groups: Collection<Group>) {
        groups.forEach { this.groups.add(it.observedBy(observer)) }
        refresh()
    }

    fun update(groups: Collection<Group>) {
        this.groups.forEach { it.observedBy(null) }
        this.groups.clear()
        addAll(groups)
    }

    fun clear() {
        groups.forEach { it.observedBy(null) }
        groups.clear()
        refresh()
    }

    fun getItem(position: Int): Item<*> = rows[position]

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].getLayout()

    /**
     * Unlike Groupie, where each item creates its own view holder, this stub gives every row the
     * Kotlin extensions view holder and casts it to VH.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        ) as VH

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (rows[position] as Item<VH>).bind(holder, position)
    }

    private fun refresh(rebind: List<Item<*>> = emptyList()) {
        val old = rows
        val new = groups.flatMap { it.items() }
        rows = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = new[n].getLayout() == old[o].getLayout() && new[n].isSameAs(old[o])
            override fun areContentsTheSame(o: Int, n: Int) = new[n].hasSameContentAs(old[o])
        }).dispatchUpdatesTo(this)
        rebind.forEach { item -> new.indexOf(item).takeIf { it >= 0 }?.let { notifyItemChanged(it) } }
    }
}
