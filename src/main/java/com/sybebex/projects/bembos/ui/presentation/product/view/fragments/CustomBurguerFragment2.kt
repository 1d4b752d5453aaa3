/*
 * Shows the SelectionData options from a JSON string argument as a two-column vertical grid. The
 * string goes into the arguments bundle through newInstance. onCreate turns it into list, and
 * onViewCreated then attaches a MultiAdapter built over that list, so the list has to be filled
 * before the view exists. If the argument is absent, "[]" is used. A parse failure is swallowed,
 * and list keeps its empty initial value, so the grid shows no items.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.network.response.product.SelectionData
import com.sybebex.projects.bembos.databinding.FragmentCustomBurguerBinding
import com.sybebex.projects.bembos.ui.presentation.product.view.adapters.MultiAdapter
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding

class CustomBurguerFragment2 : BaseFragment(R.layout.fragment_custom_burguer) {

    companion object {
        val TAG = "CustomBurguerFragment"
        private const val ARG_LIST_SELECTIONS_GSON = "ARG_LIST_SELECTIONS_GSON"

        @JvmStatic
        fun newInstance(selections: String): CustomBurguerFragment2 {
            val fragment = CustomBurguerFragment2()
            val args = Bundle()
            // The value is expected to be a JSON array of SelectionData objects; onCreate drops
            // anything else.
            args.putString(ARG_LIST_SELECTIONS_GSON, selections)
            fragment.arguments = args

            Log.v("ProductFragment", "CustomBurguerFragment newInstance")

            return fragment
        }
    }

    private val binding by viewBinding(FragmentCustomBurguerBinding::bind)

    private var list: List<SelectionData> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.v("ProductFragment", "CustomBurguerFragment2 onCreate")

        arguments?.let {
            val gsonString = it.getString(
                ARG_LIST_SELECTIONS_GSON, "[]"
            )
            try {
                // Parsing to Array<SelectionData> keeps the element type at runtime, and toList
                // then gives the List that the adapter takes.
                list = Gson().fromJson(gsonString, Array<SelectionData>::class.java).toList()
            } catch (e: Exception) {}
            Log.v("ProductFragment", "CustomBurguerFragment2 ${list.size}")

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProducts()
    }

    private fun loadProducts() {
        Log.v("CustomBurguerFragment2", "LoadOptions Prod - context ${if (context == null) "NULL" else "not null"}")
        val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(false)
        val adapter = MultiAdapter(requireContext(), list)
        binding.recyclerView.adapter = adapter
        // The full refresh is queued on the main looper, so it runs after the current main-thread
        // work and once the adapter is already set.
        Handler(Looper.getMainLooper()).post {
            adapter.notifyDataSetChanged()
        }
        Log.v("CustomBurguerFragment2", "LoadOptions Prod adapter: ${adapter.itemCount}")
    }

}
