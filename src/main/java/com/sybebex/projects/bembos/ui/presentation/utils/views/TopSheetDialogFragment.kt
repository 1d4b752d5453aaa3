/*
 * A DialogFragment that shows a TopSheetDialog and forces its top sheet fully expanded as soon as
 * it appears. It always commits under one fixed tag and allows state loss. setStatusColorBar
 * recolours the dialog window's status bar.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.sybebex.projects.bembos.R

open class TopSheetDialogFragment : DialogFragment() {

    companion object {
        /**
         * show adds the fragment under this tag and ignores the tag the caller passes.
         */
        val TAG = "TopSheetDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = TopSheetDialog(context!!, theme).apply {
        // On show, the dialog looks up the R.id.design_top_sheet container; the !! throws if the
        // dialog layout lacks it, and otherwise the sheet is set to STATE_EXPANDED.
        setOnShowListener { di ->
            val bottomSheet = (di as TopSheetDialog).findViewById<FrameLayout>(R.id.design_top_sheet)
            bottomSheet!!
            val behavior = TopSheetBehavior.from(bottomSheet)
            behavior.setState(TopSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * Call this only after the dialog exists, since dialog and window are force-unwrapped. color
     * is a colour resource id resolved through ContextCompat. On API 23 and above, the
     * light-status-bar flag asks for dark icons and replaces any other system UI visibility flags.
     */
    fun setStatusColorBar(color: Int) {
        dialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        dialog?.window!!.statusBarColor = ContextCompat.getColor(context!!, color)
    }
}
