/*
 * Shows a list of saved credit cards with single selection, an optional default card and skeleton
 * rows while loading. Two lists are kept: items holds the full data and filterItems holds what is
 * shown, and getItem and getItemCount are overridden to read filterItems (or the placeholder list)
 * rather than the list held by ListAdapter. Positions for selection and default refer to
 * filterItems, while the getRealIndex methods map them back to items. Each bound row reports taps
 * through selectItemHandler, deleteItemHandler and saveDefaultItemHandler, and an error token
 * marks the row whose niubizToken matches it.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.databinding.ItemCreditCardBinding
import com.sybebex.projects.bembos.databinding.ItemStoreSkeletonBinding
import com.sybebex.projects.bembos.ui.presentation.credit_card.model.CreditCardDataItem
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.PaymentMethodHelper
import kotlin.math.min

/**
 * Each flag takes effect only on the next bind, so changing one after rows are drawn needs a
 * notify from the caller.
 */
class CreditCardAdapter(
    private var items: List<CreditCardDataItem.CreditCardItem> = listOf(),
    var hasDefaultItemBehavior: Boolean = true,
    var showTitleWhenDefaultItem: Boolean = true,
    var showOnlyOneItem: Boolean = false,
    var enableDeleteAction: Boolean = true,
    var showSaveDefaultInCell: Boolean = true,
    var isLogged: Boolean = true
) : ListAdapter<CreditCardDataItem, RecyclerView.ViewHolder>(
    CreditCardAdapter.DiffCallbackCreditCardDataItem()
) {
    var selectItemHandler: ((CreditCardEntity, Boolean) -> Unit)? = null
    var deleteItemHandler: ((CreditCardEntity, Int, Boolean) -> Unit)? = null
    var saveDefaultItemHandler: (() -> Unit)? = null
    private var updatePositionHandler: ((Int) -> Unit)? = null
    /**
     * The setter refreshes every row, because switching between loading and loaded changes both
     * the item count and the view type.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            updateLoadingBehavior()
        }
    /**
     * Index into filterItems of the checked row, not into items.
     */
    var positionSelected = 0
    /**
     * Index into items of the default card, as passed to updateDefaultPositionItem.
     */
    var positionDefaultSelected = -1
    /**
     * Index into filterItems of the default card: 0 after sortListByDefault, -1 when there is no
     * default.
     */
    var positionDefaultSelectedFilter = -1
    var errorToken: String = ""
    private var filterItems = listOf<CreditCardDataItem.CreditCardItem>()
    private var countLoading = 4
    private var loadingItems: List<CreditCardDataItem> = listOf()

    /**
     * Stable ids come from getItemId, which returns the position itself. The four placeholders get
     * ids 0 to 3 from mapIndexed.
     */
    init {
        setHasStableIds(true)
        filterItems = items
        loadingItems =
            (1..countLoading).mapIndexed { index, _ ->
                CreditCardDataItem.LoadingCardItem(id = index)
            }.toList()
    }

    private fun updateLoadingBehavior() {
        notifyDataSetChanged()
    }

    /**
     * The removal runs only if the row at index still holds the card with this entity id, so a
     * stale index for a shifted list is ignored.
     */
    fun removeIndexFromList(id: Int, index: Int) {
        if (filterItems.isNotEmpty() && (index < filterItems.size) && filterItems[index].entity.id == id) {
            this.updateItemDeleted(
                index,
                this.getRealIndexByEntityId(id),
                this.getItemsIndexByEntityId(id)
            )
        }
    }

    /**
     * Fires the same callback as a tap on the radio button, passing whether the selected row is
     * the default one.
     */
    fun callSelectItemHandlerManual() {
        if (filterItems.isNotEmpty() && filterItems.size > positionSelected)
            this.selectItemHandler?.invoke(
                filterItems[positionSelected].entity,
                this.positionSelected == this.positionDefaultSelectedFilter
            )
    }

    /**
     * Removes the row from filterItems and, when found, the matching card from items. If the
     * removed row was selected, the selection moves to the last remaining row: removing index 2 of
     * 3 while selected leaves positionSelected = 1, and emptying the list leaves -1.
     */
    private fun updateItemDeleted(index: Int, indexData: Int, indexItems: Int) {
        if (index != -1) {
            var filterList = filterItems.toMutableList()
            filterList.removeAt(index)
            filterItems = filterList.toList()

            notifyItemRemoved(index)

            if (indexData != -1) {
                var mutableItems = items.toMutableList()
                mutableItems.removeAt(indexData)
                items = mutableItems.toList()
            }

            if (this.positionSelected == index) {
                this.positionSelected = filterItems.size - 1
            }
        }
    }

    /**
     * Every position gets the same type, so the list is either all placeholders or all cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.isLoading && filterItems.isEmpty()) (ITEM_VIEW_TYPE_LOADING) else ITEM_VIEW_TYPE_ITEM
    }

    /**
     * Replaces both lists without notifying; positions and the default are not reset here.
     */
    fun update(newData: List<CreditCardDataItem.CreditCardItem>) {
        this.items = newData
        this.filterItems = newData
    }

    fun resetFilterData() {
        this.filterItems = this.items
    }

    /**
     * With showOnlyOneItem, three cards yield a count of 1 and zero cards a count of 0.
     */
    override fun getItemCount(): Int =
        if (isLoading && filterItems.isEmpty()) countLoading
        else {
            if (showOnlyOneItem)
                (min(1, filterItems.size))
            else
                filterItems.size
        }


    override fun getItem(position: Int): CreditCardDataItem {
        return if (this.isLoading && filterItems.isEmpty()) loadingItems[position] else filterItems[position]
    }

    fun getItemDataSelected(): CreditCardDataItem.CreditCardItem? {
        var value: CreditCardDataItem.CreditCardItem? = null
        if (positionSelected != -1 && positionSelected < filterItems.size) {
            value = filterItems[positionSelected]
        }
        return value
    }

    /**
     * Same lookup as getItemDataSelected but returns only the entity, or null when nothing valid
     * is selected.
     */
    fun getItemSelected(): CreditCardEntity? {
        var value: CreditCardEntity? = null
        if (positionSelected != -1 && positionSelected < filterItems.size) {
            var creditCardItem = filterItems.get(positionSelected) as? CreditCardDataItem.CreditCardItem
            value = creditCardItem?.entity
        }
        return value
    }

    fun getByIndex(index: Int): CreditCardDataItem.CreditCardItem? {
        return if (index > -1 && index < filterItems.size) {
            filterItems[index]
        } else {
            null
        }
    }

    fun getIndexSelected(): Int {
        return positionSelected
    }

    /**
     * Maps the selected row back to its position in items by comparing item ids, giving -1 when
     * nothing is selected or no id matches.
     */
    fun getRealIndexSelected(): Int {
        var value: Int = -1
        getItemDataSelected()?.let {
            var index = 0
            for (item in this.items) {
                if (item.id == it.id) {
                    value = index
                    break
                }
                index++
            }
        }

        return value
    }

    /**
     * The token is always stored; for a non-empty token the first filtered card with a matching
     * niubizToken is found and, when notify is true, only that row is rebound to show the error.
     */
    fun setErrorWithToken(token: String, notify: Boolean = true) {
        var index: Int = -1
        this.errorToken = token
        if (token != "") {
            index = filterItems.indexOfFirst {
                it.entity.niubizToken == this.errorToken
            }
            Log.v("CreditCardList", "setErrorWithToken index: ${index}")
            if (notify && index != -1) {
                notifyPositionItem(index)
            }
        }
    }

    fun getIndexDefaultItem(): Int {
        return this.positionDefaultSelectedFilter
    }

    /**
     * Looks up the default row in filterItems and returns the position in items of the card with
     * the same id, or -1.
     */
    fun getRealIndexDefaultItem(): Int {
        var value: Int = -1
        val index = this.getIndexDefaultItem()
        if (index != -1 && index < items.size) {
            val item = filterItems[index]
            var index = 0
            for (mainItem in this.items) {
                if (item.id == mainItem.id) {
                    value = index
                    break
                }
                index++
            }
        }

        return value
    }

    /**
     * Linear search of items for the first card with this entity id; -1 if none.
     */
    fun getRealIndexByEntityId(id: Int): Int {
        var value: Int = -1
        var index = 0
        for (item in this.items) {
            if (item.entity.id == id) {
                value = index
                break
            }
            index++
        }

        return value
    }

    /**
     * Same search as getRealIndexByEntityId but over the displayed filterItems.
     */
    fun getItemsIndexByEntityId(id: Int): Int {
        var value: Int = -1
        var index = 0
        for (item in filterItems) {
            if (item.entity.id == id) {
                value = index
                break
            }
            index++
        }

        return value
    }

    /**
     * Only the two known view types are built; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_LOADING -> {
                LoadingCardViewHolder.from(parent)
            }
            ITEM_VIEW_TYPE_ITEM -> {
                fromCreditCardViewHolder(parent)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreditCardViewHolder -> {
                // Guards against a position past filterItems; placeholder rows have nothing to
                // bind.
                if (filterItems.size > position) {
                    val creditCardItem = getItem(position) as? CreditCardDataItem.CreditCardItem
                    creditCardItem?.let {
                        holder.bind(
                            CreditCardViewHolderParams(
                                it.entity,
                                holder,
                                positionSelected
                            )
                        )
                    }
                }
            }
            is LoadingCardViewHolder -> {
            }
        }
    }

    //Create ViewHolder from layout
    private fun fromCreditCardViewHolder(parent: ViewGroup): CreditCardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCreditCardBinding.inflate(layoutInflater, parent, false)
        return CreditCardViewHolder(binding)
    }

    /**
     * Ignores positions outside filterItems, so passing -1 or a stale index does nothing.
     */
    private fun notifyPositionItem(position: Int) {
        if (filterItems.size > position && position > -1) {
            notifyItemChanged(position)
        }
    }

    /**
     * A position inside items moves that card to the top and selects it. Any other value, such as
     * -1, clears the default and selects the first row without reordering. Neither branch calls
     * notify.
     */
    fun updateDefaultPositionItem(position: Int) {
        Log.v("CreditCardListView", "updateDefaultPositionItem: " + position)
        positionDefaultSelected = position
        if (position > -1 && items.size > position) {
            sortListByDefault()
        } else {
            positionSelected = 0
            positionDefaultSelectedFilter = -1
        }
    }

    // Moves the default card to the top of the filtered list
    private fun sortListByDefault() {
        // Example: items [A, B, C] with positionDefaultSelected = 2 gives filterItems [C, A, B],
        // and both the default and the selection become row 0.
        Log.v("CreditCardListView", "sortListByDefault: " + positionDefaultSelected)
        if (items.size > positionDefaultSelected) {
            val item = items[positionDefaultSelected]
            val mutableItems = items.toMutableList()
            mutableItems.removeAt(positionDefaultSelected)
            mutableItems.add(0, item)
            filterItems = mutableItems
            Log.v(
                "CreditCardListView",
                "sortListByDefault 2: " + filterItems.indexOfFirst { it.entity.isDefault }
            )
        } else {
            filterItems = items
        }
        positionDefaultSelectedFilter = 0
        positionSelected = 0
    }

    inner class CreditCardViewHolder(private val binding: ItemCreditCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(params: CreditCardViewHolderParams) {
            // Whether a row is the default is decided by its current adapter position, so the
            // default badge follows the row at positionDefaultSelectedFilter rather than the card
            // itself.
            val isDefault =
                hasDefaultItemBehavior && positionDefaultSelectedFilter == params.holder.bindingAdapterPosition
            val isTemp = params.creditCardEntity.isTemp
            Log.v(
                "CreditCardAdapter",
                "isDefault: " + isDefault + " - positionDefaultSelectedFilter: " + positionDefaultSelectedFilter + " - " + params.holder.bindingAdapterPosition + " - isTemp: " + isTemp + " - positionSelected: " + positionSelected
            )
            binding.defaultView.visibility =
                if (isDefault && !showOnlyOneItem && isLogged) (View.VISIBLE) else View.GONE
            binding.defaultTitleTV.visibility =
                if (isDefault && showTitleWhenDefaultItem && !showOnlyOneItem && isLogged) (View.VISIBLE) else View.GONE
            // The save-as-default button appears only on the selected row, and only if it is
            // neither the default nor a temporary card.
            binding.saveCardDefaultCV.visibility =
                if (!isDefault && showSaveDefaultInCell && !showOnlyOneItem
                    && positionSelected == params.holder.bindingAdapterPosition && !isTemp
                )
                    View.VISIBLE else View.GONE
            binding.saveCardDefaultCV.setOnClickListener {
                saveDefaultItemHandler?.invoke()
            }
            // Position and default flag are read when the click happens, so the handler gets the
            // row's position at that time.
            binding.deleteIV.setOnClickListener {
                Log.v("CreditCard", "deleteIV: " + params.holder.bindingAdapterPosition)
                deleteItemHandler?.invoke(
                    params.creditCardEntity,
                    params.holder.bindingAdapterPosition,
                    isDefault
                )
            }
            val isSelected = positionSelected == params.holder.bindingAdapterPosition
            val hasError = errorToken == params.creditCardEntity.niubizToken
            binding.errorMessageTV.visibility = if (hasError) View.VISIBLE else View.GONE
            Log.v(
                "CreditCardListView",
                "adapter positionDefaultSelectedFilter: " + positionDefaultSelectedFilter
            )
            binding.titleTV.text = params.creditCardEntity.cardTextMask
            binding.brandIV.setImageResource(
                PaymentMethodHelper.BRANDS.getIconResource(params.creditCardEntity.brand)
            )
            binding.deleteIV.visibility =
                if (enableDeleteAction) View.VISIBLE else View.GONE
            setSelection(isSelected, hasError)
            // The listener is removed before isChecked is set, so restoring the check state of a
            // recycled view does not fire the selection callback.
            binding.selectedRB.setOnCheckedChangeListener(null)
            binding.selectedRB.isChecked = isSelected
            // On a new check, the previous row is rebound so its radio button clears, then the
            // handler receives the card and whether it is the default. The button visibility here
            // skips the flags checked at bind time, so a later rebind can hide it again.
            binding.selectedRB.setOnCheckedChangeListener { it, isChecked ->
                if (binding.selectedRB == it && isChecked) {
                    setSelection(true, hasError)
                    val lastIndexSelected = positionSelected
                    positionSelected = params.holder.bindingAdapterPosition
                    notifyPositionItem(lastIndexSelected)
                    var isDefault =
                        hasDefaultItemBehavior && positionDefaultSelectedFilter == params.holder.bindingAdapterPosition
                    var isTemp = params.creditCardEntity.isTemp

                    binding.saveCardDefaultCV.visibility =
                        if (isDefault || isTemp) View.GONE else View.VISIBLE
                    selectItemHandler?.invoke(params.creditCardEntity, isDefault)
                }
            }

            // A tap on the row body checks the radio button, which runs the listener above;
            // tapping the already selected row does nothing.
            binding.content.setOnClickListener {
                if (positionSelected != params.holder.bindingAdapterPosition) {
                    binding.selectedRB.isChecked = true
                }
            }
        }

        // Tints the icons and the title according to the selection and error state
        private fun setSelection(isChecked: Boolean, hasError: Boolean) {
            // Selected rows tint the delete icon red and the brand icon with the primary color,
            // while unselected rows use light gray for both. The title turns red only when the row
            // has an error.
            binding.deleteIV.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isChecked) R.color.colorRed else R.color.colorLightGray
                )
            )
            binding.brandIV.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isChecked) R.color.colorPrimary else R.color.colorLightGray
                )
            )
            if (hasError) {
                binding.titleTV.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorRed
                    )
                )
            } else {
                binding.titleTV.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorPrimary
                    )
                )
            }
        }
    }

    /**
     * Shows a skeleton layout and binds no data.
     */
    class LoadingCardViewHolder(private var binding: ItemStoreSkeletonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun from(parent: ViewGroup): LoadingCardViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemStoreSkeletonBinding.inflate(layoutInflater, parent, false)
                return LoadingCardViewHolder(binding)
            }
        }
    }

    /**
     * Bundles the entity and holder for bind; bind reads the adapter's own positionSelected, not
     * the copy held here.
     */
    inner class CreditCardViewHolderParams(
        val creditCardEntity: CreditCardEntity,
        val holder: CreditCardViewHolder,
        val positionSelected: Int
    )

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are removed or moved.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Both checks compare ids only, so a card whose fields change but whose id stays the same
     * counts as unchanged.
     */
    class DiffCallbackCreditCardDataItem : DiffUtil.ItemCallback<CreditCardDataItem>() {
        override fun areItemsTheSame(
            oldItem: CreditCardDataItem,
            newItem: CreditCardDataItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CreditCardDataItem,
            newItem: CreditCardDataItem
        ): Boolean =
            oldItem.id == newItem.id
    }
}
