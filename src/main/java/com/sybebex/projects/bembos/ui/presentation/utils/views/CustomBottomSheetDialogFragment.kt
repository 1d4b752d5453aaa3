/*
 * Keeps the BottomSheetDialog created in onCreateDialog so subclasses can reach its behavior.
 * Subclasses can pin the sheet open at full height with setFullScreen, or show another dialog
 * fragment on the activity's fragment manager.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import timber.log.Timber

open class CustomBottomSheetDialogFragment: BottomSheetDialogFragment() {
    /**
     * The renamed JVM getter keeps this property from clashing with DialogFragment's own
     * getDialog. Being lateinit, it is unset until onCreateDialog runs, so calling setFullScreen
     * earlier throws.
     */
    @get:JvmName("getDialog_2")
    protected lateinit var dialog: BottomSheetDialog

    protected fun showFragmentDialog(dialogFragment: DialogFragment?) {
        if (dialogFragment != null && activity != null) {
            dialogFragment.show(activity!!.supportFragmentManager, dialogFragment.tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    fun setFullScreen() {
        Timber.tag("STATE_EXPANDED").v("ingresa aqui" + dialog.behavior.state)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isHideable = false
        dialog.behavior.skipCollapsed = true
        // Not cancelable, so back presses and touches outside no longer dismiss the sheet.
        isCancelable = false
        // Peek height is the whole device screen height in pixels, taken from the system
        // resources; on a 1080 by 2340 display it is 2340, so even the collapsed sheet fills the
        // screen.
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        dialog.behavior.skipCollapsed
        Timber.tag("STATE_EXPANDED").v("ingresa aqui" + Resources.getSystem().displayMetrics.heightPixels)
    }

}
