/*
 * Binds each notification's title and description to a swipe-notification card and always shows
 * the default product image. Tapping the card redirects to a product or category through
 * RedirectHelper when ValidatorHelper reports a shipping method; otherwise it opens the
 * shipping-method dialog. The parent layout's click listener and both touch listeners only write
 * log lines.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.models.data.NotificationData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper

/**
 * The list is held by reference, and getItemCount and onBindViewHolder read it directly. A
 * replaced or changed list therefore appears only after the adapter is notified.
 */
class NotificationAdapter(
    var context: Context,
    var arrayList: List<NotificationData>
) : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    /**
     * Looks up each row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class NotificationHolder(v : View) : RecyclerView.ViewHolder(v){
        var contentMCV = v.findViewById<MaterialCardView>(R.id.contentMCV)
        var image = v.findViewById<ImageView>(R.id.imgNotification)
        var title = v.findViewById<TextView>(R.id.txtTitleNotification)
        var description = v.findViewById<TextView>(R.id.txtDescriptionNotification)
        var parent = v.findViewById<RelativeLayout>(R.id.parent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        val v= LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_notification,parent,false)
        return NotificationHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val data = arrayList[position]

        holder.title.text = data.title
        holder.description.text = data.description

        holder.image.setImageResource(R.drawable.img_product_default)

        // The listener captures this position's data, so rebinding a recycled row replaces it with
        // the new item's redirect target.
        holder.contentMCV.setOnClickListener {
            Log.v("Notification", "Click: ${data.redirectionType}")
            if(ValidatorHelper.hasShippingMethod()) {
                // Only the string values "product" and "category" redirect, passing productId or
                // categoryId respectively; any other redirection type does nothing.
                when (data.redirectionType.toString()) {
                    "product" -> {
                        RedirectHelper.redirectTo(context, data.redirectionType.toString(), data.productId.toString())
                    }

                    "category" -> {
                        RedirectHelper.redirectTo(context, data.redirectionType.toString(), data.categoryId.toString())
                    }
                }
            }else{
                // The context must be an AppCompatActivity here, since the dialog helper is given
                // one.
                RedirectHelper.showShippingMethodDialog(context as AppCompatActivity)
            }
        }

        // Returning false leaves the event unconsumed, so the card's click listener still fires;
        // this listener only logs a release while the card has no focus.
        holder.contentMCV.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_UP && !v.hasFocus()) {
                Log.v("Notification", "Touch: ${data.redirectionType}")
            }
            false
        }

        // Clicks on the parent layout are only logged and never redirect.
        holder.parent.setOnClickListener {
            Log.v("Notification", "Click parent: ${data.redirectionType}")
        }

        holder.parent.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_UP && !v.hasFocus()) {
                Log.v("Notification", "Touch parent: ${data.redirectionType}")
            }
            false
        }
    }
}
