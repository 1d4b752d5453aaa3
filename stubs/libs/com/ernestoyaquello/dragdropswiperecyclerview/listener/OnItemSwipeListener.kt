// Stand-in for the unserved DragDropSwipeRecyclerView library: told when a row is swiped away.
package com.ernestoyaquello.dragdropswiperecyclerview.listener

interface OnItemSwipeListener<T> {
    enum class SwipeDirection { RIGHT_TO_LEFT, LEFT_TO_RIGHT }

    /** Return true to keep the row; false lets the list remove it. */
    fun onItemSwiped(position: Int, direction: SwipeDirection, item: T): Boolean
}
