/*
 * Groupie list row that shows an error message and, when its retry button is tapped, logs the tap
 * and passes the position captured at bind time to doTap from ItemGroupie; errorMessage is both
 * the shown text and the value given to ItemGroupie.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.items

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.ItemListErrorBinding
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

class ErrorItem(val errorMessage: String):
  ItemGroupie<String>(R.layout.item_list_error, errorMessage) {

  override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    val binding = ItemListErrorBinding.bind(viewHolder.itemView)
    binding.apply {
      titleTV.text = errorMessage
      retryBTN.setOnClickListener {
        Timber.tag("Category").v("ErrorItem")
        doTap(position)
      }
    }
  }
}
