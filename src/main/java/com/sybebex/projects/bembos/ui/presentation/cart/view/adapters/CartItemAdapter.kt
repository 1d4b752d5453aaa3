/*
 * Binds cart lines into RecyclerView rows that show the price, the quantity with the name, an
 * availability label and a nested list of bundle selections. Tapping a row's remove button builds
 * a JSON removal request holding the cart id and one product with its bundle options. It passes
 * that request, with the row position and the name, to the listener set through
 * setOnClickItemListener. All nested selection lists share one recycled view pool. Free lines,
 * whose formatted price is "0.00", show GRATIS and cannot be removed.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.cart.models.ItemCart
import com.sybebex.projects.bembos.ui.presentation.cart.models.SelectionOptionCart
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.BaseAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import timber.log.Timber

class CartItemAdapter(dataSet: List<ItemCart> = emptyList()) :
    BaseAdapter<ItemCart, CartItemAdapter.ItemHolder>(dataSet) {

    /**
     * Null until setOnClickItemListener runs, so remove taps before then build the JSON but notify
     * nobody.
     */
    private var mOnClickItemListener: OnClickItemListener? = null
    /**
     * Shared by every row's nested selection list so that selection views can be reused across
     * rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_product, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = dataSet[position]
        // Formatted once and reused: a value of exactly "0.00" both swaps in the GRATIS label and
        // hides the remove button below.
        val priceTotal = ProductDetailHelper.convertMoneyString("${item.priceTotal}")
        holder.priceTV.text = if (priceTotal == "0.00") "GRATIS" else "S/ $priceTotal"
        holder.descriptionTV.text = item.description

        holder.txtQtyProductname.text = "${item.qty} ${item.name}"
        // INVISIBLE keeps the button's space in the row. Both branches set visibility and
        // clickability because a recycled holder still carries the previous row's state.
        if (priceTotal == "0.00") {
            holder.removeProductIB.visibility = View.INVISIBLE
            holder.removeProductIB.isClickable = false
        } else {
            holder.removeProductIB.visibility = View.VISIBLE
            holder.removeProductIB.isClickable = true
        }
        Timber.tag("CART_AVAILABILITY").v("${item.availability}")
        // Any text other than "true", ignoring case, shows the unavailable label, and a null
        // availability throws here.
        if(!item.availability!!.toBoolean()){
            holder.itemAvailabilityTV.visibility = View.VISIBLE
        } else {
            holder.itemAvailabilityTV.visibility = View.GONE
        }
        // The listener captures this bind's position, so the index it reports is the one from bind
        // time, not one updated after later inserts or removals.
        holder.removeProductIB.setOnClickListener {
            //response json
            val cartJson = JsonObject()
            val cartId = PreferencesUtil.getCartId()
            val productId = "${item.productId}"
            val qty = item.qty
            //add json to array products
            val productJson = JsonObject()
            productJson.addProperty("product_id", productId)
            productJson.addProperty("item_id", item.itemId)
            productJson.addProperty("qty", qty)
            val jsonOption = JsonObject()
            // Bundles send the chosen selection ids for each option, while any other type sends
            // explicit JSON nulls for both bundle fields.
            if (item.productType.toString() == "bundle"){
                if (item.options?.isNotEmpty() == true) {
                    item.options?.let { itemOption ->
                        itemOption.forEach {
                            // one array per option, holding only that option's selections
                            val array = JsonArray()
                            val bundleTypeOption = it.type
                            val selection = it.selections
                            // Options without selections add no key to bundle_option.
                            if (selection?.isNotEmpty() == true){
                                // Single-choice options keep only the last selection's id, and
                                // multi-choice options collect every id into the array. For
                                // example, radio option 5 with selections 11 and 12 gives "5":
                                // "12", and checkbox option 6 with 21 and 22 gives "6":
                                // ["21","22"]. Unknown types add an empty array.
                                var selectionId = "-1"
                                var lastSelection = false
                                selection.forEach { option ->
                                        when (bundleTypeOption) {
                                            "select",
                                                "radio" -> {
                                                    lastSelection = true
                                                    selectionId =
                                                        option.selection_id.toString()
                                                }
                                            "checkbox",
                                                "multi" -> {
                                                    array.add(option.selection_id.toString())
                                                }
                                            else -> {

                                            }
                                        }
                                }
                                if (lastSelection){
                                    if (selectionId != "-1")
                                        jsonOption.addProperty(it.option_id.toString(),
                                            selectionId)
                                }
                                else
                                    jsonOption.add("${it.option_id}", array)
                            }
                        }
                    }
                }
                // An empty object is still sent when a bundle has no options.
                productJson.add("bundle_option", jsonOption)
            }
            else{
                productJson.add("bundle_option", JsonNull.INSTANCE)
                productJson.add("bundle_option_qty", JsonNull.INSTANCE)
            }
            // The resulting shape is {"cart_id": …, "products": [{"product_id", "item_id", "qty",
            // "bundle_option", …}]}, with exactly one product.
            val arrayProducts = JsonArray()
            arrayProducts.add(productJson)
            cartJson.addProperty("cart_id", cartId)
            cartJson.add("products", arrayProducts)
            mOnClickItemListener?.onProducRemove(position, item.name.toString(), cartJson)
        }

        // Flattens the selections of every option into one list, in option order, for the nested
        // SelectionAdapter.
        if (!item.options.isNullOrEmpty()) {
            Timber.tag("CartHelper").v("CarItem:  ${item.name}: ${item.options!!.size}")
            val layoutManager = LinearLayoutManager(holder.recyclerView.context, RecyclerView.VERTICAL, false)
            val option = (arrayListOf<SelectionOptionCart>())
            item.options!!.forEach {
                if (!it.selections.isNullOrEmpty()){
                    it.selections!!.forEach { selection ->
                            option.add(selection)
                    }
                }
            }
            holder.recyclerView.apply {
                this.layoutManager = layoutManager
                this.adapter = SelectionAdapter(option.toList())
                setRecycledViewPool(viewPool)
            }
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous row's
            // selections.
            holder.recyclerView.adapter = null
        }
    }

    fun setOnClickItemListener(listener: OnClickItemListener){
        mOnClickItemListener  = listener
    }
    class ItemHolder(itemView: View) : BaseAdapter.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerViewProductOption)
        var txtQtyProductname = itemView.findViewById<TextView>(R.id.txtQtyProductname)
        var descriptionTV = itemView.findViewById<TextView>(R.id.descriptionTV)
        var priceTV = itemView.findViewById<TextView>(R.id.priceTV)
        var removeProductIB = itemView.findViewById<ImageButton>(R.id.removeProductIB)
        var itemAvailabilityTV = itemView.findViewById<TextView>(R.id.itemAvailabilityTV)
    }

    /**
     * Returns null for any index at or past the end, while a negative index goes straight to the
     * list lookup.
     */
    fun getItem(index: Int): ItemCart?{
        if (index < dataSet.size){
            return dataSet[index]
        }
        else
            return null
    }

    /**
     * Receives the row position, the product name and the prepared removal JSON. The adapter
     * itself makes no request.
     */
    interface OnClickItemListener{
        fun onProducRemove(position: Int, productName: String, productJson: JsonObject)
    }
}
