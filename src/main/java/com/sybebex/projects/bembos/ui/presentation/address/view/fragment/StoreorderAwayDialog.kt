/*
 * Shows a warning dialog telling the customer they are far from a store but can still order by
 * delivery. The caller sets nameClient, nameStore and continueHandler, then calls show(manager).
 * The layout is inflated once in onCreateDialog, used as the AlertDialog's view and returned again
 * from onCreateView, so the listeners set in onViewCreated act on the views that are shown.
 * Continue runs the handler and then closes, while the close card only closes.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.sybebex.projects.bembos.databinding.DialogStoreorderAwayBinding
import com.sybebex.projects.bembos.ui.utils.BaseDialogFragment

class StoreorderAwayDialog : BaseDialogFragment(false) {

    private val TAG = "StoreorderAway"
    /**
     * Nullable so onDestroyView can drop the views; every later use goes through ?. calls.
     */
    private var binding: DialogStoreorderAwayBinding? = null

    /**
     * Read only in onViewCreated, so set these before the dialog is shown.
     */
    var nameClient: String = ""
    var nameStore: String = ""

    var continueHandler: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogStoreorderAwayBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireActivity()).setView(binding!!.root).create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns the root inflated in onCreateDialog rather than inflating a second copy, which
        // relies on onCreateDialog having already run.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.closeMCV?.setOnClickListener {
            doClose()
        }

        binding?.continueBTN?.setOnClickListener {
            // The handler runs before doClose, so it still sees the fragment attached.
            continueHandler?.let { it() }
            doClose()
        }

        // An empty nameClient gives "¡Hola!"; otherwise a comma, a space and the name go before
        // the "!".
        binding?.titleTV?.text = "¡Hola${if (nameClient.isEmpty()) "" else ", $nameClient"}!"

        val t = "Estás lejos de la tienda $nameStore, pero puedes pedir por delivery."
        val spannable = SpannableString(t)
        // Bold the store name inside the message
        spannable.setSpan(StyleSpan(Typeface.BOLD), 23+2, 23+2+nameStore.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.messageTV?.text = spannable
    }

    override fun doBeforeDismissTouchOutside() {

    }

    override fun show(manager: FragmentManager) {
        // TAG is the fragment tag the dialog is added under.
        super.show(manager, TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
