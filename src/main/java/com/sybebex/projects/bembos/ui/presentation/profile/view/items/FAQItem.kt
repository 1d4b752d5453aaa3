/*
 * Draws one Faq as a list row by binding its question and answer, treated as HTML, into a title
 * and a description text view.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.config.Faq
import com.sybebex.projects.bembos.databinding.ItemFaqBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class FAQItem(
    val item: Faq
) : ItemGroupie<Faq>(R.layout.item_faq, item) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        with(ItemFaqBinding.bind(viewHolder.itemView)) {
            val context = viewHolder.itemView.context
            // A null question or answer becomes an empty string instead of failing.
            // StringFormatHelper.fromHtml turns any markup in the stored text into styled text.
            titleTV.text =
                StringFormatHelper.fromHtml(item.question ?: "")
            descriptionTV.text =
                StringFormatHelper.fromHtml(item.answer ?: "")
        }
    }
}
