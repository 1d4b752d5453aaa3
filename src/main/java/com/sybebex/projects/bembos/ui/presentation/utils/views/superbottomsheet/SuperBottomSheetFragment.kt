package com.sybebex.projects.bembos.ui.presentation.utils.views.superbottomsheet

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that opens fully expanded when showExpanded is set and that the user can dismiss
 * (back, touch outside) only when cancelable is set.
 */
open class SuperBottomSheetFragment(
    private val showExpanded: Boolean = false,
    private val cancelable: Boolean = true
) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        if (showExpanded) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }
        return dialog
    }
}
