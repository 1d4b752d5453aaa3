/*
 * Shows push notification entities as swipeable cards, each with a title, a message and an
 * optional image, and passes card taps with their position to an optional click handler. Binding
 * reads the row from dataSet by position and falls back to the app name when a notification has no
 * title. It loads the image with Glide, using the shared GlideHelper options and a cross-fade. As
 * in the plain notification adapter, rows can be swiped but never dragged.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.adapters

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper

class PushNotificationSwipeAdapter(
    dataSet: List<PushNotificationEntity> = emptyList(),
    var clickHandler: ((PushNotificationEntity, Int) -> Unit)?=null
) : DragDropSwipeAdapter<PushNotificationEntity, PushNotificationSwipeAdapter.NotificationHolder>(dataSet) {

    /**
     * Adds the image view to the card fields, so binding can load or clear a picture for each row.
     */
    class NotificationHolder(itemView: View) : ViewHolder(itemView) {
        var contentMCV: MaterialCardView = itemView.findViewById(R.id.contentMCV)
        var title: TextView = itemView.findViewById(R.id.txtTitleNotification)
        var description: TextView = itemView.findViewById(R.id.txtDescriptionNotification)
        var notificationImageIV: ImageView = itemView.findViewById(R.id.notificationImageIV)
    }

    override fun getViewHolder(itemView: View) = NotificationHolder(itemView)

    override fun onBindViewHolder(
        item: PushNotificationEntity, viewHolder: NotificationHolder, position: Int
    ) {
        val context : Context = viewHolder.itemView.context
        if (dataSet.isEmpty()) return
        val notification = dataSet[position]

        // A null title is replaced by the app_name string, while the message is shown as it is.
        viewHolder.title.text = notification.title ?: context.getString(R.string.app_name)
        viewHolder.description.text = notification.message

        Log.v(
            "Notification",
            "onBindViewHolder: position: $position - notification.id: ${notification.id} - notification.readed: ${notification.readed}")
        // Only an image value that is neither null nor empty starts a Glide load; either of those
        // cases goes to the else branch.
        if (notification.image != null && notification.image != "") {
            Glide
                .with(context)
                .load(notification.image.toString())
                .apply(GlideHelper.getRequestOptions())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.notificationImageIV)
        } else {
            // A recycled holder keeps whatever image or pending request it last had, so clearing
            // the Glide request and the drawable stops an earlier row's picture from appearing on
            // a row without an image.
            Glide.with(context).clear(viewHolder.notificationImageIV)
            viewHolder.notificationImageIV.setImageDrawable(null)
        }

        // The position handed to the handler is the one captured at bind time, while clickHandler
        // itself is read when the card is tapped.
        viewHolder.contentMCV.setOnClickListener {
            Log.v("Notification", "clickHandler is null: ${(clickHandler==null)}")
            clickHandler?.invoke(notification, position)
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun getViewToTouchToStartDraggingItem(
        item: PushNotificationEntity, viewHolder: NotificationHolder, position: Int
    ): View {
        return viewHolder.itemView
    }

    /**
     * Returning false for every row disables dragging, while canBeSwiped below allows every row to
     * be swiped.
     */
    override fun canBeDragged(
        item: PushNotificationEntity, viewHolder: NotificationHolder, position: Int
    ): Boolean {
        return false
    }

    override fun canBeSwiped(
        item: PushNotificationEntity, viewHolder: NotificationHolder, position: Int
    ): Boolean {
        return true
    }


}
