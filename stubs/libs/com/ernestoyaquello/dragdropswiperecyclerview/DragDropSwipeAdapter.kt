// Stand-in for the unserved DragDropSwipeRecyclerView library: an adapter over a list of items whose rows can be swiped out (no dragging).
package com.ernestoyaquello.dragdropswiperecyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder>(dataSet: List<T> = emptyList()) :
    RecyclerView.Adapter<U>() {
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var items = dataSet.toMutableList()
    private var list: DragDropSwipeRecyclerView? = null

    var dataSet: List<T>
        get() = items
        set(value) {
            items = value.toMutableList()
            notifyDataSetChanged()
        }

    abstract fun getViewHolder(itemView: View): U

    abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    open fun canBeDragged(item: T, viewHolder: U, position: Int) = true

    open fun canBeSwiped(item: T, viewHolder: U, position: Int) = true

    override fun getItemCount() = items.size

    fun insertItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U =
        getViewHolder(LayoutInflater.from(parent.context).inflate(list?.itemLayoutId ?: 0, parent, false))

    override fun onBindViewHolder(holder: U, position: Int) = onBindViewHolder(items[position], holder, position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val view = recyclerView as? DragDropSwipeRecyclerView ?: return
        list = view
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            @Suppress("UNCHECKED_CAST")
            override fun getMovementFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int {
                val position = holder.bindingAdapterPosition
                val swipe = position in items.indices && canBeSwiped(items[position], holder as U, position)
                return makeMovementFlags(0, if (swipe) view.swipeFlags else 0)
            }

            // Rows never move in this stub: the drag flags are 0 and onMove refuses every move, so
            // canBeDragged and getViewToTouchToStartDraggingItem go unused. The library, by
            // contrast, lets rows be dragged to reorder them.
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

            @Suppress("UNCHECKED_CAST")
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                val position = holder.bindingAdapterPosition
                if (position !in items.indices) return
                val item = items[position]
                val way = if (direction == ItemTouchHelper.LEFT) OnItemSwipeListener.SwipeDirection.RIGHT_TO_LEFT
                else OnItemSwipeListener.SwipeDirection.LEFT_TO_RIGHT
                val keep = (view.swipeListener as OnItemSwipeListener<T>?)?.onItemSwiped(position, way, item) ?: false
                if (keep) notifyItemChanged(position) else {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
        }).attachToRecyclerView(view)
    }
}
