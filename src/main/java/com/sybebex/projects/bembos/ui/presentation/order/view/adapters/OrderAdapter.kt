/*
 * Feeds a list of orders into a RecyclerView, inflating the item layout for each new holder and
 * filling in the order's number, date, total and status on each bind. Rows are read straight from
 * arrayList by position, so changes to that list need the usual adapter notifications before they
 * show.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.models.data.Order
import com.sybebex.projects.bembos.databinding.ItemOrderBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper

import timber.log.Timber

class OrderAdapter(
	var context: Context,
	var arrayList: ArrayList<Order>,
	var callback: OnOrderInteractionListener?
                  ): RecyclerView.Adapter<OrderAdapter.OrderHolder>()
{
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderAdapter.OrderHolder
	{
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order,parent,false)
		return OrderHolder(view)
	}
	
	override fun getItemCount(): Int
	{
		return arrayList.size
	}
	
	override fun onBindViewHolder(holder: OrderAdapter.OrderHolder, position: Int)
	{
		val order = arrayList[position]
		
		val binding = ItemOrderBinding.bind(holder.itemView)
		
		binding.txtIncrementId.text = "Pedido "+order.increment_id
		// created_at must be non-null here, because a null value makes the force-unwrap throw
		// during binding.
		binding.txtDate.text = StringFormatHelper.DATE.getFechaFormatoMMDDYYYY(order.created_at!!)
		Timber.tag("OrderAdapter").v("created_at: ${order.created_at}")
		
		// A null total and the literal text "null" both show as S/ 0.00, while any other value
		// goes through convertMoneyString.
		binding.txtTotal.text = StringBuilder().append("S/ ").append(if (order.base_grand_total != null && order.base_grand_total != "null") {
			ProductDetailHelper.convertMoneyString(order.base_grand_total)
		} else {
			"0.00"
		}).toString()
		
		// status must also be non-null here.
		binding.txtStatus.text = StringFormatHelper.DATE.formatOrderStatus(order.status!!)
		
		// The card is made non-clickable and non-focusable, so a row does not respond to taps.
		binding.contentMCV.isClickable = false
		binding.contentMCV.isFocusable = false
	}
	
	class OrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
	{
		init
		{
			ButterKnife.bind(this,itemView)
		}
	}
	
	interface OnOrderInteractionListener
	{
		fun onDetailClick(o: Order)
	}
}
