/*
 * Displays a list of credit card entities in a vertical RecyclerView, with an empty-state message
 * and a button that makes the selected card the default. The layout is inflated in every
 * constructor before any setter can run, because the setters use the binding and adapter that init
 * creates. Each flag setter stores its value and then pushes it to the adapter, sometimes followed
 * by a refresh that is posted to the RecyclerView. setItems maps the entities to data items, finds
 * the default position and the selected position, and passes them to the adapter. A click on the
 * save-default button moves the adapter's default position to the selection, hides the button and
 * refreshes the affected rows.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.primitives.Ints
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.CreditCardEntity
import com.sybebex.projects.bembos.databinding.LayoutCreditCardListBinding
import com.sybebex.projects.bembos.ui.presentation.credit_card.model.CreditCardDataItem
import com.sybebex.projects.bembos.ui.presentation.credit_card.view.adapters.CreditCardAdapter
import timber.log.Timber

class CreditCardListView : LinearLayout {
    private lateinit var ctx: Context
    private lateinit var binding: LayoutCreditCardListBinding
    private lateinit var _adapter: CreditCardAdapter
    /**
     * Called with the selected entity, its index, and the entity at the adapter's default index,
     * which is null when there is no item at that index.
     */
    private var _saveDefaultItemHandler: ((CreditCardEntity, Int, CreditCardEntity?) -> Unit)? = null
    private var _selectItemHandler: ((CreditCardEntity, Boolean) -> Unit)? = null
    private var deleteItemHandler: ((CreditCardEntity, Int, Boolean) -> Unit)? = null
    /**
     * Mapped from _items in the same order and size, and only rebuilt in updateData; visibility
     * checks and the empty view read this list.
     */
    private var _data: List<CreditCardDataItem.CreditCardItem> = listOf()
    private var _items: List<CreditCardEntity> = listOf()
    private var _showLoader: Boolean = false
    private var _hasDefaultItemBehavior: Boolean = true
    private var _showTitleWhenDefaultItem: Boolean = true
    private var _enableDefaultItemAction: Boolean = false
    private var _showOnlyOneItem: Boolean = false
    private var _enableDeleteAction: Boolean = true
    private var _showSaveDefaultInCell: Boolean = true
    /**
     * Set to true after a save and replaced by the boolean from the internal select listener;
     * while it is true, the save-default button stays hidden.
     */
    private var _isSelectedDefaultCard: Boolean = false
    private var _isLogged: Boolean = true

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    fun getDeleteItemHandler(): ((CreditCardEntity, Int, Boolean) -> Unit)? {
        return deleteItemHandler
    }

    fun setDeleteItemHandler(value: ((CreditCardEntity, Int, Boolean) -> Unit)?) {
        deleteItemHandler = value
    }

    fun getShowLoader(): Boolean {
        return _showLoader
    }

    fun setShowLoader(value: Boolean) {
        _showLoader = value
        updateShowLoader()
    }

    fun getHasDefaultItemBehavior(): Boolean {
        return _hasDefaultItemBehavior
    }

    fun setHasDefaultItemBehavior(value: Boolean) {
        _hasDefaultItemBehavior = value
        updateDefaultItemBehavior()
    }

    fun getShowTitleWhenDefaultItem(): Boolean {
        return _showTitleWhenDefaultItem
    }

    fun setShowTitleWhenDefaultItem(value: Boolean) {
        _showTitleWhenDefaultItem = value
        updateTitleWhenDefaultItem()
    }

    fun getEnableDefaultItemAction(): Boolean {
        return _enableDefaultItemAction
    }

    fun setEnableDefaultItemAction(value: Boolean) {
        _enableDefaultItemAction = value
        updateEnableDefaultItemAction()
    }

    fun getShowOnlyOneItem(): Boolean {
        return _showOnlyOneItem
    }

    fun setShowOnlyOneItem(value: Boolean) {
        _showOnlyOneItem = value
        updateShowOnlyOneItem()
    }

    fun getEnableDeleteAction(): Boolean {
        return _enableDeleteAction
    }

    fun setEnableDeleteAction(value: Boolean) {
        _enableDeleteAction = value
        updateEnableDeleteAction()
    }

    fun isLogged(): Boolean {
        return _isLogged
    }

    fun setLogged(value: Boolean) {
        this._isLogged = value
        updateIsLoggued()
    }

    fun getItems(): List<CreditCardEntity> {
        return _items
    }

    fun setItems(value: List<CreditCardEntity>) {
        _items = value
        updateData()
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        ctx = context
        val inflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout.
        binding = LayoutCreditCardListBinding.inflate(inflater, this)
        setParams()
    }

    private fun setParams() {
        binding.emptyView.informationTV.apply {
            setTypeface(ResourcesCompat.getFont(this@CreditCardListView.context, R.font.kulturista_light))
            setText(this@CreditCardListView.context.getString(R.string.empty_credit_cards))
        }

        // The adapter starts with the initial empty _data and receives real rows only through
        // updateData.
        _adapter = CreditCardAdapter(
            _data
        )
        // Runs when the save-default action comes from a cell. It calls the outer handler only if
        // an item exists at the selected index.
        _adapter.saveDefaultItemHandler = {
            val indexSelected = _adapter.getIndexSelected()
            val indexDefaultItem = _adapter.getIndexDefaultItem()
            val item = _adapter.getByIndex(indexSelected)
            item?.let {
                val indexDataToCallDBNew = _adapter.getByIndex(indexDefaultItem)
                _saveDefaultItemHandler?.invoke(item.entity, indexSelected, indexDataToCallDBNew?.entity)
            }
        }
        _adapter.deleteItemHandler = { item, i, b ->
            Log.v("CreditCard", "deleteItemHandler list: $i")
            deleteItemHandler?.invoke(item, i, b)
        }
        setDefaultItemBehavior()
        binding.recyclerView.apply {
            // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind.
            setItemViewCacheSize(20)
            adapter = _adapter
            isNestedScrollingEnabled = true
            val linearLayoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            layoutManager = linearLayoutManager
        }
        binding.saveDefaultMCV.setOnClickListener {
            // Posting delays the save until the RecyclerView's current layout pass has finished,
            // so the adapter indices it reads are settled.
            binding.recyclerView.post {
                saveDefaultItem()
            }
        }
        // Internal listener that shows or hides the save button as the selection changes; a later
        // public call to setOnChangeSelectItemListener replaces it.
        setOnChangeSelectItemListener { item, showLoader ->
            _isSelectedDefaultCard = showLoader
            updateEnableDefaultItemAction()
        }
    }

    fun setSaveDefaultItemListener(
        listener: (item: CreditCardEntity, index: Int, itemDefault: CreditCardEntity?) -> Unit
    ) {
        _saveDefaultItemHandler = listener
    }

    fun setOnChangeSelectItemListener(listener: (item: CreditCardEntity, showLoader: Boolean) -> Unit) {
        _selectItemHandler = listener
        // The listener is stored here and also copied into the adapter, because the adapter is
        // what invokes it.
        _adapter.selectItemHandler = _selectItemHandler
    }

    fun updateItems(items: List<CreditCardEntity>) {
        setItems(items)
    }

    /**
     * Example: for items [A, B(default), C] with a stale positionSelected of 5, defaultPosition
     * becomes 1 and the selection is clamped to 2. With positionSelected at -1, the selection
     * becomes 0. With an empty list, both the default and the selection stay as they are except
     * the default filter, which is reset to -1.
     */
    private fun updateData() {
        for (item in _items) {
            Timber.tag("CreditCardListView").v("${item.id} - ${item.cardTextMask}")
            Log.v("CreditCardListView", "${item.id} - ${item.cardTextMask}")
        }

        var defaultPosition = -1
        // Only the first entity flagged as default counts; -1 means none.
        for ((index, item) in _items.withIndex()) {
            if (item.isDefault) {
                defaultPosition = index
                break
            }
        }
        Log.v(
            "CreditCardListView",
            "defaultPosition: $defaultPosition"
        )
        val mapped = _items.map { item ->
            CreditCardDataItem.CreditCardItem(item)
        }

        _data = mapped
        _adapter.update(_data)
        if (defaultPosition != -1)
            _adapter.updateDefaultPositionItem(defaultPosition)
        else
            _adapter.positionDefaultSelectedFilter = -1

        if (_adapter.positionSelected != -1) {
            if (_adapter.positionSelected >= _items.size && _items.isNotEmpty())
                _adapter.positionSelected = _items.size - 1
        } else {
            if (_items.isNotEmpty())
                _adapter.positionSelected = 0
        }

        // Queued on the RecyclerView, so the adapter refresh and the empty-view toggle happen
        // after this method returns.
        notifyDataSetChanged()
        Timber.tag("CreditCardListView").v("updateData: ${_data.size}")
        setDefaultItemBehavior()

        // Invokes the select handler for the current selection, so listeners and the save button
        // match the new data without a user tap.
        callSelectItemHandlerManual()
    }

    fun callSelectItemHandlerManual() {
        _adapter.callSelectItemHandlerManual()
    }

    /**
     * Copies every display flag to the adapter; _showSaveDefaultInCell is only read here, so the
     * adapter always receives its initial true.
     */
    private fun setDefaultItemBehavior() {
        updateEnableDefaultItemAction()
        _adapter.hasDefaultItemBehavior = _hasDefaultItemBehavior
        _adapter.showTitleWhenDefaultItem = _showTitleWhenDefaultItem
        _adapter.showOnlyOneItem = _showOnlyOneItem
        _adapter.enableDeleteAction = _enableDeleteAction
        _adapter.showSaveDefaultInCell = _showSaveDefaultInCell
    }

    private fun updateDefaultItemBehavior() {
        setDefaultItemBehavior()
        // Filter data is reset before the posted refresh so rows are rebuilt under the new
        // behavior flag.
        _adapter.resetFilterData()
        notifyDataSetChanged()
    }

    private fun updateIsLoggued() {
        _adapter.isLogged = _isLogged
        notifyDataSetChanged()
    }

    private fun updateTitleWhenDefaultItem() {
        _adapter.showTitleWhenDefaultItem = _showTitleWhenDefaultItem
        // Reapplying the same default position makes the adapter rebuild the default row with the
        // new title setting; when there is no default (-1), nothing is reapplied.
        if (_adapter.getIndexDefaultItem() != -1) {
            _adapter.updateDefaultPositionItem(_adapter.getIndexDefaultItem())
        }
    }

    private fun updateEnableDefaultItemAction() {
        // All five conditions must hold. For example, with two cards, action enabled and no
        // selection flagged as default, the button is visible; setting showOnlyOneItem hides it.
        binding.saveDefaultMCV.visibility =
            if (_hasDefaultItemBehavior && _data.isNotEmpty() && _enableDefaultItemAction && !_showOnlyOneItem && !_isSelectedDefaultCard)
                View.VISIBLE
            else
                View.GONE
    }

    private fun updateShowOnlyOneItem() {
        _adapter.showOnlyOneItem = _showOnlyOneItem
        notifyDataSetChanged()
    }

    private fun updateEnableDeleteAction() {
        // No refresh follows, so rows already bound keep their old delete state until they are
        // rebound.
        _adapter.enableDeleteAction = _enableDeleteAction
    }

    /**
     * Does nothing when the selected index already equals the default index. Otherwise it moves
     * the default to the selection using the adapter's real index, not the plain one.
     */
    private fun saveDefaultItem() {
        Timber.tag("CreditCardListView").v("saveDefaultItem")
        Timber.tag("CreditCardListView").v("_adapter.getIndexDefaultItem(): ${_adapter.getIndexDefaultItem()}")
        Timber.tag("CreditCardListView").v("_adapter.getIndexSelected(): ${_adapter.getIndexSelected()}")
        val indexSelected = _adapter.getIndexSelected()
        val indexDefaultItem = _adapter.getIndexDefaultItem()
        if (indexDefaultItem != indexSelected)
        {
            val indexRealDefaultItem = _adapter.getRealIndexDefaultItem()
            val indexRealSelected = _adapter.getRealIndexSelected()
            Timber.tag("CreditCardListView").v("indexRealSelected: $indexRealSelected - indexSelected: $indexSelected")
            Timber.tag("CreditCardListView").v("indexRealDefaultItem: $indexRealDefaultItem - indexDefaultItem: $indexDefaultItem")
            Timber.tag("CreditCardListView").v("updating before")
            _adapter.updateDefaultPositionItem(indexRealSelected)
            _isSelectedDefaultCard = true
            updateEnableDefaultItemAction()
            Timber.tag("CreditCardListView").v("updating after")
            val indexSelectedNew = _adapter.getIndexSelected()
            val indexRealSelectedNew = _adapter.getRealIndexSelected()
            Timber.tag("CreditCardListView").v("indexRealSelectedNew: $indexRealSelectedNew - indexSelectedNew: $indexSelectedNew")
            // Refresh every row up to the highest index touched by the old and new default
            val count = Ints.max(indexRealDefaultItem, indexRealSelectedNew, indexRealSelected, indexSelected)

            Timber.tag("CreditCardListView").v("indexRealDefaultItem after: $indexRealDefaultItem - indexRealSelectedNew: $indexRealSelectedNew - count: $count")

            try {
                _adapter.notifyItemRangeChanged(0, count + 1)
            } catch (e: Exception) {
                // If the range notify throws, the code falls back to a posted full refresh.
                notifyDataSetChanged()
            }
            Timber.tag("CreditCardListView").v(
                "_adapter.getIndexDefaultItem() after: ${_adapter.getIndexDefaultItem()} - ${_adapter.getRealIndexDefaultItem()}"
            )
            Timber.tag("CreditCardListView").v(
                "_adapter.getIndexSelected() after: ${_adapter.getIndexSelected()} - ${_adapter.getRealIndexSelected()}"
            )
        }
    }

    /**
     * Every refresh goes through the RecyclerView's post queue, so it does not run during a layout
     * or scroll pass.
     */
    private fun notifyDataSetChanged() {
        binding.recyclerView.post {
            notifyDataSetChanged_lambda()
        }
    }

    private fun notifyDataSetChanged_lambda() {
        _adapter.notifyDataSetChanged()
        // The empty view is switched only after a refresh, so it follows _data as it was when the
        // refresh ran.
        toggleEmptyView()
    }

    private fun updateShowLoader() {
        // Only the adapter flag changes; no refresh is requested here.
        _adapter.isLoading = _showLoader
    }

    fun removeIndexFromList(id: Int, index: Int) {
        // Only the adapter's list changes; _items and _data keep the removed entry until the next
        // setItems.
        _adapter.removeIndexFromList(id, index)
    }

    fun getItemDataSelected(): CreditCardDataItem.CreditCardItem? {
        return _adapter.getItemDataSelected()
    }

    /**
     * Changes isDefault on the matching entity inside the current list, which the caller may also
     * hold. When success is false, the flag is cleared. When no id matches, nothing changes, but
     * the data is still rebuilt.
     */
    fun updateSaveAsDefault(item: CreditCardEntity, success: Boolean = false) {
        _items.firstOrNull { it.id == item.id }?.isDefault = success
        // The default label follows the adapter's default position, so it is worked out again.
        updateData()
    }

    private fun toggleEmptyView() {
        binding.recyclerView.visibility =  if (_data.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyView.visibility =  if (_data.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setErrorWithToken(token: String, notify: Boolean = true) {
        Log.v("CreditCardList", "setErrorWithToken token: $token")
        // An empty token is ignored and never reaches the adapter.
        if (token != "")
            _adapter.setErrorWithToken(
                token,
                notify
            )
    }
}
