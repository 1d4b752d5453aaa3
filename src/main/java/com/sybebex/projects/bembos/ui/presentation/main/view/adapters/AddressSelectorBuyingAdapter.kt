/*
 * Shows AddressEntity rows in one of two modes chosen by showDetail. In selection mode, a tap on a
 * card or its checkbox makes that address the single checked one. doChecked flags it in the list,
 * unchecks and rebinds the previous row, and passes the address and position to the click handler.
 * In detail mode, a tap toggles a panel with the phone and reference, the checkbox is hidden and
 * every row uses the selected colours. The check and expand flags live on the entities themselves.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.sybebex.projects.bembos.ui.presentation.address.view.interfaces.IClickItemMenu
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PlaceHelper
import timber.log.Timber

class AddressSelectorBuyingAdapter(
    private var context: Context,
    private var items: List<AddressEntity>,
    private var showDetail: Boolean = false
) : RecyclerView.Adapter<AddressSelectorBuyingAdapter.AddressHolder>() {
    private var clickHandler: ((AddressEntity, Int) -> Unit)? = null
    private var listener: IClickItemMenu? = null
    /**
     * Index of the checked row, or -1 when none. It is set when a checked item is bound and by
     * doChecked.
     */
    private var selectedPosition = -1
    /**
     * The previous selectedPosition, captured at the start of doChecked so the old row can be
     * unchecked.
     */
    private var lastSelectedPosition = -1

    /**
     * Colour resource ids, resolved through ContextCompat each time a row is drawn.
     */
    private val iconNoSelected = R.color.colorLightDark
    private val iconSelected = R.color.colorPrimary
    private val iconDisable = R.color.colorWhite

    private val colorNoSelected = R.color.colorLightDark
    private val colorSelected = R.color.colorOnSurface
    private var defalut_selected = 0
    private val handler = Handler()

    fun setListener(listener: IClickItemMenu) {
        this.listener = listener
    }

    fun getClickHandler(): ((AddressEntity, Int) -> Unit)? {
        return clickHandler
    }

    fun setClickHandler(clickHandler: ((AddressEntity, Int) -> Unit)?) {
        this.clickHandler = clickHandler
    }

    class AddressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iContentMCV = itemView.findViewById<MaterialCardView>(R.id.iContentMCV)
        var iDetailLL = itemView.findViewById<LinearLayout>(R.id.iDetailLL)
        var iDetailTV = itemView.findViewById<TextView>(R.id.iDetailTV)
        var iDetailIV = itemView.findViewById<ImageView>(R.id.iDetailIV)

        var iTypeIconIV = itemView.findViewById<ImageView>(R.id.iTypeIconIV)
        var iTypeNameTV = itemView.findViewById<TextView>(R.id.iTypeNameTV)
        var iAddressTV = itemView.findViewById<TextView>(R.id.iAddressTV)

        var iPredeterminedCBX = itemView.findViewById<CheckBox>(R.id.iPredeterminedCBX)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        return AddressHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_address_2,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = items[position]
        holder.iAddressTV.setText(address.street)
        holder.iDetailTV.setText("")
        holder.iTypeIconIV.setImageResource(PlaceHelper.getIconResource(address.placeText ?: ""))
        holder.iTypeNameTV.setText(PlaceHelper.getNamePlace(address.place))
        // The listener is cleared before isChecked is set, so a recycled holder's old listener
        // cannot fire doChecked for another position.
        holder.iPredeterminedCBX.setOnCheckedChangeListener(null)
        holder.iPredeterminedCBX.isChecked = address.isChecked

        // In detail mode the panel visibility is changed directly on this holder. The list is not
        // notified, but the entity flag restores the state on the next bind.
        holder.iContentMCV.setOnClickListener {
            if (!showDetail) {
                doChecked(holder, position)
            } else {
                address.isExpanded = !address.isExpanded
                if (!address.isExpanded) {
                    holder.iDetailLL.visibility = View.GONE
                } else {
                    holder.iDetailLL.visibility = View.VISIBLE
                }
            }
        }
        if (!showDetail) {
            holder.iDetailIV.visibility = View.GONE
        } else {
            // Example: a null reference gives only "Teléfono: <telephone>", and a non-empty
            // reference adds a second Referencia line.
            val obs = address.reference ?: ""
            holder.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
            holder.iDetailTV.setText(
                "Teléfono: ${address.telephone}${if (obs.isNotEmpty()) "\nReferencia: ${obs}" else ""}"
            )
            holder.iPredeterminedCBX.visibility = View.GONE
            holder.iDetailLL.visibility = if (address.isExpanded) View.VISIBLE else View.GONE
        }
        // Delete hands the address to the listener, and any other menu item is reported as not
        // handled. In selection mode this icon is hidden, so the menu is only reachable in detail
        // mode.
        holder.iDetailIV.setOnClickListener {
            PopupMenu(context, it).run {
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.delete -> {
                            listener?.onMenuClick(address)
                            return@setOnMenuItemClickListener true
                        }
                        else -> {
                            return@setOnMenuItemClickListener false
                        }
                    }
                }

                //inflating menu from xml resource
                inflate(R.menu.address_menu)
                //showing popup menu
                show()
            }
        }
        // doChecked disables the card for a short time, so a recycled holder is re-enabled here
        // before it is shown again.
        holder.iContentMCV.isEnabled = true
        if (!showDetail) {

            // A checked row records its index and disables its checkbox so it cannot be unticked
            // by hand. Unchecked rows keep an enabled checkbox whose listener selects the row on
            // any change.
            if (address.isChecked) {
                Timber.tag("Address").v("iPredeterminedCBX checked: $position")

                selectedPosition = position

                holder.iPredeterminedCBX.isEnabled = false
                drawSelected(holder)
            } else {
                holder.iPredeterminedCBX.isEnabled = true
                holder.iPredeterminedCBX.setOnCheckedChangeListener { _, isChecked ->
                    Timber.tag("Address").v("Position: $position isChecked: $isChecked - lastSelectedPosition: $lastSelectedPosition")
                    doChecked(holder, position)
                }
                drawNoSelected(holder)
            }
        } else {
            drawSelected(holder)
        }
        // This overrides the detail colour set by drawSelected, so the detail text always uses the
        // unselected colour.
        holder.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
    }

    fun getCurrentSelectedIndex(): Int {
        return selectedPosition
    }

    /**
     * An index of -1, as returned when nothing is selected, gives null. Any other index must be
     * inside the list, or the lookup throws.
     */
    fun getItem(index: Int): AddressEntity? {
        if (index > -1) {
            return items[index]
        } else {
            return null
        }
    }

    /**
     * Example: with row 2 selected, tapping row 5 draws 5 as selected and sets items[5].isChecked.
     * It clears items[2] and rebinds row 2 through notifyItemChanged, then sets selectedPosition
     * to 5. Tapping the already selected row skips the redraw but still calls the handler.
     */
    private fun doChecked(holder: AddressHolder, position: Int) {
        lastSelectedPosition = selectedPosition
        Timber.tag("Address").v("lastSelectedPosition: $lastSelectedPosition")
        if (lastSelectedPosition != position) {
            Timber.tag("Address").v("lastSelectedPosition != position")
            drawSelected(holder)

            // The listener is removed first so setting isChecked does not call doChecked again.
            holder.iPredeterminedCBX.setOnCheckedChangeListener(null)
            holder.iPredeterminedCBX.isChecked = true
            holder.iPredeterminedCBX.isEnabled = false
            items[position].isChecked = true

            if (lastSelectedPosition > -1) {
                items[lastSelectedPosition].isChecked = false
                notifyItemChanged(lastSelectedPosition)
            }
        }
        selectedPosition = position
        Timber.tag("Address").v("selectedPosition: $selectedPosition")

        if (position >= 0 && position < items.size) {
            // The card is disabled for 600 ms around the handler call, so quick repeat taps do not
            // run the handler twice.
            holder.iContentMCV.isEnabled = false
            clickHandler?.invoke(items[position], position)
            holder.iContentMCV.postDelayed({ holder.iContentMCV.isEnabled = true }, 600)
        }
    }

    private fun drawSelected(holder: AddressHolder) {
        holder.iTypeIconIV.setColorFilter(ContextCompat.getColor(context, iconSelected))
        holder.iTypeNameTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        holder.iAddressTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        holder.iDetailTV.setTextColor(ContextCompat.getColor(context, colorSelected))
        holder.iDetailIV.setColorFilter(ContextCompat.getColor(context, colorSelected))
    }

    private fun drawNoSelected(holder: AddressHolder) {
        holder.iTypeIconIV.setColorFilter(ContextCompat.getColor(context, iconNoSelected))
        holder.iTypeNameTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
        holder.iAddressTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
        holder.iDetailTV.setTextColor(ContextCompat.getColor(context, colorNoSelected))
        holder.iDetailIV.setColorFilter(ContextCompat.getColor(context, colorNoSelected))
    }
}
