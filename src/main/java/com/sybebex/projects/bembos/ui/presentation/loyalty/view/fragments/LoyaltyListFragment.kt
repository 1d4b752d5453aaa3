/*
 * Fragment that lists the loyalty products for one category as a two-column grid. newInstance
 * packs the category id, level and title into arguments, and onCreate unpacks them into fields.
 * onCreateView inflates the binding and creates the presenter once. It hands the presenter the id
 * and level, shows the title, then builds the list in initList. After that it calls
 * presenter.beforeResume. initList fills a Groupie Section from arrayProductsLoyalty, places it in
 * the adapter, and attaches a GridLayoutManager whose span lookup reads that same adapter.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentLoyaltyListBinding
import com.sybebex.projects.bembos.ui.presentation.BaseDialog
import com.sybebex.projects.bembos.ui.presentation.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.presenter.LoyaltyItemsPresenter
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.interfaces.ILoyaltyItemsView
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.ProductLoyaltyItemGridSpanSizeLookUp
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.arrayProductsLoyalty
import com.sybebex.projects.bembos.ui.utils.AppBarStateChangeListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

/**
 * Bundle keys written by newInstance and read by onCreate. Renaming one side alone breaks the
 * handoff.
 */
private const val PARAM_ID_CATEGORY = "PARAM_ID_CATEGORY"
private const val PARAM_CURRENT_LEVEL = "PARAM_CURRENT_LEVEL"
private const val PARAM_TITLE = "PARAM_TITLE"

/**
 * A simple [Fragment] subclass.
 * Use the [LoyaltyListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LoyaltyListFragment : BaseFragment(), ILoyaltyItemsView {

    private var presenter: LoyaltyItemsPresenter? = null
    private var dialog: BaseDialog? = null

    private var groupAdapter = GroupAdapter<GroupieViewHolder>()
    private var adapterSection = Section()

    private var listLoyalty = arrayProductsLoyalty()

    private lateinit var appbarLayout: AppBarLayout
    private var scrollRange = -1
    private var isHideToolbarView = AppBarStateChangeListener.State.EXPANDED
    private val dialogMessage: String = "Estamos guardándolo! No pierdas este proceso."

    private lateinit var binding : FragmentLoyaltyListBinding
    /**
     * getInt returns 0 for a missing key. So these fields are null only when the fragment has no
     * arguments bundle at all.
     */
    private var parameterIdCategory: Int? = null
    private var parameterCurrentLevel: Int? = null
    private var parameterTitleTXT: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let{
            parameterIdCategory = it.getInt(PARAM_ID_CATEGORY)
            parameterCurrentLevel = it.getInt(PARAM_CURRENT_LEVEL)
            parameterTitleTXT = it.getString(PARAM_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentLoyaltyListBinding.inflate(inflater, container, false)

        // The presenter is created only if none exists. A fragment instance that gets a new view,
        // for example on return from the back stack, keeps its existing presenter.
        if(presenter == null)
            presenter = LoyaltyItemsPresenter(this)

        // Runs only when the id was read. The level's !! holds in that case because onCreate
        // assigns both fields inside the same arguments block.
        parameterIdCategory?.let { presenter?.initValues(it, parameterCurrentLevel!!) }
        binding.titleLoyaltyListTXT.text = parameterTitleTXT



        // The list is built before beforeResume, so the adapter and layout manager are in place
        // before the presenter's first call.
        initList()

        presenter?.beforeResume()

        return binding.root
    }



    override fun onBack() {
        TODO("Not yet implemented")
    }

    override fun onRefreshView() {
        hideLoading()
        presenter?.onResume()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {


    }

    /**
     * Clears the adapter before adding a freshly built Section. Calling this again therefore
     * replaces the items instead of appending a second copy.
     */
    override fun initList(){
        listLoyalty = arrayProductsLoyalty()

        adapterSection = Section().apply {
            addAll(listLoyalty)
        }

        groupAdapter.clear()
        groupAdapter.add(adapterSection)

        // The same spanCount goes to both the layout manager and the span lookup, so both agree on
        // the number of columns per row. The grid is set up only inside the let, which needs a
        // non-null context and a resolved integer resource.
        val spanCount = 2
        context?.resources?.getInteger(R.integer.span_count)?.let { d ->
            val layoutManagerLoyalty = GridLayoutManager(context, spanCount)

            // The lookup gets the adapter so it can tell, for each position, how many of the
            // spanCount columns that item takes.
            layoutManagerLoyalty?.spanSizeLookup = ProductLoyaltyItemGridSpanSizeLookUp(groupAdapter, spanCount)

            binding.productsListRV.apply {
                layoutManager = layoutManagerLoyalty
                adapter = groupAdapter
            }
        }

    }

    override fun showError(error: String?) {

    }

    override fun showSearch(text: String) {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment LoyaltyListFragment.
         */
        @JvmStatic
        fun newInstance(category_id: Int, category_level: Int, category_name: String) =
            LoyaltyListFragment().apply {
                // onCreate reads these entries back with the same keys.
                arguments = Bundle().apply {
                    putInt(PARAM_ID_CATEGORY, category_id)
                    putInt(PARAM_CURRENT_LEVEL, category_level)
                    putString(PARAM_TITLE, category_name)
                }
            }
    }
}
