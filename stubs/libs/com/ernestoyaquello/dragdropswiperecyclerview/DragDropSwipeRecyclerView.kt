// Stand-in for the unserved DragDropSwipeRecyclerView library: a RecyclerView whose rows (layout from its item_layout attribute) can be swiped away.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener

class DragDropSwipeRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    enum class ListOrientation {
        GRID_LIST_WITH_HORIZONTAL_SWIPING;

        enum class DirectionFlag(internal val flag: Int) { LEFT(ItemTouchHelper.LEFT), RIGHT(ItemTouchHelper.RIGHT) }
    }

    /** The row layout, read from the layout's item_layout attribute (declared by the app). */
    internal val itemLayoutId: Int = attrs?.let { a ->
        (0 until a.attributeCount).firstOrNull { a.getAttributeName(it) == "item_layout" }?.let { a.getAttributeResourceValue(it, 0) }
    } ?: 0

    var orientation: ListOrientation? = ListOrientation.GRID_LIST_WITH_HORIZONTAL_SWIPING
    var swipeListener: OnItemSwipeListener<*>? = null
    internal var swipeFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    fun enableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        swipeFlags = swipeFlags or direction.flag
    }

    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        swipeFlags = swipeFlags and direction.flag.inv()
    }
}
