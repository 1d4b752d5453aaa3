/*
 * Binds one row per OptionData and builds the row's controls from the option's type string.
 * Checkbox rows use a plain or sauce list, or a drink list with a size list. Radio rows use a
 * plain or soda list, or a combo list with a pager of sub-options. Multi rows use a two-column
 * grid or a tabbed pager, and select rows use a single-choice list. Each branch builds a child
 * adapter over the option's selections and hands it to listener objects together with this
 * adapter, the holder and the row position. Radio, select and plain multi rows also report their
 * starting choice after the child list is first laid out. The is_custom_qty flag decides whether
 * choices are marked from the customer's stored quantities or from each selection's isDefault
 * flag. Results are written back onto the OptionData objects, so a rebind rebuilds the same state.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.ItemCustomComboOptionBinding
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.SwipeLockableViewPager

/**
 * optionList and is_custom_qty are vars because update swaps both. Every branch of
 * onBindViewHolder reads is_custom_qty, so a row only follows a new value once it is bound again.
 */
class OptionDetailProductOptionAdapter(
    private val context: Context,
    private var optionList: List<OptionData>,
    val mOnAdapterLoadedListener: OnAdapterLoadedListener,

    private var is_custom_qty: Boolean
) : RecyclerView.Adapter<OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder>() {

    private var callback: Callback? = null
    /**
     * onBindViewHolder compares OptionData.type against these four strings, exactly and
     * case-sensitively. A type that matches none of them leaves the row as the per-bind reset
     * leaves it: option list visible, pager and tabs hidden, and errorLL as the recycled holder
     * had it.
     */
    val TYPE_SELECT = "select"
    val TYPE_CHECKBOX = "checkbox"
    val TYPE_MULTI = "multi"
    val TYPE_RADIO = "radio"

    private var fragmentManager: FragmentManager? = null
    /**
     * The multi custom-burger pager forwards sub-item changes here. A null value means those
     * changes are dropped, because the call is made with ?.
     */
    var mOnChangeSubItemSelection: OnChangeSubItemSelection? = null

    interface Callback {
        fun onClickItem(position: Int, isExpanded: Boolean)
        fun onCollpaseAllItems(isAllCollpsed: Boolean)
    }

    interface OnAdapterLoadedListener {
        fun onAdapterLoaded(type: String, optionPosition: Int, typeSubOption: String, subOptionPosition: Int)
    }

    interface OnChangeSubItemSelection{
        fun onChangeItem(type: String, optionPosition: Int, subOptionPosition: Int, selectionId: Int?,
                         price: String, previousSelectionId: Int, previousPrice: String, typeSubOption: String)
    }

    /**
     * getItemScroll returns this same map object, not a copy, so a caller sees and can change its
     * entries directly.
     */
    private val postionOption = HashMap<Int, Int>()


    /**
     * Every view is found once, when the holder is created. The properties have non-null types, so
     * an id missing from item_product_option fails at that moment rather than during a later bind.
     */
    class OptionDetailProductOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var recyclerViewOption: RecyclerView = itemView.findViewById(R.id.recyclerViewOption)

        var recyclerViewExtra: RecyclerView = itemView.findViewById(R.id.recyclerViewOptionExtra)

        var customBurguerTAB: TabLayout = itemView.findViewById(R.id.customBurguerTAB)
        var customBurguerPager2: ViewPager2 = itemView.findViewById(R.id.customBurguerPager2)
        // This swipe-lockable pager is the one the radio-combo and multi branches fill.
        // customBurguerPager2 is only ever hidden.
        var customBurguerPager: SwipeLockableViewPager = itemView.findViewById(R.id.customBurguerPager)
        var contentLL: LinearLayout = itemView.findViewById(R.id.contentLL)


        var headerLL: LinearLayout = itemView.findViewById(R.id.headerLL)
        var expandableEL: LinearLayout = itemView.findViewById(R.id.expandableEL)
        var btnTabContent: LinearLayout = itemView.findViewById(R.id.btnTabContent)

        var txtOptionName: TextView = itemView.findViewById(R.id.txtOptionName)
        val txtTitleRadio: TextView = itemView.findViewById(R.id.txtTitleRadioExtra)
        var txtMoreOptions: TextView = itemView.findViewById(R.id.txtMoreOptions)

        var arrowIV: ImageView = itemView.findViewById(R.id.imgHeader)
        // Only checkbox rows can show errorLL, through setErrorCheckbox. Radio, multi and select
        // rows set it to GONE on each bind.
        var errorLL: LinearLayout = itemView.findViewById(R.id.errorLL)
        var recyclerViewDrinks: RecyclerView = itemView.findViewById(R.id.recyclerViewDrinks)
        var dividor: View = itemView.findViewById(R.id.dividor)
    }

    fun setFragmentManager(fm: FragmentManager) {
        this.fragmentManager = fm
    }

    fun getItemScroll(): HashMap<Int, Int> {
        return postionOption
    }

    /**
     * There is one view type, so every row inflates the same layout that holds the views for all
     * branches. A bind therefore sets each view's visibility rather than relying on how the layout
     * was inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionDetailProductOptionHolder {
        Log.v("OptionAdapter","onCreateViewHolder")
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_product_option, parent, false)
        return OptionDetailProductOptionHolder(inflatedView)
    }


    override fun getItemCount(): Int = optionList.size


    /**
     * Throws for a position outside optionList, as List indexing does.
     */
    fun getItem(position: Int): OptionData {
        return optionList[position]
    }


    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setOnChangeSubItemSelection(mOnChangeSubItemSelection: OnChangeSubItemSelection) {
        this.mOnChangeSubItemSelection = mOnChangeSubItemSelection
    }


    /**
     * Looks the views up inside the view it is given (contentLL at each call), not the whole item,
     * so these ids must sit under that view.
     */
    private fun hiddenElement(convertView: View) {
        val tabContent = convertView.findViewById<LinearLayout>(R.id.btnTabContent)
        val tabBottom = convertView.findViewById<LinearLayout>(R.id.btnTabBottom)
        val txtTitleRadioExtra = convertView.findViewById<TextView>(R.id.txtTitleRadioExtra)

        tabBottom.visibility = View.GONE
        tabContent.visibility = View.GONE
        txtTitleRadioExtra.visibility = View.GONE
    }

    /**
     * A tap on either button gives its own underline colorAccent and the other colorWhite. The
     * choice is kept only in those colours. A rebind of a recycled holder replaces both click
     * listeners, because setOnClickListener keeps one listener per view, but it does not reset the
     * colours.
     */
    private fun settingTabs(view: View) {
        val addContent = view.findViewById<Button>(R.id.btnTabAdd)
        val removeContent = view.findViewById<Button>(R.id.btnTabRemove)

        val addContentBottom = view.findViewById<View>(R.id.btnTabAddBottom)
        val removeContentBottom = view.findViewById<View>(R.id.btnTabRemoveBottom)

        addContent.setOnClickListener {
            addContentBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            removeContentBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        removeContent.setOnClickListener {
            addContentBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            removeContentBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }



    override fun onBindViewHolder(holder: OptionDetailProductOptionHolder, position: Int) {
        // The position is read once here and captured as currentPosition by every listener built
        // below. A callback therefore reports the index the row had at bind time, until the row is
        // bound again.
        val currentPosition = holder.bindingAdapterPosition
        val optionData: OptionData = getItem(currentPosition)
        Log.v("OptionAdapter", "onBindViewHolder: ${optionData.title} - type: ${optionData.type}")

        // assing Data
        holder.txtOptionName.text = "${optionData.title}"

        val convetView = holder.contentLL
        // Holders are recycled, so the tab row, radio title and pager are hidden on every bind, and
        // the option list is shown. Only the branches that need otherwise change them again.
        hiddenElement(convetView)
        holder.recyclerViewOption.visibility = View.VISIBLE
        holder.customBurguerPager.visibility = View.GONE
        holder.customBurguerTAB.visibility = View.GONE
        // A fresh, empty list is given to recyclerViewExtra on every bind. Nothing in this method
        // adds to it, so this clears whatever sub-radio items the recycled holder was showing.
        val listSubOptions: MutableList<SelectionData> = ArrayList()

        val subOptionRadioAdapter = SubRadioAdapter(context, listSubOptions)
        holder.recyclerViewExtra?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        holder.recyclerViewExtra?.setHasFixedSize(false)
        holder.recyclerViewExtra.adapter = subOptionRadioAdapter

        // If selections is null, nothing below runs for a checkbox row. The row keeps the reset
        // visibility, and errorLL is left as the recycled holder had it.
        if(optionData.type == TYPE_CHECKBOX){
            Log.v("DetailProduct", "CURRENT_MAX option name: ${optionData.title}")

            optionData.selections?.let {list ->
                val max = optionData.max
                val min = optionData.min
                Log.v("DetailProduct", " doForDrinks isDrink: ${optionData.isDrink} - is_drink: ${optionData.is_drink} - max: ${max} - min: ${min}")
                // A non-drink checkbox row shows a single list and hides the drink-size list.
                if(!optionData.isDrink){
                    holder.recyclerViewDrinks.visibility = View.GONE

                    // isForCreams chooses both the adapter mode and the type name (SALSAS or
                    // DEFAULT). The name is what the listeners receive, so it is how they tell the
                    // two modes apart.
                    val type = if (optionData.isForCreams) {
                        CheckboxAdapter.Type.SALSAS.name
                    } else {
                        CheckboxAdapter.Type.DEFAULT.name
                    }

                    val checkboxAdapter = if (optionData.isForCreams)
                        CheckboxAdapter(context, list, CheckboxAdapter.Type.SALSAS) else
                        CheckboxAdapter(context, list)

                    checkboxAdapter.max = max
                    checkboxAdapter.min = min

                    // The listener is given the adapter, the holder and the bounds, so it can
                    // refresh the quantities and the error row after a change.
                    val checkboxListener = CheckboxQtyChangeListener(
                        optionData, this@OptionDetailProductOptionAdapter, checkboxAdapter,
                        holder, max, min, currentPosition, type)

                    // Sauce rows get a second listener as well, built from the same arguments as
                    // the quantity listener.
                    if (optionData.isForCreams) {
                        checkboxAdapter.listenerSalsas = (
                            SalsaCheckedChangeListener(
                                optionData, this@OptionDetailProductOptionAdapter, checkboxAdapter,
                                holder, max, min, currentPosition, type
                            )
                        )
                    }

                    // The total is recomputed from listSelected on every bind. For example,
                    // listSelected {0 to 2, 3 to 1} gives 3; with min 1 and max 2 the error row
                    // then shows. The total is also stored on optionData and on the adapter.
                    val currentQty = getTotalQtyCheckbox(optionData)
                    optionData.qtyCurrent = currentQty
                    setErrorCheckbox(holder, currentQty, max, min)

                    checkboxAdapter.currentQty = currentQty
                    checkboxAdapter.listener = checkboxListener

                    holder.recyclerViewOption?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                    holder.recyclerViewOption?.setHasFixedSize(false)
                    holder.recyclerViewOption.adapter = checkboxAdapter
                }
                else{
                    // A drink row shows two lists: the drinks in recyclerViewOption and the sizes
                    // of the chosen drink in recyclerViewDrinks.
                    holder.recyclerViewDrinks.visibility = View.VISIBLE
                    // selections must be non-empty here, because get(0) throws on an empty list.
                    // The first drink is marked checked on every bind.
                    optionData.selections?.get(0)?.isChecked = true
                    // selectionsDrink is pointed at the same list object as selections, so flags
                    // set through either name are seen through the other.
                    optionData.selectionsDrink = optionData.selections?: ArrayList()

                    val type = CheckboxAdapter.Type.DRINKS.name
                    val drinkAdapter = CheckboxAdapter(context, optionData.selectionsDrink, CheckboxAdapter.Type.DRINKS)
                    Log.v("ProductDetail", "drinks isChecked adapter - first: ${optionData.selections?.get(0)?.isChecked}  " +
                            "drink: ${optionData.selectionsDrink[0].isChecked} - max: ${optionData.max} - min: ${optionData.min} - maxqty: ${optionData.qtyMax} - minqty: ${optionData.qtyMin}")

                    // The size adapter gets its own quantity listener, which also receives
                    // drinkAdapter, so one listener can see both lists.
                    val drinkSizeAdapter = SodaSizeAdapter()
                    drinkSizeAdapter.listener = (DrinkQtyChangeListener(
                        optionData, this@OptionDetailProductOptionAdapter, drinkSizeAdapter,
                        holder, max, min, currentPosition, type, drinkAdapter))

                    drinkSizeAdapter.max = max
                    drinkSizeAdapter.min = min


                    // The drink list's selection callback is handed optionData and the size
                    // adapter, which links a tap on a drink to the size list.
                    drinkAdapter.drinkListener = (OptionIndexSelectedCallback(
                        optionData, drinkSizeAdapter))

                    holder.recyclerViewOption?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                    holder.recyclerViewOption?.setHasFixedSize(false)

                    holder.recyclerViewOption.adapter = drinkAdapter


                    // getTotalQtyDrinks also writes each drink's qty before the total is checked
                    // against min and max.
                    val currentQty = getTotalQtyDrinks(optionData)
                    optionData.qtyCurrent = currentQty
                    setErrorCheckbox(holder, currentQty, max, min)

                    drinkSizeAdapter.currentQty = currentQty
                    // The size list starts with the sizes of the drink at indexSelection, so
                    // indexSelection must be a valid index into selectionsDrink.
                    drinkSizeAdapter.update(optionData.selectionsDrink[optionData.indexSelection].sodaSelections)

                    holder.recyclerViewDrinks?.let { recyclerViewDrinks->
                        recyclerViewDrinks.layoutManager = LinearLayoutManager(recyclerViewDrinks.context, LinearLayoutManager.VERTICAL, false)
                        recyclerViewDrinks.setHasFixedSize(false)
                        recyclerViewDrinks.adapter = drinkSizeAdapter
                    }
                }
            }

        }
        else if (optionData.type == TYPE_RADIO) { // If it's a radioOption
            // Radio rows never show the quantity error row.
            holder.errorLL.visibility = View.GONE
            Log.v("DetailProduct", "TYPE_RADIO option name: ${optionData.title}")
            // radioAdapter is a mutable box (kotlin.jvm.internal.Ref.ObjectRef). The callbacks
            // created below hold the box rather than an adapter, and they read element when they
            // run.
            optionData.selections?.let { list ->
                val radioAdapter = Ref.ObjectRef<RadioAdapter?>()

                //  only for combo
                if (optionData.isForMakeYoutCombo) {
                    // In the combo branch the tab buttons are wired, then everything is hidden
                    // except the option list. The pager is shown again further down only when
                    // there are sub-options.
                    val convetView = holder.contentLL
                    settingTabs(convetView)

                    holder.customBurguerPager?.visibility = View.GONE
                    holder.customBurguerTAB?.visibility = View.GONE

                    holder.recyclerViewExtra?.visibility = View.GONE
                    holder.recyclerViewOption?.visibility = View.VISIBLE

                    holder.txtTitleRadio?.visibility = View.GONE

                    // default_element starts at the sub-option count and later holds the index of
                    // the sub-option chosen in a customer's saved order. For example, with custom
                    // quantities and four sub-options where sub-option 1 has a fixed title and a
                    // selection with customerQty 2, it goes 0, then 1, and stays at 1;
                    // default_selected turns true at index 1.
                    var default_element = 0
                    var default_selected = false

                    val comboList: MutableList<SelectionData> = ArrayList()

                    optionData.subOptions?.let {
                        default_element = it.size
                    }

                    optionData.subOptions?.let { listOptionData ->
                        if (listOptionData.isNotEmpty()) {
                            // This lambda's parameter is also named optionData and shadows the
                            // row's option. Inside this loop, optionData and its keyCombo,
                            // selections and title refer to the sub-option.
                            listOptionData.forEachIndexed { index, optionData ->
                                val selectionData = SelectionData()
                                var icMakeYourCombo = -1
                                // The image starts as a fixed product image. The third fixed title
                                // swaps it for another image, and any title outside the three
                                // clears it to an empty string.
                                var imageUrl = "https://images.example/skin/frontend/default/default/images/product/gaseosa_papas_medianas.png"
                                var price = "0.00"

                                selectionData.titleMakeYourCombo = optionData.title.toString()

                                // With custom quantities, null on isDefault means "not decided
                                // yet". The checks further down in this loop test for that null.
                                if(is_custom_qty) {
                                    selectionData.isDefault = null
                                }

                                // The three fixed titles share the same steps and differ only in
                                // the icon and image. price ends up as the last selection's price,
                                // because each pass of the loop overwrites it; for selections
                                // priced 3.50 then 4.00 it ends as "4.00".
                                if (selectionData.titleMakeYourCombo == "Papas Fritas Regulares + Gaseosa") {
                                    if (optionData.selections?.isNotEmpty() == true) {
                                        optionData.selections?.forEachIndexed { indexSelection, selection ->
                                            if (is_custom_qty) {
                                                Log.v("ProductDetail", "complement: Price: Med" +
                                                        "${selection.customerQty} name: ${selection.name}")
                                                // A saved, non-zero customer quantity marks this
                                                // combo entry as the default and checked one, and
                                                // records its index for the pager.
                                                if (selection.customerQty != 0) {
                                                    selectionData.isDefault = 1
                                                    selectionData.isChecked = true
                                                    default_element = index
                                                    default_selected = true
                                                } else {
                                                    // The reset runs only while nothing is chosen, so a
                                                    // zero-quantity selection later in the same list
                                                    // does not undo a chosen one.
                                                    if(!default_selected) {
                                                        selectionData.isDefault = 0
                                                        selectionData.isChecked = false
                                                    }
                                                }
                                            }

                                            price = "${selection.price}"
                                        }

                                        // This catches a sub-option left undecided because an
                                        // earlier sub-option was already chosen. For example, if
                                        // sub-option 0 was chosen and sub-option 1's selections
                                        // all have qty 0, sub-option 1 gets isDefault 0 and is
                                        // unchecked here.
                                        if(is_custom_qty && selectionData.isDefault == null) {
                                            selectionData.isDefault = 0
                                            selectionData.isChecked = false
                                        }
                                    }

                                    icMakeYourCombo = ProductDetailHelper.MAKE_YOUR_COMBO.ITEM_REGULAR.ICON
                                } else if (selectionData.titleMakeYourCombo == "Papas Fritas Medianas + Gaseosa") {
                                    if (optionData.selections?.isNotEmpty() == true) {
                                        optionData.selections?.forEachIndexed { indexSelection, selection ->
                                            if (is_custom_qty) {
                                                Log.v("ProductDetail", "complement: Price: Med" +
                                                        "${selection.customerQty} name: ${selection.name}")

                                                if (selection.customerQty != 0) {
                                                    selectionData.isDefault = 1
                                                    selectionData.isChecked = true
                                                    default_element = index
                                                    default_selected = true
                                                } else {
                                                    if(!default_selected) {
                                                        selectionData.isDefault = 0
                                                        selectionData.isChecked = false
                                                    }
                                                }
                                            }

                                            price =  "${selection.price}"

                                        }

                                        if(is_custom_qty && selectionData.isDefault == null) {
                                            selectionData.isDefault = 0
                                            selectionData.isChecked = false
                                        }
                                    }

                                    icMakeYourCombo = ProductDetailHelper.MAKE_YOUR_COMBO.ITEM_MEDIUM.ICON
                                } else if (selectionData.titleMakeYourCombo == "Papas Fritas Grandes + Gaseosa") {
                                    if (optionData.selections?.isNotEmpty() == true) {
                                        optionData.selections?.forEachIndexed { indexSelection, selection ->
                                            if (is_custom_qty) {
                                                Log.v("ProductDetail", "complement: Price: Gra" +
                                                        "${selection.customerQty} name: ${selection.name}")

                                                if (selection.customerQty != 0) {
                                                    selectionData.isDefault = 1
                                                    selectionData.isChecked = true
                                                    default_element = index
                                                    default_selected = true
                                                } else {
                                                    if(!default_selected) {
                                                        selectionData.isDefault = 0
                                                        selectionData.isChecked = false
                                                    }
                                                }
                                            }

                                            price =  "${selection.price}"

                                        }
                                    }

                                    if(is_custom_qty && selectionData.isDefault == null) {
                                        selectionData.isDefault = 0
                                    }

                                    icMakeYourCombo = ProductDetailHelper.MAKE_YOUR_COMBO.ITEM_BIG.ICON
                                    imageUrl =
                                        "https://images.example/skin/frontend/default/default/images/product/gaseosa_papas_grandes.png"
                                } else {
                                    imageUrl = ""
                                }

                                // Without custom quantities, an entry is default and checked
                                // exactly when the sub-option's keyCombo equals "none" (a null
                                // keyCombo counts as not equal). This overwrites the values set
                                // above.
                                if(!is_custom_qty) {
                                    selectionData.isDefault = if (optionData.keyCombo.equals("none")) 1 else 0
                                    selectionData.isChecked = optionData.keyCombo.equals("none")
                                } else {
                                    // With custom quantities the keyCombo rule applies only until
                                    // an entry is chosen. default_element also follows each such
                                    // index, so if nothing is chosen it ends at the last
                                    // sub-option.
                                    if(!default_selected) {
                                        default_element = index

                                        Log.v("ProductDetail", "complement: default_element: $default_element - keyCombo: ${optionData.keyCombo}")
                                        selectionData.isDefault = if (optionData.keyCombo.equals("none")) 1 else 0
                                        selectionData.isChecked = optionData.keyCombo.equals("none")
                                    }
                                }

                                Log.v("ProductDetail", "complement: Price: Stat $default_selected")
                                selectionData.imageMakeYourCombo = imageUrl
                                selectionData.iconMakeYourCombo = icMakeYourCombo
                                // The combo entry takes its list image from the sub-option's
                                // urlImage, separate from the pager image set just above.
                                selectionData.imageUrl = optionData.urlImage
                                selectionData.price = price

                                Log.v("ProductDetail", "complement: Price: $price name ${selectionData.titleMakeYourCombo} isDefault ${selectionData.isDefault}")
                                Log.v("ProductDetail", "complement: isChecked: ${selectionData.isChecked} isDefault ${selectionData.isDefault}")

                                comboList.add(selectionData)
                            }

                            Log.v("OPTION-ADAPTER", "default_selected: $default_selected - default_element: $default_element - list: ${comboList.size}")
                            // The pager is shown and moved to the chosen sub-option only for a
                            // saved choice. Both steps are posted, so they run after this bind and
                            // in the order they were posted.
                            if(default_selected) {
                                holder.customBurguerPager.post {
                                    holder.customBurguerPager.visibility = View.VISIBLE
                                }

                                holder.customBurguerPager.post {
                                    holder.customBurguerPager.setCurrentItem(default_element, true)
                                }
                            }

                            // Without custom quantities, a checked last entry hides the pager. The
                            // hide is posted, so it runs after the pager is made visible directly
                            // further down in this same bind, and it takes effect.
                            if(!is_custom_qty) {
                                comboList.lastOrNull()?.let {
                                    Log.v("OPTION-ADAPTER", "is last checked: ${it.isChecked}")
                                    if (it.isChecked) {
                                        holder.customBurguerPager.post {
                                            holder.customBurguerPager.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            // The built list is kept on the option, so the combo entries and their
                            // flags can be read from optionData after this bind.
                            optionData.subOptionsSelectionOption = comboList

                            Log.v("List_Radio", comboList.toString())
                            radioAdapter.element = RadioAdapter(context, comboList, RadioAdapter.Type.COMPLEMENT)
                            holder.recyclerViewOption?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                            // The click callback gets the box, the built list, the row's option,
                            // this adapter, the row position and the holder.
                            radioAdapter.element?.setCallback(RadioClickCallback(radioAdapter, comboList, optionData, this, currentPosition, holder))
                            holder.recyclerViewOption?.setHasFixedSize(false)
                            holder.recyclerViewOption.adapter = radioAdapter.element

                            Log.v("List_Radio_last", comboList.toString())

                            // subType records which radio mode the row was bound in: COMPLEMENT
                            // here, DEFAULT in the plain branch.
                            optionData.subType = RadioAdapter.Type.COMPLEMENT.name

                            // The ready callback with selection gets the box, the option, this
                            // adapter and the position.
                            val radioAdapterLoaded = OptionDetailRadioReadyCallbackWithSelection(radioAdapter, optionData, this@OptionDetailProductOptionAdapter, currentPosition)

                            // The callback is registered on the option list's layout, so it runs
                            // once the child views exist.
                            holder.recyclerViewOption.viewTreeObserver?.addOnGlobalLayoutListener(
                                RecyclerViewLayoutListener(radioAdapterLoaded, holder)
                            )
                        }
                    }

                    // A second pass works on a copy of subOptions made by toMutableList. Only the
                    // list is copied, so flag and quantity changes reach the same SelectionData
                    // objects that optionData holds.
                    if (optionData.subOptions?.isNotEmpty() == true) {
                        optionData.subOptions?.toMutableList()?.let { listOptionData ->
                            listOptionData.forEach {
                                Log.v("DetailProduct","List_Radio RADIO: ${it.title} - isNullOrEmpty: ${ it.selections.isNullOrEmpty()}")
                                // The first selection of every sub-option is made the default.
                                // checkedSelectionOptions then sets the checked flags, which
                                // follow isDefault without custom quantities and follow
                                // customerQty with them.
                                if (it.selections?.isNotEmpty() == true) {
                                    it.selections?.get(0)?.isDefault = 1
                                    it.selections?.let { selections ->
                                        checkedSelectionOptions(selections)
                                    }
                                }
                            }

                            // The last sub-option is left out of the pager
                            (listOptionData as MutableList).removeAt(listOptionData.size-1)

                            // The last sub-option was removed just above from listOptionData, a
                            // copy of optionData.subOptions. This loop and
                            // the tab pager see one fewer sub-option, while comboList was built
                            // from the full list. The isNotEmpty check keeps removeAt off an empty
                            // list.
                            listOptionData.forEachIndexed { index, it ->
                                Log.v("DetailProduct","RADIO: ${it.title} - isNullOrEmpty: ${it.selections.isNullOrEmpty()}")
                                if (it.selections?.isNotEmpty() == true) {
                                    // Without custom quantities, each pager page starts with its
                                    // first selection default and checked.
                                    if(!is_custom_qty) {
                                        it.selections?.get(0)?.isDefault = 1
                                        it.selections?.get(0)?.isChecked = true
                                    } else {
                                        Log.v("DetailProduct", "suboptions RADIO index: $index - indexSelected: ${default_element}")
                                        // With custom quantities, each page except the chosen one
                                        // gets customerQty 1 on its first selection. For example,
                                        // with default_element 1 and pages 0, 1 and 2, pages 0 and
                                        // 2 get qty 1 and page 1 keeps its saved quantities.
                                        if(index != default_element) {
                                            it.selections?.get(0)?.customerQty = 1
                                        }

                                        it.selections?.let { selections ->
                                            checkedSelectionOptions(selections)
                                        }
                                    }
                                }
                            }

                            Log.v("List_Radio_last_last", listOptionData.toList().toString())
                            // The pager adapter is built from a read-only copy of the trimmed list
                            // in "radio" mode.
                            val customBurguerPagerAdapter =
                                CustomBurguerPagerAdapter(context, listOptionData.toList(), "radio")
                            customBurguerPagerAdapter.setOnChangeSubItemViewPager(object  : CustomBurguerPagerAdapter.OnChangeSubItemViewPager{
                                override fun onChangeSubItem(
                                    optionType: String,
                                    subOptionPosition: Int,
                                    typeSubOption: String
                                ) {

                                }

                            })

                            holder.customBurguerPager?.visibility = View.VISIBLE
                            holder.customBurguerPager2?.visibility = View.GONE
                            holder.customBurguerPager?.adapter = customBurguerPagerAdapter
                            // Listeners from earlier binds of this recycled holder are cleared
                            // first, so a page change reaches only this row's listener.
                            holder.customBurguerPager?.clearOnPageChangeListeners()
                            holder.customBurguerPager?.addOnPageChangeListener(
                                SubOptionPageChangeListener(radioAdapter, optionData, listOptionData, holder)
                            )
                            // Called last, after the pager has its adapter.
                            holder.customBurguerTAB?.setupWithViewPager(holder.customBurguerPager)
                        }
                    }
                }
                else{
                    // Plain radio rows set the checked flags before the adapter is built from the
                    // same list.
                    checkedSelectionOptions(list)

                    // isForSoda chooses the SODA mode of the adapter.
                    radioAdapter.element = if (!optionData.isForSoda) RadioAdapter(context, list) else RadioAdapter(context, list, RadioAdapter.Type.SODA)

                    holder.recyclerViewOption?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    holder.recyclerViewOption?.setHasFixedSize(false)
                    holder.recyclerViewOption.adapter = radioAdapter.element
                    // The click callback gets the box, the option, this adapter and the row
                    // position.
                    radioAdapter.element?.setCallback(OptionDetailRadioClickCallback(optionData, radioAdapter, this@OptionDetailProductOptionAdapter, currentPosition))

                    // The default ready callback runs once the list has been laid out, through
                    // OptionDetailGlobalLayoutListener.
                    val radioAdapterLoaded = OptionDetailRadioDefaultReadyCallback(radioAdapter, optionData, this@OptionDetailProductOptionAdapter, currentPosition)
                    optionData.subType = RadioAdapter.Type.DEFAULT.name
                    holder.recyclerViewOption.viewTreeObserver?.addOnGlobalLayoutListener(
                        OptionDetailGlobalLayoutListener(radioAdapterLoaded, holder)
                    )
                }
            }

        }
        else if(optionData.type == TYPE_MULTI){

            // Multi rows never show the quantity error row. Their selections are marked checked
            // before either sub-branch builds an adapter.
            holder.errorLL.visibility = View.GONE
            optionData.selections?.let {list ->
                checkedSelectionOptions(list)

                var multiAdapter: MultiAdapter? = null
                val type: String

                // A custom-burger row shows a tab strip over a pager, one page per sub-option, and
                // hides both lists.
                if(optionData.isForCustomBurguer) {
                    type = MultiAdapter.Type.CUSTOM_BURGUER.name

                    val convetView = holder.contentLL
                    settingTabs(convetView)

                    holder.customBurguerPager2?.visibility = View.GONE
                    holder.customBurguerPager?.visibility = View.VISIBLE
                    holder.customBurguerTAB?.visibility = View.VISIBLE

                    holder.recyclerViewExtra?.visibility = View.GONE
                    holder.recyclerViewOption?.visibility = View.GONE

                    Log.v("ProductFragment", "sublist ${optionData.subOptions?.size}")

                    // If subOptions is null, the pager and tabs are made visible here but get no
                    // adapter and no tabs.
                    optionData.subOptions?.let {listOptionData->
                        listOptionData.forEach {
                            it.selections?.let { selectionList ->
                                checkedSelectionOptions(selectionList)
                            }
                        }

                        val customBurguerPagerAdapter = CustomBurguerPagerAdapter(context, listOptionData.toList(), "multi")
                        holder.customBurguerPager?.adapter = customBurguerPagerAdapter
                        // Swiping is disabled, so the page changes only through the tabs.
                        holder.customBurguerPager.setSwipePagingEnabled(false)
                        customBurguerPagerAdapter.setOnChangeSubItemViewPager(object  : CustomBurguerPagerAdapter.OnChangeSubItemViewPager{
                            override fun onChangeSubItem(
                                optionType: String,
                                subOptionPosition: Int,
                                typeSubOption: String
                            ) {
                                // The row's position is forwarded with TYPE_MULTI and the
                                // CUSTOM_BURGUER type name, with 0 and "" for the selection ids
                                // and prices.
                                mOnChangeSubItemSelection?.onChangeItem(TYPE_MULTI, currentPosition, subOptionPosition, 0, "", 0, "", type)

                            }

                        })

                        // Old tab listeners are cleared first. setupWithViewPager links the tabs
                        // to the pager, then its generated tabs are removed and replaced by custom
                        // views, one per sub-option, in the same order as the pages.
                        holder.customBurguerTAB?.clearOnTabSelectedListeners()
                        holder.customBurguerTAB?.setupWithViewPager(holder.customBurguerPager)
                        holder.customBurguerTAB?.removeAllTabs()

                        listOptionData.forEachIndexed { index, myAOptionData ->
                            val customTabBurguer = holder.customBurguerTAB.newTab()
                            customTabBurguer.setCustomView(R.layout.item_custom_combo_option)

                            customTabBurguer.customView?.let {
                                it.findViewById<TextView>(R.id.nameTV)?.text = myAOptionData.title ?: ""

                                // Only the first tab is styled as selected here. Later selections
                                // are handled by OptionDetailTabSelectedListener, which is given
                                // the holder and this adapter.
                                if(index == 0) {
                                    setTabSelection(it, true)
                                }

                            }
                            holder.customBurguerTAB?.addTab(customTabBurguer)
                        }

                        holder.customBurguerTAB?.addOnTabSelectedListener(OptionDetailTabSelectedListener(holder, this))
                    }
                } else {
                    // A plain multi row lays its choices out in a two-column vertical grid.
                    type = MultiAdapter.Type.DEFAULT.name

                    multiAdapter = MultiAdapter(context, list)

                    val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

                    holder.recyclerViewOption?.layoutManager = layoutManager
                    holder.recyclerViewOption?.setHasFixedSize(false)
                    holder.recyclerViewOption?.adapter = multiAdapter

                    val multiListener = OptionDetailMultiChangeListener(optionData, this@OptionDetailProductOptionAdapter, currentPosition, type, multiAdapter)
                    multiAdapter.setOnChangeItemMulti(multiListener)
                    // As the radio rows do: once laid out, the choices the adapter shows as chosen (a cart
                    // line's, when it is edited) are recorded and priced without a tap.
                    holder.recyclerViewOption.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            holder.recyclerViewOption.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            if (multiListener.adapterMulti.indexesSelected.isNotEmpty()) multiListener.onChange(multiListener.adapterMulti.indexesSelected)
                        }
                    })
                }


                // subType records which of the two multi layouts was bound.
                optionData.subType = type
            }
        }
        else if(optionData.type == TYPE_SELECT){ // If it's a comboBox

            optionData.selections?.let {list ->

                var selectAdapter: SelectAdapter? = null

                // With custom quantities, each choice's isDefault is taken from whether it has a
                // saved quantity. Without them, a required option with exactly one choice gets
                // that choice preselected; otherwise the isDefault values from the data stand.
                if (list.size >= 1) {
                    if (is_custom_qty) {
                        list.forEachIndexed { index, selectionData ->
                            if (selectionData.customerQty != 0) {
                                list[index].isDefault = 1
                            } else {
                                list[index].isDefault = 0
                            }
                        }
                    } else {
                        if (optionData.isRequired && list.size == 1) {
                            list[0].isDefault = 1
                        }
                    }
                }

                // The checked flags are derived after isDefault is settled, so the adapter is
                // built from the final flags.
                checkedSelectionOptions(list)

                selectAdapter = SelectAdapter(context, list)
                // The change listener gets the option, the adapter, this adapter and the row
                // position.
                val selectListener = OptionDetailSelectChangeListener(optionData, selectAdapter, this@OptionDetailProductOptionAdapter, currentPosition)
                selectAdapter.setOnChangeItemSelection(selectListener)
                Log.v("OptionAdapter","onBindViewHolder: TYPE_SELECT: ${selectAdapter.itemCount}")
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                holder.recyclerViewOption?.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                holder.recyclerViewOption?.setHasFixedSize(false)
                holder.recyclerViewOption.adapter = selectAdapter

                Log.v("OptionAdapter","onBindViewHolder: TYPE_SELECT: here : ${selectAdapter.getIndexSelected()}")

                // As with the radio rows, the ready callback runs once the list has been laid out,
                // through OptionDetailSelectGlobalLayoutListener.
                val selectAdapterLoaded = OptionDetailSelectReadyCallback(selectAdapter, optionData, this@OptionDetailProductOptionAdapter, currentPosition)
                holder.recyclerViewOption?.viewTreeObserver?.addOnGlobalLayoutListener(
                    OptionDetailSelectGlobalLayoutListener(selectAdapterLoaded, holder)
                )
            }

            // This runs even if selections is null, so a select row always hides the error row.
            holder.errorLL.visibility = View.GONE

        }




        // From an option's second bind on, isFirstTime reads false.
        if(optionData.isFirstTime)
            optionData.isFirstTime = false

        // The divider is hidden only under the last row.
        holder.dividor.visibility = if(currentPosition == optionList.size - 1) View.GONE else View.VISIBLE
    }

    /**
     * Applies view binding to a tab's custom view. A selected tab gets a colorPrimary card with
     * white text; otherwise the card is transparent and the text is colorPrimary.
     */
    fun setTabSelection(view: View, selected: Boolean) {
        val binding = ItemCustomComboOptionBinding.bind(view)
        Log.v("SubcategoryPromoItem","selected: $selected")
        binding.contentMCV.setCardBackgroundColor(ContextCompat.getColor(context,
            if(selected) R.color.colorPrimary else R.color.transparent))

        binding.nameTV.setTextColor(ContextCompat.getColor(context,
            if(selected) android.R.color.white else R.color.colorPrimary))
    }

    /**
     * Adds up the values of listSelected; the keys play no part. An empty map gives 0.
     */
    fun getTotalQtyCheckbox(option: OptionData): Int {
        var qtySum = 0

        option.listSelected.forEach {
            val index = it.key
            qtySum += it.value
        }

        return qtySum
    }

    /**
     * selectionDrinkDict maps a drink index to a map of quantities. Each inner map is summed, that
     * sum is written to the drink's qty, and the grand total is returned. For example, {0 to {0 to
     * 1, 2 to 2}, 1 to {1 to 1}} sets drink 0 to qty 3 and drink 1 to qty 1, and returns 4.
     */
    fun getTotalQtyDrinks(option: OptionData): Int {
        var qtySum = 0

        option.selectionDrinkDict.forEach { mSelection ->
            val index = mSelection.key
            var qtyByIndex = 0

            mSelection.value.forEach {
                val index = it.key
                qtyByIndex += it.value
            }

            qtySum += qtyByIndex
            // This uses the outer key, so every key in selectionDrinkDict must be a valid index
            // into selectionsDrink.
            option.selectionsDrink[index].qty = qtyByIndex
        }

        return qtySum
    }

    /**
     * Both bounds are inclusive. With min 1 and max 3, a quantity of 0 or 4 shows errorLL, and 1,
     * 2 or 3 hides it.
     */
    fun setErrorCheckbox(holder: OptionDetailProductOptionHolder, qtyCurrent: Int, max: Int, min: Int) {
        Log.v("CheckboxAdapter","setErrorCheckbox: qtyCurrent: $qtyCurrent - max: $max - min: $min - (qtyCurrent in min..max): ${qtyCurrent in min..max}")
        if (qtyCurrent < min || qtyCurrent > max) {
            holder.errorLL.visibility = View.VISIBLE
        } else {
            holder.errorLL.visibility = View.GONE
        }
    }

    /**
     * Sets each selection's isChecked and returns the summed customer quantity. With custom
     * quantities, a selection is checked when customerQty is non-zero (null counts as 0); for
     * example, quantities 2, 0 and null check only the first and return 2. Otherwise a selection
     * is checked when isDefault is non-zero (null counts as 0), and the result is 0.
     */
    private fun checkedSelectionOptions(list: List<SelectionData>): Int {
        var qtySelection = 0
        list.forEach {

            if(is_custom_qty) {
                val qty = it.customerQty ?: 0
                it.isChecked = qty != 0
                qtySelection += qty

                Log.v("DetailProduct","checkedSelectionOptions name: ${it.name}- isChecked: ${it.isChecked} - customerQty: ${it.customerQty}")
            } else {
                it.isChecked = (it.isDefault ?: 0) != 0
            }
        }

        return qtySelection
    }

    /**
     * Replaces the list without comparing it to the old one, so every row is rebound.
     */
    fun update(data: List<OptionData>, custom_qty: Boolean) {
        optionList = data
        notifyDataSetChanged()
        // Set after notifyDataSetChanged. That call only schedules the rebind, which happens on a
        // later layout pass on the main thread, so the rebound rows read this new value.
        this.is_custom_qty = custom_qty
    }

}
