/*
 * Fragment that shows the loyalty screen. onCreate copies two optional string arguments into
 * fields. onCreateView then inflates the view binding and calls init, which runs onRefreshView.
 * onRefreshView hides loading and forwards to the presenter only when one is set. newInstance is
 * the intended way to build it, because only that path puts the arguments in place for onCreate to
 * read.
 */
package com.sybebex.projects.bembos.ui.presentation.loyalty.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.sybebex.projects.bembos.databinding.FragmentLoyaltyBinding
import com.sybebex.projects.bembos.ui.presentation.BaseDialog
import com.sybebex.projects.bembos.ui.presentation.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.loyalty.presenter.LoyaltyPresenter
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.interfaces.ILoyaltyView
import com.sybebex.projects.bembos.ui.presentation.loyalty.view.items.arrayProductsLoyalty
import com.sybebex.projects.bembos.ui.utils.AppBarStateChangeListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back. Both
 * sides must use the same constant or the read returns null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [LoyaltyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LoyaltyFragment : BaseFragment(), ILoyaltyView {
    /**
     * Assigned in onCreateView before init runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentLoyaltyBinding
    /**
     * Nullable. onRefreshView reaches it through a safe call, so while it is null a refresh only
     * hides loading.
     */
    private var presenter: LoyaltyPresenter? = null
    private var dialog: BaseDialog? = null

    private var groupAdapter = GroupAdapter<GroupieViewHolder>()
    private var adapterSection = Section()

    private var listLoyalty = arrayProductsLoyalty()

    private lateinit var appbarLayout: AppBarLayout
    private var scrollRange = -1
    private var isHideToolbarView = AppBarStateChangeListener.State.EXPANDED
    private val dialogMessage: String = "Estamos guardándolo! No pierdas este proceso."

    private var param1: String? = null
    private var param2: String? = null


    private fun init() {

        onRefreshView()
    }
    /**
     * hideLoading runs before the presenter is asked to resume, so any loading the presenter
     * starts is not hidden straight away.
     */
    override fun onRefreshView() {
        hideLoading()
        presenter?.onResume()
    }



    override fun onBack() {
        TODO("Not yet implemented")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(error: String) {
    }


    /**
     * With no arguments bundle, both params stay null. getString also returns null for a key that
     * is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Passing the container still lets the root's layout params be resolved.
        binding = FragmentLoyaltyBinding.inflate(inflater, container, false)


        val view = binding.root

        // Runs after binding is assigned, so anything the refresh touches can use the inflated
        // views.
        init()
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LoyaltyFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoyaltyFragment().apply {
                // Values go in the arguments Bundle so the framework keeps them when it recreates
                // the fragment, and onCreate reads them from there.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
