/*
 * Shows suggested products in a RecyclerView, one row per list entry, with the title, a price
 * prefixed by "S/ " and the default product image. The list is read directly on each bind and
 * count call, so changes to it appear only after the caller notifies the adapter.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.cart.models.Suggested

class SuggestedAdapter(var context: Context,
                                var arrayList: ArrayList<Suggested> ):
    RecyclerView.Adapter<SuggestedAdapter.SuggestedHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestedHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_suggested, parent, false)
        return SuggestedHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: SuggestedHolder, position: Int) {

        // The price is printed as stored, without the money formatting the cart adapters apply.
        val mObject = arrayList[position]
        // default image instead of the product image
        holder.product_name.text = mObject.title
        holder.product_price.text = "S/ ${mObject.price}"
        holder.image.setImageResource(R.drawable.img_product_default)
    }

    /**
     * Looks up the three views once per holder, so each bind only sets their contents.
     */
    class SuggestedHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var image = itemView.findViewById<ImageView>(R.id.imgSuggested)
        var product_name = itemView.findViewById<TextView>(R.id.txtSuggestedName)
        var product_price = itemView.findViewById<TextView>(R.id.txtSuggestedPrice)
    }
}
