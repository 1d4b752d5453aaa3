/*
 * A Groupie list row for one saved address, working in two modes chosen by showDetail. In
 * selection mode the checkbox marks the address as default and a tap goes to doTap. In detail mode
 * the checkbox is hidden, and a tap expands or collapses a panel with the reference text. The
 * overflow popup's delete option calls deleteHandler. Checked and expanded state are kept on the
 * AddressEntity, so they return whenever a recycled row is bound again.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.items

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.databinding.ItemAddress2Binding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import com.sybebex.projects.bembos.ui.utils.ItemGroupie
import com.xwray.groupie.Item
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import timber.log.Timber

/**
 * showDetail defaults to false, which is selection mode.
 */
class AddressItem(val item: AddressEntity, private var showDetail: Boolean=false) : ItemGroupie<AddressEntity>(R.layout.item_address_2, item) {

    /**
     * Gets the entity and the position captured when the row was bound.
     */
    var deleteHandler: ((AddressEntity, Int) -> Unit)? = null

    /**
     * These are color resource ids, turned into colors through ContextCompat.getColor when drawn.
     */
    private val iconNoSelected = R.color.colorLightDark
    private val iconSelected = R.color.colorPrimary
    private val iconDisable = R.color.colorWhite

    private val colorNoSelected = R.color.colorLightDark
    private val colorSelected = R.color.colorOnSurface

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val binding = ItemAddress2Binding.bind(viewHolder.itemView)
        val context = viewHolder.itemView.context

        binding.iAddressTV.text = item.street

        //--- Place type: default icon and name
        binding.iDetailTV.text = ""

        // The icon follows the address's place text; the name label uses place.
        binding.iTypeIconIV.setImageResource(PlaceHelper.getIconResource(item.placeText ?: ""))
        binding.iTypeNameTV.text = PlaceHelper.getNamePlace(item.place)

        // The old listener is removed before isChecked is set, so a recycled row's previous
        // listener cannot fire and mark the wrong entity checked.
        binding.iPredeterminedCBX.setOnCheckedChangeListener(null)
        binding.iPredeterminedCBX.isChecked = item.isChecked

        binding.iContentMCV.setOnClickListener {
            if (showDetail) {
                item.isExpanded = !item.isExpanded
                // In detail mode the tap only toggles the panel, and the return skips doTap.
                if (!item.isExpanded) binding.iDetailLL.visibility = View.GONE else binding.iDetailLL.visibility = View.VISIBLE
                return@setOnClickListener
            }
            else doTap(position)
        }

        if (!showDetail) {
            // Selection mode hides the overflow icon, so the delete menu cannot be opened there.
            binding.iDetailIV.visibility = View.GONE
        } else {
            binding.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
            binding.iDetailTV.text = "Referencia: ${if (item.reference.isNullOrEmpty()) "Sin referencia" else item.reference}"
            binding.iPredeterminedCBX.visibility = View.GONE
            // The panel's visibility is restored from the entity because the view may have been
            // shown collapsed for another row.
            binding.iDetailLL.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }

        binding.iDetailIV.setOnClickListener {
            val popupMenu = PopupMenu(context, it);
            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.delete -> {
                            deleteHandler?.let {
                                it(this@AddressItem.item, position)
                            }
                            return true
                        }
                        else -> return false
                    }
                }
            })
            popupMenu.inflate(R.menu.address_menu);
            popupMenu.show();
        }

        if (!showDetail) {
            if (item.isChecked) {
                Timber.tag("Address").v("iPredeterminedCBX checked: ${position}")
                // The default row's checkbox is disabled, so it cannot be unticked from here.
                binding.iPredeterminedCBX.isEnabled = false
                drawSelected(context, binding)
            } else {
                binding.iPredeterminedCBX.isEnabled = true
                // Ticking an unchecked row redraws it as selected, locks the checkbox and records
                // the choice on the entity.
                binding.iPredeterminedCBX.setOnCheckedChangeListener {
                        compoundButton: CompoundButton?, b: Boolean ->
                    drawSelected(context, binding)
                    binding.iPredeterminedCBX.isChecked = true
                    binding.iPredeterminedCBX.isEnabled = false
                    item.isChecked = true
                }
                drawNoSelected(context, binding)
            }
        } else {
            // Detail mode always uses the selected colors.
            drawSelected(context, binding)
        }

        // Runs after drawSelected, so the detail text always ends up in the unselected color.
        binding.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))

    }

    /**
     * Rows match on the address id alone; hasSameContentAs then decides whether the row must be
     * redrawn.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is AddressItem)
            return false
        return this.item.id == other.item.id
    }

    //NOTE: this is called only if isSameAs return true
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is AddressItem)
            return false
        return this.item == other.item
    }

    private fun drawSelected(context: Context, binding: ItemAddress2Binding) {
        binding.iTypeIconIV.setColorFilter(ContextCompat.getColor(context, iconSelected))
        binding.iTypeNameTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        binding.iAddressTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        binding.iDetailTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        // Only the selected style tints the overflow icon; drawNoSelected leaves it as it was.
        binding.iDetailIV.setColorFilter(ContextCompat.getColor(context, colorSelected))
    }

    private fun drawNoSelected(context: Context, binding: ItemAddress2Binding) {
        binding.iTypeIconIV.setColorFilter(ContextCompat.getColor(context, iconNoSelected))
        binding.iTypeNameTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
        binding.iAddressTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
        binding.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
    }
}
