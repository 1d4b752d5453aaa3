/*
 * Groupie row that hosts a horizontal RecyclerView driven by an adapter passed in from outside, so
 * the carousel's items are managed by that adapter rather than by this row.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import androidx.recyclerview.widget.LinearLayoutManager

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ItemCarouselBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

class CarouselItem(private val carouselAdapter: GroupieAdapter) : Item() {

    override fun getLayout(): Int = R.layout.item_carousel

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        val binding = ItemCarouselBinding.bind(viewHolder.itemView)
        val carouselRv = binding.recyclerView

        carouselRv.apply {
            // Each bind sets a fresh horizontal layout manager but reuses the same adapter
            // instance.
            layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = carouselAdapter
        }

    }

}
