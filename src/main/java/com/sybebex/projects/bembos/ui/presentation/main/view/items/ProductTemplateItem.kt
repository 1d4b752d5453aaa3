/*
 * Placeholder grid cell that inflates item_product_template with the fixed value 0 and binds no
 * data.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

class ProductTemplateItem :
  ItemGroupie<Int>(R.layout.item_product_template, 0) {

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {

  }

  /**
   * Takes half the grid's spans, so 4 spans give 2; integer division makes 3 spans give 1.
   */
  override fun getSpanSize(spanCount: Int, position: Int): Int {
    return spanCount / 2
  }
}
