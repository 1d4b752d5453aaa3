/*
 * Binds a list of cart items to order summary rows in a RecyclerView. Each row shows quantity and
 * name, a formatted total price, and a thumbnail loaded through Glide. The list is read at bind
 * time, so an owner that replaces items must call a notify method for the rows to change.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.cart.models.ItemCart
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.rishabhharit.roundedimageview.RoundedImageView

class CheckoutDetailAdapter(var context: Context, var items: List<ItemCart>) :
    RecyclerView.Adapter<CheckoutDetailAdapter.CheckoutDetailHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutDetailHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_order_detail, parent, false)
        return CheckoutDetailHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CheckoutDetailHolder, position: Int) {
        val item = items[position]

        // The label is the quantity followed by the name, so qty 2 with a name X gives "2 X".
        holder.nameTV.text = item.qty.toString() + " " + item.name

        val priceTotal: String =
            ProductDetailHelper.convertMoneyString(item.priceTotal.toString())
        // A formatted total equal to exactly "0.00" is shown as GRATIS instead of a price. Any
        // other value gets the S/ prefix, so "12.50" shows as "S/ 12.50".
        holder.priceTV.text = if (priceTotal == "0.00") "GRATIS" else "S/ $priceTotal"

        //CARGAR IMAGEN PRINCIPAL
        if (item.thumbnail != "") {
            // Uses the Context given to the adapter rather than the parent's. The two drawables go
            // into GlideHelper's request options, and override(200) asks Glide for a 200 by 200
            // pixel decode.
            Glide.with(context)
                .load(item.thumbnail)
                .apply(GlideHelper.getRequestOptions(
                    R.drawable.placeholder_burguer,
                    R.drawable.img_product_default
                ).override(200))
                .into(holder.imageRIV)
        } else {
            // An empty thumbnail string skips Glide and sets the default image directly, replacing
            // whatever image a recycled row still held.
            holder.imageRIV.setImageResource(R.drawable.img_product_default)
        }
    }

    class CheckoutDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageRIV: RoundedImageView = itemView.findViewById(R.id.imageRIV)
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var priceTV: TextView = itemView.findViewById(R.id.priceTV)
    }

}
