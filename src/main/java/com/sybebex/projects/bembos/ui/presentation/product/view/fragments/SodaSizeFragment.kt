/*
 * Shows a vertical list of soda size choices built from the SelectionData list given to
 * newInstance. The list travels through the fragment arguments as JSON. onCreate parses it back
 * into the list field, and onViewCreated turns it into Groupie rows. A fragment created without
 * newInstance has no such argument and shows an empty list.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.FragmentCustomBurguerBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.utils.toSizeSodaListItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import kotlin.jvm.JvmStatic

class SodaSizeFragment : BaseFragment(R.layout.fragment_custom_burguer) {

    private val binding: FragmentCustomBurguerBinding by viewBinding(FragmentCustomBurguerBinding::bind)


    /**
     * Stays empty until onCreate fills it from the arguments; loadProducts reads it, so it relies
     * on onCreate running before onViewCreated.
     */
    private var list : MutableList<SelectionData> = mutableListOf()

    companion object {
        val TAG = "SodaSizeFragment"
        private const val ARG_LIST_SELECTIONS_GSON = "ARG_LIST_SELECTIONS_GSON"

        @JvmStatic

        fun newInstance(
            selections: MutableList<SelectionData>
        ) =
                SodaSizeFragment().apply {
                    // The list goes into the arguments as JSON, so it is still there when the
                    // framework recreates the fragment through its no-argument constructor.
                    arguments = Bundle().apply { putString(ARG_LIST_SELECTIONS_GSON, Gson().toJson(selections)) }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no stored string, "[]" parses to an empty list instead of failing.
        // Parsing into an array class avoids the erased generic type a List target would have.
        list = Gson().fromJson(arguments?.getString(ARG_LIST_SELECTIONS_GSON) ?: "[]", Array<SelectionData>::class.java).toMutableList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProducts()
    }

    private fun loadProducts() {

        // Logs whether the fragment is still attached to a context when the rows are built.
        Log.v("CustomBurguerFragment", "SodaSizePagerAdapter LoadOptions Prod - context ${context?.let { "not null" } ?: "NULL"}")
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.addAll(list.toSizeSodaListItem())
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(false)
            this.adapter = adapter
        }
        // Posting to the main looper defers a full refresh until after the adapter has been
        // attached to the RecyclerView.
        Handler(Looper.getMainLooper()).post {
            adapter.notifyDataSetChanged()
        }
    }
}
