/*
 * Groupie row that inflates item_category_template with a fixed data value of 0 and binds nothing,
 * so the layout appears as declared.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class CategoryTemplateItem() :
    ItemGroupie<Int>(R.layout.item_category_template, 0) {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

    }

}
