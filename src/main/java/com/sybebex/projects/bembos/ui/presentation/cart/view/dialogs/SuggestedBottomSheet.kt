/*
 * Shows a bottom sheet that lists a fixed set of four suggested add-on products through
 * SuggestedAdapter, plus a decline button that opens the checkout screen and closes the sheet.
 * onCreate applies the sheet theme, onCreateView inflates the view binding and binds ButterKnife
 * to the same root, onViewCreated fills the list and wires the button, and onDestroyView releases
 * the binding. The binding can only be read between onCreateView and onDestroyView.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.LayoutBottomSheetSuggestedBinding
import com.sybebex.projects.bembos.ui.presentation.cart.models.Suggested
import com.sybebex.projects.bembos.ui.presentation.cart.view.adapters.SuggestedAdapter
import com.sybebex.projects.bembos.ui.presentation.checkout.view.activities.CheckoutActivity

class SuggestedBottomSheet : BottomSheetDialogFragment() {
    companion object {
        @JvmStatic
        val TAG = "SUGGESTED_BOTTOM"
    }

    private var _binding: LayoutBottomSheetSuggestedBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, or the bottom sheet theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutBottomSheetSuggestedBinding.inflate(inflater, container, false)
        val view = binding.root
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParams()
    }

    private fun setParams() {
        binding.recyclerViewSuggested.apply{
            // The adapter gets a newly built list on every onViewCreated, so recreating the view
            // does not reuse or add to an earlier list.
            adapter = SuggestedAdapter(context, setDataInSet())
        }

        binding.btnNoTranks.setOnClickListener {
            // Checkout is started before dismiss() because the fragment's context is still
            // attached at that point.
            startActivity(Intent(context, CheckoutActivity::class.java))
            dismiss()
        }
    }

    // Data Defaul Method
    private fun setDataInSet(): ArrayList<Suggested> {
        // Items are added in the order they are listed, and prices are kept as preformatted
        // strings rather than numbers.
        val lista = ArrayList<Suggested>()
        lista.add(
            Suggested(
                itemId = "1",
                title = "Papas Fritas",
                price = "6.90"
            )
        )
        lista.add(
            Suggested(
                itemId = "2",
                title = "Nuggets",
                price = "9.90"
            )
        )
        lista.add(
            Suggested(
                itemId = "3",
                title = "Inca Kola 500ml",
                price = "6.90"
            )
        )
        lista.add(
            Suggested(
                itemId = "3",
                title = "Coca Cola 500ml",
                price = "6.90"
            )
        )
        return lista
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held after the view is gone.
        _binding = null
    }
}
