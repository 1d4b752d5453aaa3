/*
 * A top-sheet variant of DialogFragmentResultable: it shows a TopSheetDialog whose sheet expands
 * fully when shown. It offers the same status bar colouring helper as TopSheetDialogFragment.
 * Showing and result delivery come from the inherited base class.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.sybebex.projects.bembos.R

open class TopSheetDialogFragmentResultable : DialogFragmentResultable() {

    companion object {
        val TAG = "TopSheetDialogFragmentResultable"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        TopSheetDialog(context!!, theme).apply {
            // The listener finds R.id.design_top_sheet and throws if it is absent; otherwise it
            // expands the sheet.
            setOnShowListener { di ->
                val bottomSheet = (di as TopSheetDialog).findViewById<FrameLayout>(R.id.design_top_sheet)
                bottomSheet!!
                val behavior = TopSheetBehavior.from(bottomSheet)
                behavior.setState(TopSheetBehavior.STATE_EXPANDED)
            }
        }

    /**
     * The dialog must already be created. Passing a colour resource id, the light-status-bar flag
     * (API 23+) overwrites other system UI flags on the decor view.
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
