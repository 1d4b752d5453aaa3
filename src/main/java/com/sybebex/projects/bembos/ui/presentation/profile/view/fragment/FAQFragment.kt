/*
 * Shows a scrolling list of FAQ entries that are stored as a JSON string in preferences, under a
 * toolbar whose back arrow hands off to the activity's back handling. onCreate copies the two
 * string arguments into fields. onViewCreated then sets up the toolbar and the list, because the
 * view binding can only be used once the view exists. setParams parses the stored JSON into Faq
 * objects, turns them into items with toFAQItem and gives them to a GroupAdapter that is attached
 * to the RecyclerView.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.config.Faq
import com.sybebex.projects.bembos.databinding.FragmentFaqBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.toFAQItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder

/**
 * These keys link newInstance, which writes the values into the arguments bundle, to onCreate,
 * which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [FAQFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FAQFragment : BaseFragment(R.layout.fragment_faq) {

    /**
     * These stay null when the fragment was created without an arguments bundle.
     */
    private var param1: String? = null
    private var param2: String? = null

    private val binding: FragmentFaqBinding by viewBinding(FragmentFaqBinding::bind)
    /**
     * The adapter is created once for each fragment instance and so outlives a recreated view.
     * setParams clears it before adding items, so a new view does not show the entries twice.
     */
    private val groupProductAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setParams()
    }

    private fun setupToolbar() {
        binding.toolbarProfile.txtToolbar.text = getString(R.string.faq_title_cyber_buenazo)
        binding.toolbarProfile.root.setNavigationIcon(R.drawable.ic_return_white)
        binding.toolbarProfile.root.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setParams() {
        val listaFaq = PreferencesUtil.cyberWowFaqList
        val gson = Gson()
        // Gson returns null when nothing is stored, and the elvis then falls back to an empty
        // array, so the list shows no rows instead of throwing.
        val faqs = gson.fromJson(listaFaq, Array<Faq>::class.java) ?: arrayOf()
        val csv = faqs.toMutableList()
        groupProductAdapter.clear()
        groupProductAdapter.addAll(csv.toFAQItem())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Keeps up to 20 off-screen rows bound. Turning nested scrolling off stops the list
            // from taking part in nested scrolling with a scrolling parent.
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            adapter = groupProductAdapter
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = "FAQFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FAQFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FAQFragment().apply {
                // The arguments bundle is kept when the fragment is recreated, so onCreate can
                // read the same two values again.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
