/*
 * Hosts a two-column vertical grid of SelectionData options that arrive as a JSON string.
 * newInstance stores the string in the arguments bundle, onCreate parses it into list, and
 * onViewCreated builds the RecyclerView with a MultiAdapter over that list, so parsing has to
 * happen before the view is created. A missing key falls back to "[]", and a string that fails to
 * parse leaves list empty, which gives an empty grid instead of a crash.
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

class CustomBurguerFragment : BaseFragment(R.layout.fragment_custom_burguer) {

    companion object {
        val TAG = "CustomBurguerFragment"
        private const val ARG_LIST_SELECTIONS_GSON = "ARG_LIST_SELECTIONS_GSON"

        @JvmStatic
        fun newInstance(selections: String): CustomBurguerFragment {
            val fragment = CustomBurguerFragment()
            val args = Bundle()
            // The caller must pass a JSON array of SelectionData; onCreate discards any other
            // shape.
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
        Log.v("ProductFragment", "CustomBurguerFragment onCreate")

        arguments?.let {
            val gsonString = it.getString(
                ARG_LIST_SELECTIONS_GSON, "[]"
            )
            try {
                // Gson parses into an array and then converts it to a List, because the Array
                // class literal keeps its element type at runtime.
                list = Gson().fromJson(gsonString, Array<SelectionData>::class.java).toList()
            } catch (e: Exception) {}
            Log.v("ProductFragment", "CustomBurguerFragment ${list.size}")

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProducts()
    }

    private fun loadProducts() {
        Log.v("CustomBurguerFragment", "LoadOptions Prod - context ${if (context == null) "NULL" else "not null"}")
        val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(false)
        val adapter = MultiAdapter(requireContext(), list)
        binding.recyclerView.adapter = adapter
        // Posting to the main looper delays the full refresh until the main thread finishes its
        // current work, after the adapter is attached.
        Handler(Looper.getMainLooper()).post {
            adapter.notifyDataSetChanged()
        }
        Log.v("CustomBurguerFragment", "LoadOptions Prod adapter: ${adapter.itemCount}")
    }

}
