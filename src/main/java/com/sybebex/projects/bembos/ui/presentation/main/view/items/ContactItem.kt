/*
 * Groupie row that shows a ContactEntity's name and phone in one text view and forwards taps on
 * its card to ItemGroupie's doTap with the bound position.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.databinding.ItemContactBinding
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ContactItem(val item: ContactEntity) : ItemGroupie<ContactEntity>(R.layout.item_contact, item) {

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemContactBinding.bind(viewHolder.itemView)

        // Name and phone are joined by one space; a null value would print as "null" in the string
        // template.
        binding.iContactTV.text = "${item.name} ${item.phone}"
        binding.iContentMCV.setOnClickListener {
            doTap(position)
        }
    }
}
