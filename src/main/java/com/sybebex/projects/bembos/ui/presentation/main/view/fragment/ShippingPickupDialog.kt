/*
 * Shows a full-screen dialog with a transparent background that displays a store name and address
 * and reports the user's choice through DialogCallback. The caller passes the texts with setParams
 * and a listener with setCallback before show. onCreateView then inflates the layout, looks up the
 * views and wires the clicks, and onViewCreated copies the stored texts into the views. The
 * positive button takes the positive path. The negative button, the close card and a press outside
 * the content view all take the negative path. Both paths dismiss the dialog first and then call
 * the callback, if one is set.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R

class ShippingPickupDialog : DialogFragment(),
        View.OnClickListener {

    // region Fields
    private val TAG = "TransactionVisaDialog"
    /**
     * Stays null until setCallback is called; without it the buttons still dismiss the dialog.
     */
    private var callback: DialogCallback? = null
    private var mContext: Context? = null
    internal var inflatedView: View? = null
    // endregion

    // region UI
    private var content: View? = null
    private var closeMCV: MaterialCardView? = null
    private var storeNameTV: TextView? = null
    private var storeAddressTV: TextView? = null
    private var positiveBTN: Button? = null
    private var negativeBTN: Button? = null

    // endregion

    // region params

    private var storeName: String = ""
    /**
     * Both texts start empty and are written to the views only in onViewCreated, so calling
     * setParams after the view exists does not change what is shown.
     */
    private var storeAddress: String = ""

    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the fragment to be attached to an activity; activity!! throws otherwise.
        val dialog = Dialog(activity!!)
        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflatedView = inflater.inflate(R.layout.dialog_pickup, container, false)
        mContext = activity
        initParams()
        initEvents()
        dialog?.apply {
            setCancelable(false)
        }
        // Presses on the root view that land outside the content view close the dialog; see
        // setCanceledOnTouchOutsideEvent.
        touchListener(inflatedView!!)


        return inflatedView
    }

    private fun initParams() {
        content = inflatedView?.findViewById(R.id.content)
        closeMCV = inflatedView?.findViewById(R.id.closeMCV)
        storeNameTV = inflatedView?.findViewById(R.id.storeNameTV)
        storeAddressTV = inflatedView?.findViewById(R.id.storeAddressTV)
        positiveBTN = inflatedView?.findViewById(R.id.positiveBTN)
        negativeBTN = inflatedView?.findViewById(R.id.negativeBTN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeNameTV?.text = storeName
        storeAddressTV?.text = storeAddress
    }

    fun setParams(storeName: String, storeAddress: String) {
        this.storeName = storeName
        this.storeAddress = storeAddress
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // With a full-screen window and a transparent background, only the inflated layout is
            // visible, and presses around the content reach the root view's touch listener.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initEvents() {
        closeMCV?.setOnClickListener(this)
        positiveBTN?.setOnClickListener(this)
        negativeBTN?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // Any other id is ignored; initEvents gives this listener only to these three views.
        when (v?.id) {
            R.id.positiveBTN -> {
                onClickPositive()
            }
            R.id.negativeBTN,
            R.id.closeMCV -> {
                onClickNegative()
            }
        }
    }

    /**
     * Ignores the tag argument and always adds the fragment under TAG; commitAllowingStateLoss
     * lets show run even after the host's state has been saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@ShippingPickupDialog, TAG)
            commitAllowingStateLoss()
        }
    }

    // region call actions

    private fun onClickPositive() {
        // Dismissal is requested before the callback runs; with no callback set, the click only
        // closes the dialog.
        dismissAllowingStateLoss()
        callback?.let {
            it.onClickPositive()
        }
    }

    private fun onClickNegative() {
        dismissAllowingStateLoss()
        callback?.let {
            it.onClickNegative()
        }
    }

    /**
     * Outside presses reuse the negative path, so the callback cannot tell them apart from the
     * negative button or the close card.
     */
    private fun doClose() {
        onClickNegative()
    }

    // endregion

    // region callback

    interface DialogCallback {
        fun onClickPositive()
        fun onClickNegative()
    }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    // endregion

    // region listener

    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        val dialog = dialog
        if (dialog != null) {
            // If content is null, the rect stays empty, contains is false for every point, and any
            // press closes the dialog.
            val rect = Rect()
            content?.let { content ->
                content.getGlobalVisibleRect(rect)
            }
            // getGlobalVisibleRect gives screen coordinates to match rawX/rawY; for example, with
            // content spanning x 100..980, a press at x=50 closes the dialog.
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    private fun touchListener(view: View) {
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> setCanceledOnTouchOutsideEvent(event)
            }
            // Returning true consumes each touch that reaches the root, so the rest of that
            // gesture is also delivered here.
            true
        }
    }

    // endregion
}
