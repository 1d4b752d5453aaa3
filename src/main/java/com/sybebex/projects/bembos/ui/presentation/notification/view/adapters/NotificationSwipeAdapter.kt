/*
 * Lists notification entities as swipeable cards in a DragDropSwipe RecyclerView, binding each
 * card's title and description and reporting card taps to an optional click handler. Rows can be
 * swiped but not dragged. The whole item view is returned as the drag handle the library asks for.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.adapters

import android.util.Log
import android.view.View
import android.widget.TextView
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity

class NotificationSwipeAdapter(
    dataSet: List<NotificationEntity> = emptyList(),
    var clickHandler: ((NotificationEntity) -> Unit)?=null
) :
    DragDropSwipeAdapter<NotificationEntity, NotificationSwipeAdapter.NotificationHolder>(dataSet) {

    /**
     * Looks up the card and both text views once per holder, so binding only sets their values.
     */
    class NotificationHolder(itemView: View) : DragDropSwipeAdapter.ViewHolder(itemView) {
        var contentMCV: MaterialCardView = itemView.findViewById(R.id.contentMCV)
        var title: TextView = itemView.findViewById(R.id.txtTitleNotification)
        var description: TextView = itemView.findViewById(R.id.txtDescriptionNotification)
    }

    override fun getViewHolder(itemView: View) = NotificationHolder(itemView)

    override fun onBindViewHolder(
        item: NotificationEntity, viewHolder: NotificationHolder, position: Int
    ) {
        val context = viewHolder.itemView.context
        // Guards the index lookup below, which reads the row from dataSet by position rather than
        // using the item parameter.
        if (dataSet.isEmpty()) return
        val notification = dataSet[position]

        viewHolder.title.text = notification.title
        viewHolder.description.text = notification.description

        // The listener reads clickHandler when the card is tapped, not when it is bound, so a
        // handler assigned after binding still receives the tapped entity; with no handler, the
        // tap is only logged.
        viewHolder.contentMCV.setOnClickListener {
            Log.v("Notification", "Click: "+notification.redirectionType)
            Log.v("Notification", "clickHandler is null: "+(clickHandler==null))
            clickHandler?.invoke(notification)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun getViewToTouchToStartDraggingItem(
        item: NotificationEntity, viewHolder: NotificationHolder, position: Int
    ): View {
        return viewHolder.itemView
    }

    /**
     * Dragging is off for every row; the drag-handle view above is returned only to satisfy the
     * adapter's abstract method.
     */
    override fun canBeDragged(
        item: NotificationEntity, viewHolder: NotificationHolder, position: Int
    ): Boolean {
        return false
    }

    override fun canBeSwiped(
        item: NotificationEntity, viewHolder: NotificationHolder, position: Int
    ): Boolean {
        return true
    }
}
