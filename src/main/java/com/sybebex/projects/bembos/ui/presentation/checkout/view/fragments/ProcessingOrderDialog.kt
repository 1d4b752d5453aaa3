/*
 * Shows a full-screen, transparent, non-cancelable dialog with the dialog_processing_order layout.
 * The close card, a touch outside the content view and a cancel all go through doClose to
 * onClickNegative. That method dismisses with state loss allowed and then tells the optional
 * DialogCallback. show is overridden to add the fragment under its own TAG and commit allowing
 * state loss.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R

class ProcessingOrderDialog : DialogFragment(), View.OnClickListener {

    /**
     * Used as the fragment tag in show, in place of the tag passed by the caller.
     */
    private val TAG = "ProcessingOrderDialog"
    internal var inflatedView: View? = null
    private var mContext: Context? = null
    private var callback: DialogCallback? = null
    private var content: View? = null
    private var closeCV: MaterialCardView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached to an activity, otherwise the !! throws.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflatedView must be set before initParams and initEvents, which look up content and
        // closeCV inside it. The layout must contain closeCV, or initEvents throws.
        inflatedView = inflater.inflate(R.layout.dialog_processing_order, container, false)
        mContext = activity
        initParams()
        initEvents()
        // With the framework's cancel disabled, outside taps are handled only by the touch
        // listener below.
        isCancelable = false
        touchListener(inflatedView!!)
        return inflatedView
    }

    private fun initParams() {
        content = inflatedView?.findViewById(R.id.content)
        closeCV = inflatedView?.findViewById(R.id.closeCV)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Matching the parent lets the root view cover the screen, so touches beside the
            // content still reach the root's listener.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initEvents(){
        closeCV!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeCV -> onClickNegative()
        }
    }

    /**
     * The transaction is committed with state loss allowed, so showing after the activity saved
     * its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, TAG)
        transaction.commitAllowingStateLoss()
    }

    private fun onClickPositive() {
        // The dialog is dismissed before the callback runs.
        dismissAllowingStateLoss()
        callback?.onClickPositive()
    }

    private fun onClickNegative() {
        dismissAllowingStateLoss()
        callback?.onClickNegative()
    }

    private fun doClose() {
        onClickNegative()
    }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    // Closes the dialog when the touch falls outside the content view
    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        if (dialog != null) {
            val rect = Rect()
            content?.getGlobalVisibleRect(rect)
            // rawX and rawY are screen coordinates, as is the global rect. With content at
            // (100,400)-(980,1400), a tap at (50,200) falls outside and closes the dialog. If
            // content is null, the rect stays empty and every tap closes it.
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    /**
     * Routes a cancel through the same close path as the close card.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        doClose()
    }

    private fun touchListener(convertView: View) {
        convertView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                setCanceledOnTouchOutsideEvent(event)
            }
            // Consumes every event the children leave unhandled, so the root keeps the rest of the
            // gesture.
            true
        }
    }

    interface DialogCallback {
        fun onClickPositive()
        fun onClickNegative()
    }
}
