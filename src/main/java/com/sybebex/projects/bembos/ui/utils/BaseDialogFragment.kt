package com.sybebex.projects.bembos.ui.utils

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A custom [DialogFragment] that allows configuring if the dialog can be dismissed by touching outside of it.
 *
 * @param isCanceledOnTouchOutside Flag indicating whether the dialog can be dismissed by touching outside of it.
 */
abstract class BaseDialogFragment(
    private val isCanceledOnTouchOutside: Boolean = true
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With the flag false, the dialog also ignores back presses, since setCancelable gets the
        // same value.
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog?.setCancelable(isCanceledOnTouchOutside)
        // Transparent background inset by 20 pixels on every side, leaving a margin around the
        // content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT).let { InsetDrawable(it, 20) })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The hook runs on any cancel, not only outside touches. With the flag false, neither the
        // hook nor the default cancel handling runs.
        if (isCanceledOnTouchOutside) {
            doBeforeDismissTouchOutside()
            super.onCancel(dialog)
        }
    }

    abstract fun doBeforeDismissTouchOutside()

    /**
     * Shows the dialog while ensuring it only appears once.
     *
     * @param manager The [FragmentManager] used to manage the fragment transaction.
     */
    abstract fun show(manager: FragmentManager)

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        val prev = manager.findFragmentByTag(tag)
        if (prev != null) ft.remove(prev)
        ft.add(this, tag)
        // Allows showing after state was saved without throwing; the transaction can be lost on
        // restore.
        ft.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
    }

    protected fun doClose() {
        // Avoids an exception when closing after state was saved.
        dismissAllowingStateLoss()
    }
}
