/*
 * Feeds an ExpandableSelectionView with a fixed list of Area entries whose ids and names come from
 * AreaHelper. The view calls getItemsCount and the inflate methods to build the header and rows,
 * then binds them by position into items. Selection is reported as indices, which getItem maps
 * back to an Area. Each expand or collapse goes through onViewStateChanged, which reads context,
 * so only an adapter built with the Context constructor can handle it.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ashraf007.expandableselectionview.adapter.ExpandableItemAdapter
import com.ashraf007.expandableselectionview.extension.inflate
import com.ashraf007.expandableselectionview.view.ExpandableSelectionView
import com.sybebex.projects.bembos.ui.presentation.address.models.Area
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.AreaHelper

class AreaAdapter(): ExpandableItemAdapter {

        /**
         * Order here decides what each index means for bindHeaderView, bindItemView and getItem.
         * Index 0 is always the ACCOUNTING entry, whatever its id is, so callers should read the
         * id from getItem rather than use the position.
         */
        var items: List<Area> = listOf(
            Area(AreaHelper.ACCOUNTING.ID, AreaHelper.ACCOUNTING.NAME),
            Area(AreaHelper.MARKETING.ID, AreaHelper.MARKETING.NAME),
            Area(AreaHelper.SYSTEMS.ID, AreaHelper.SYSTEMS.NAME),
            Area(AreaHelper.OTHER.ID, AreaHelper.OTHER.NAME)
        )
        /**
         * This is left uninitialised by the primary constructor; onViewStateChanged would then
         * throw UninitializedPropertyAccessException.
         */
        internal lateinit var context : Context

        /**
         * If these stay null, the library's own collapsed, expanded and selected drawables are
         * used.
         */
        var collapsedStateResId: Int? = null
        var expandedStateResId : Int? = null
        var selectedStateResId : Int? = null

        /**
         * This is put on the header as a hint, so it appears while the header text is null.
         */
        var hint: String = "Área*"

        constructor(mContext: Context) : this() {
            context = mContext
        }

        /**
         * This throws IndexOutOfBoundsException for an index outside 0 until items.size, for
         * example 4 with the four default entries.
         */
        fun getItem(index:Int): Area {
            return items[index]
        }

        override fun bindHeaderView(headerView: View, selectedIndices: List<Int>) {
            val headerTV = headerView.findViewById<TextView>(com.sybebex.projects.bembos.R.id.headerTV)
            // An empty selection sets the text to null rather than "", leaving the hint visible.
            if (selectedIndices.isEmpty()) {
                headerTV.text = null
            } else {
                // Several indices become one comma-separated string in the order given, for
                // example [1, 0] gives the MARKETING name, then the ACCOUNTING name.
                headerTV.text = selectedIndices.joinToString { items[it].name }
            }
        }

        override fun bindItemView(itemView: View, position: Int, selected: Boolean) {
            val itemNameTV = itemView.findViewById<TextView>(com.sybebex.projects.bembos.R.id.itemNameTV)
            itemNameTV.text = items[position].name

            val selectedImageView = itemView.findViewById<ImageView>(com.sybebex.projects.bembos.R.id.selectionIV)
            selectedImageView.setImageResource(selectedStateResId ?: com.ashraf007.expandableselectionview.R.drawable.ic_selected)

            // Visibility alone marks selection; the tick image is set on every bind so reused rows
            // keep the chosen icon.
            itemView.findViewById<View>(com.sybebex.projects.bembos.R.id.selectionIV).visibility = if (selected) View.VISIBLE else View.GONE
        }

        override fun getItemsCount(): Int = items.size

        override fun inflateHeaderView(parent: ViewGroup): View {
            val headerView = parent.inflate(com.sybebex.projects.bembos.R.layout.item_header_select_address)
            val headerTV = headerView.findViewById<TextView>(com.sybebex.projects.bembos.R.id.headerTV)
            headerTV.hint = hint
            return headerView
        }

        override fun inflateItemView(parent: ViewGroup): View = parent.inflate(com.sybebex.projects.bembos.R.layout.item_custom_select_view)

        override fun onViewStateChanged(headerView: View, state: ExpandableSelectionView.State) {
            val actionImage = headerView.findViewById<ImageView>(com.sybebex.projects.bembos.R.id.listIndicatorIV)
            // Exactly two states exist, so every call sets both a header background and an arrow
            // drawable before the tint is applied.
            val drawable = when (state) {
                ExpandableSelectionView.State.Expanded -> {
                    headerView.setBackgroundResource(com.sybebex.projects.bembos.R.drawable.shape_selection_expanded2)
                    expandedStateResId ?: com.ashraf007.expandableselectionview.R.drawable.ic_expanded_arrow
                }
                ExpandableSelectionView.State.Collapsed -> {
                    headerView.setBackgroundResource(com.sybebex.projects.bembos.R.drawable.shape_selection_expanded_address)
                    collapsedStateResId ?: com.ashraf007.expandableselectionview.R.drawable.ic_collapsed_arrow
                }
            }
            actionImage.setImageResource(drawable)
            actionImage.setColorFilter(ContextCompat.getColor(context, com.sybebex.projects.bembos.R.color.colorPrimary))
        }
    }
