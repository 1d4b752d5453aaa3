/*
 * An adapter for ExpandableSelectionView that lists DocumentType entries and draws their header
 * and rows. The header shows the chosen names and changes its layout and colours depending on
 * isForCheckout. The error flag overrides the header colours and background. inflateHeaderView
 * keeps the header view, and onViewStateChanged records the last state. setDocumentError needs
 * both of these so it can redraw the header later without the selection view calling back.
 */
package com.sybebex.projects.bembos.ui.presentation.register.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ashraf007.expandableselectionview.adapter.ExpandableItemAdapter
import com.ashraf007.expandableselectionview.extension.inflate
import com.ashraf007.expandableselectionview.view.ExpandableSelectionView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.DocumentTypeHelper
import timber.log.Timber

open class DocumentTypeAdapter(val context: Context, private val isForCheckout: Boolean = false) : ExpandableItemAdapter {

  /**
   * Optional drawable overrides for the header arrow and row checkmark; when one is null, the
   * binding code uses a built-in default.
   */
  var collapsedStateResId: Int? = null
  var expandedStateResId: Int? = null
  var selectedStateResId: Int? = null
  /**
   * When true, the header text, hint and arrow are tinted red and the background uses the error
   * shapes.
   */
  private var hasError = false

  /**
   * The selection view passes positions and selected indices, and these index straight into this
   * list.
   */
  var items: List<DocumentType> = DocumentTypeHelper.documentTypes
  var hint: String = "Tipo de documento"

  var headerView: View? = null
  /**
   * The last state passed to onViewStateChanged, starting as Collapsed, so setDocumentError can
   * redraw with the current state.
   */
  private var state: ExpandableSelectionView.State = ExpandableSelectionView.State.Collapsed

  override fun inflateHeaderView(parent: ViewGroup): View {
    val layout = if (isForCheckout) {
      R.layout.item_header_select_view_checkout
    } else {
      R.layout.item_header_select_view
    }
    val view = parent.inflate(layout)
    // The hint is copied only at inflation, so changing hint afterwards does not update a header
    // that already exists.
    view.findViewById<TextView>(R.id.headerTV).hint = hint
    // Kept so setDocumentError can redraw the header outside the library's own callbacks.
    headerView = view
    return view
  }

  override fun inflateItemView(parent: ViewGroup): View {
    return parent.inflate(R.layout.item_custom_select_view)
  }

  override fun bindHeaderView(headerView: View, selectedIndices: List<Int>) {
    headerView.findViewById<TextView>(R.id.headerTV).let { textView ->
      val listIndicator = headerView.findViewById<ImageView>(R.id.listIndicatorIV)
      val textColor = if (isForCheckout) R.color.colorEditTextCheckout else R.color.black
      val arrowColor = if (isForCheckout) R.color.colorArrowDocumentType else R.color.colorPrimary
      // The error colour takes precedence over the checkout or default colour for the arrow, text
      // and hint alike.
      listIndicator.setColorFilter(ContextCompat.getColor(context, if (hasError) R.color.red else arrowColor), PorterDuff.Mode.SRC_IN)
      textView.setTextColor(ContextCompat.getColor(context, if (hasError) R.color.red else textColor))
      textView.setHintTextColor(ContextCompat.getColor(context, if (hasError) R.color.red else R.color.colorEditTextHint))
      // No selection clears the text so the hint shows; selected indices [0, 2] show items[0] and
      // items[2] names joined with ", ".
      if (selectedIndices.isEmpty()) textView.text = null
      else textView.text = selectedIndices.joinToString { items[it].name.toString() }
    }
  }

  fun setDocumentError(hasError: Boolean) {
    this.hasError = hasError
    // Refresh the header only once it has been inflated
    this.headerView?.let { onViewStateChanged(it, state) }
  }

  override fun bindItemView(itemView: View, position: Int, selected: Boolean) {
    itemView.findViewById<TextView>(R.id.itemNameTV).text = items[position].name
    val selectionIV = itemView.findViewById<ImageView>(R.id.selectionIV)
    // Falls back to the library's own selected drawable when no override is set.
    val selectedStateRes = selectedStateResId ?: com.ashraf007.expandableselectionview.R.drawable.ic_selected
    selectionIV.setImageResource(selectedStateRes)
    // GONE rather than INVISIBLE, so unselected rows take up no space for the checkmark.
    selectionIV.visibility = if (selected) View.VISIBLE else View.GONE
  }

  override fun getItemsCount(): Int = items.size

  fun getItem(index: Int) = items[index]

  fun getItemOrNull(index: Int) = items.getOrNull(index)

  fun getIndex(item: DocumentType) = items.indexOf(item)

  /**
   * Linear scan that returns the first position whose id matches, or -1 when none does, like
   * indexOf.
   */
  fun getIndex(id: Int): Int {
    items.forEachIndexed { index, documentType ->
      if (documentType.id == id) return index
    }
    return -1
  }

  override fun onViewStateChanged(
    headerView: View,
    state: ExpandableSelectionView.State
  ) {
    val listIndicator = headerView.findViewById<ImageView>(R.id.listIndicatorIV)
    headerView.findViewById<TextView>(R.id.headerTV).let { textView ->
      this.state = state
      Timber.tag("Checkout").v("onViewStateChanged: $hasError - state: $state")
      // Only the background differs between states; with no overrides set, both states use the
      // same arrow drawable.
      val icon = when (state) {
        ExpandableSelectionView.State.Expanded -> {
          headerView.setBackgroundResource(if (hasError) R.drawable.shape_selection_expanded2_error else R.drawable.shape_selection_expanded2_white)
          expandedStateResId ?: R.drawable.ic_collpased_arrow2
        }
        ExpandableSelectionView.State.Collapsed -> {
          headerView.setBackgroundResource(if (hasError) R.drawable.shape_selection_checkout_error else R.drawable.shape_selection_expanded2_white)
          collapsedStateResId ?: R.drawable.ic_collpased_arrow2
        }
      }
      listIndicator.setImageResource(icon)
      val textColor = if (isForCheckout) R.color.colorEditTextCheckout else R.color.black
      textView.setTextColor(ContextCompat.getColor(context, if (hasError) R.color.red else textColor))
      textView.setHintTextColor(ContextCompat.getColor(context, if (hasError) R.color.red else R.color.colorEditTextHint))
      val arrowColor = if (isForCheckout) R.color.colorArrowDocumentType else R.color.colorPrimary
      listIndicator.setColorFilter(ContextCompat.getColor(context, if (hasError) R.color.red else arrowColor), PorterDuff.Mode.SRC_IN)
    }
  }
}
