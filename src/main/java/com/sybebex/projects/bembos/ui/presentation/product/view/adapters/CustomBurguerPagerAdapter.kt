/*
 * Builds one ViewPager page per OptionData, each a RecyclerView of that option's selections: a
 * single-row horizontal single-choice list when type is "radio", otherwise a two-column
 * multi-choice grid. Each click replaces the option's listSelected with the current choices as
 * index-to-id entries, then calls mOnChangeSubItemViewPager with the page position. A one-shot
 * layout listener does the same for choices the list already shows as chosen, so those count
 * without a click. getItem builds a fragment from the selections as JSON instead and takes no part
 * in the view-based pages.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.OptionData
import com.sybebex.projects.bembos.ui.presentation.product.view.fragments.CustomBurguerFragment
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback
import com.sybebex.projects.bembos.ui.presentation.utils.views.ObjectAtPositionPagerAdapter
import timber.log.Timber

class CustomBurguerPagerAdapter(
    private val context: Context,
    private val items: List<OptionData>,
    private val type: String
) : ObjectAtPositionPagerAdapter() {

    /**
     * Every report goes through a safe call, so changes that happen before a listener is set are
     * not delivered anywhere.
     */
    var mOnChangeSubItemViewPager: OnChangeSubItemViewPager? = null

    init {
        Timber.tag("DetailProduct").v("CustomBurguerPagerAdapter: items: ${items.size}")
    }

    /**
     * Turns the option's selections into a JSON string with Gson and hands it to the fragment. An
     * index outside items throws.
     */
    fun getItem(index: Int): Fragment {
        Timber.tag("MakeCombo").v(" List_Radio CustomBurguerPagerAdapter: getItem: $index")
        val data = items[index]
        Timber.tag("ProductFragment").v("TabsSubCategoryAdapter itemsList: ${data.title}")

        val jsonString = Gson().toJson(data.selections)
        return CustomBurguerFragment.newInstance(jsonString)
    }

    fun setOnChangeSubItemViewPager(listener: OnChangeSubItemViewPager) {
        this.mOnChangeSubItemViewPager = listener
    }

    /**
     * An empty items list gives a pager with no pages.
     */
    override fun getCount(): Int = items.size

    override fun getPageTitle(position: Int): CharSequence? {
        Timber.tag("ProductFragment").v("CustomBurguerPagerAdapter title: ${items[position].title}")
        return items[position].title
    }

    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

    /**
     * instantiateItemObject returns the inflated view itself as the page key, so plain equality
     * pairs a view with its page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Inflates the page, fills its list by type, wires selection reporting, adds it to the
     * container and returns the view as the page key.
     */
    override fun instantiateItemObject(container: ViewGroup, position: Int): Any {
        val data = items[position]

        Timber.tag("MakeCombo").v("CustomBurguerPagerAdapter positionPage: $position - ${data.title} - isNullOrEmpty: ${data.selections.isNullOrEmpty()}")
        Timber.tag("DetailProduct").v("addToBundleRadioComplement RADIO item ($position): ${data.title} - isNullOrEmpty: ${data.selections.isNullOrEmpty()}")
        // Inflated with no parent, so it is attached by hand with addView below.
        val view = View.inflate(container.context, R.layout.fragment_custom_burguer, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        // Exact string match, so any other type value, even a different letter case, gets the
        // multi-choice grid.
        if (type == "radio") {

            // With one span in horizontal orientation, all choices sit in a single row that
            // scrolls sideways.
            val layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(false)

            // With null or empty selections the list is hidden, but the page is still added and
            // counted.
            if (!data.selections.isNullOrEmpty()) {
                val selectionData = data.selections

                selectionData?.let {
                    Timber.tag("DetailProduct").v("List_Radio addToBundleRadioComplement RADIO IF")
                    val adapter = SubRadioAdapter(context, it)
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = layoutManager
                    adapter.setCallback(object : SubRadioAdapter.Callback {
                        override fun onClickItem(index: Int) {
                            // The clicked index argument is not used; the adapter's own selected
                            // index and id are read instead. Clearing first keeps exactly one
                            // entry, for example index 2 maps to that selection's id.
                            data.previousSelectedPosition = adapter.lastSelectedPosition
                            data.listSelected?.clear()
                            data.listSelected?.put(adapter.getIndexSelected(), adapter.getSelectionIdSelected())

                            Timber.tag("DetailProduct").v("addToBundleRadioComplement CustomBurguerPagerAdapter RADIo parent position: $position - child selected: ${adapter.getIndexSelected()} "+" - "+adapter.getSelectionIdSelected())

                            // This adapter always passes an empty string as typeSubOption.
                            mOnChangeSubItemViewPager?.onChangeSubItem(type, position, "")
                        }
                    }, )
                    val recyclerViewReadyCallback = object : RecyclerViewReadyCallback{
                        override fun onLayoutReady() {

                            // Runs only when the adapter already reports an index of zero or more
                            // at first layout, so a preselected choice is stored and reported
                            // without a click.
                            if(adapter.getIndexSelected() > -1){
                                data.previousSelectedPosition = adapter.lastSelectedPosition
                                data.listSelected?.clear()
                                data.listSelected?.put(adapter.getIndexSelected(), adapter.getSelectionIdSelected())
                                mOnChangeSubItemViewPager?.onChangeSubItem(type, position, "")
                            }

                        }
                    }
                    // Set the OnGlobalLayoutListener to detect when the layout is complete
                    recyclerView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        // The listener removes itself after the first call, so the preselection is
                        // reported once per page instance.
                        override fun onGlobalLayout() {
                            // Notify the callback when the layout is complete
                            recyclerViewReadyCallback.onLayoutReady()
                            // Remove the listener to avoid constant callbacks
                            recyclerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            } else {
                Timber.tag("DetailProduct").v("addToBundleRadioComplement RADIO ELSE")
                recyclerView?.visibility = View.GONE
            }

        } else {
            // Two columns, scrolling down.
            val layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            recyclerView.setHasFixedSize(false)

            if (!data.selections.isNullOrEmpty()) {
                val selectionData = data.selections

                selectionData?.let {
                    val adapterMulti = MultiAdapter(context, it)
                    recyclerView.adapter = adapterMulti
                    recyclerView.layoutManager = layoutManager
                    val onChangeMulti = object : MultiAdapter.OnChangeItemMulti{
                        // The map is rebuilt each time. For indexes [0, 2] it ends with two
                        // entries, 0 and 2, each mapped to its selection id. An empty list leaves
                        // it empty, and the change is still reported.
                        override fun onChange(indexesSelected: ArrayList<Int>) {
                            data.listSelected?.clear()
                            Timber.tag("DetailProduct").v("adapterMulti -  $indexesSelected")

                            if (indexesSelected.isNotEmpty()) {
                                for (index in indexesSelected) {
                                    data.listSelected?.put(index, adapterMulti.getSelectionIdByIndex(index))
                                }
                            }

                            mOnChangeSubItemViewPager?.onChangeSubItem(type, position, "")
                        }
                    }
                    adapterMulti.setOnChangeItemMulti(onChangeMulti)
                    // As on the radio page: once laid out, the choices the adapter shows as chosen (a cart
                    // line's, when it is edited) are recorded and priced without a click.
                    recyclerView.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed before the report, so a layout pass caused by that report
                            // cannot run this again.
                            recyclerView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                            if (adapterMulti.indexesSelected.isNotEmpty()) onChangeMulti.onChange(adapterMulti.indexesSelected)
                        }
                    })
                }
            } else {
                recyclerView.visibility = View.GONE
            }

        }

        // The same view is returned, so isViewFromObject can match it later.
        container.addView(view)
        return view
    }

    override fun destroyItemObject(container: ViewGroup?, position: Int, obj: Any?) {
        // Assumes obj is the view returned by instantiateItemObject. A null container skips
        // removal.
        container?.removeView(obj as View)
    }

    /**
     * type is this adapter's type, subOptionPosition is the page index, and typeSubOption is
     * always empty from this class.
     */
    interface OnChangeSubItemViewPager {
        fun onChangeSubItem(type: String, subOptionPosition: Int, typeSubOption: String)
    }

}
