/*
 * Shows a full-screen, title-less dialog with the details of a card payment response and reports
 * the user's choice to a DialogCallback. The caller passes the response strings through setParams
 * and a callback through setCallback before showing the dialog. onCreateView binds the views and
 * listeners, and onViewCreated copies the stored strings into them. Continue reports positive. The
 * close icon, a tap outside the content area and a cancel all report negative, each after the
 * dialog is dismissed.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ProductDetailHelper

class TransactionVisaDialog : DialogFragment(), View.OnClickListener {

    /**
     * LOG TAG
     */
    private val TAG = "TransactionVisaDialog"

    /**
     * LAYOUT
     */
    internal var inflatedView: View? = null
    private var mContext: Context? = null
    private var content: View? = null
    private var brandCardTV: TextView? = null
    private var datetimeTV: TextView? = null
    private var numberOrderTV: TextView? = null
    private var numberCreditCardTV: TextView? = null
    private var amountTV: TextView? = null
    private var currencyTV: TextView? = null
    private var descriptionTV: TextView? = null
    private var imgClose: ImageView? = null
    private var btnContinue: Button? = null

    /**
     * VISANET RESPONSE
     */
    private var brandCardVisaNet: String = ""
    private var datetimeVisaNet: String = ""
    private var numberTransactionVisaNet: String = ""
    private var numberCreditCardVisaNet: String = ""
    private var amountVisaNet: String = ""
    private var currencyVisaNet: String = ""
    private var descriptionVisaNet: String = ""

    /**
     * CALLBACK DIALOG
     */
    private var callback: DialogCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Create dialog.
     * @param savedInstanceState
     * @return
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The no-title feature must be requested before the dialog gets its content, which
        // DialogFragment sets later from the view onCreateView returns.
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Create view.
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because DialogFragment places the returned view into the
        // dialog itself.
        inflatedView = inflater.inflate(R.layout.dialog_pay_visanet_detail, container, false)

        mContext = activity

        // initParams must run before initEvents, because initEvents dereferences imgClose and
        // btnContinue with !! and throws if the layout lacks either id.
        initParams()
        initEvents()

        dialog?.setCancelable(false)

        // The root fills the window (see onStart), so its touch listener receives every tap,
        // including taps outside the content card.
        touchListener(inflatedView!!)

        return inflatedView
    }

    /**
     * Load params.
     */
    private fun initParams() {
        content = inflatedView?.findViewById(R.id.content)
        brandCardTV = inflatedView?.findViewById(R.id.brandCardTV)
        datetimeTV = inflatedView?.findViewById(R.id.datetimeTV)
        numberOrderTV = inflatedView?.findViewById(R.id.numberOrderTV)
        numberCreditCardTV = inflatedView?.findViewById(R.id.numberCreditCardTV)
        amountTV = inflatedView?.findViewById(R.id.amountTV)
        currencyTV = inflatedView?.findViewById(R.id.currencyTV)
        descriptionTV = inflatedView?.findViewById(R.id.descriptionTV)
        imgClose = inflatedView?.findViewById(R.id.imgClose)
        btnContinue = inflatedView?.findViewById(R.id.btnContinue)
    }

    /**
     * On View Created
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Values come from setParams; if it was not called before the view is created, each field
        // shows its empty default.
        brandCardTV?.text = brandCardVisaNet
        datetimeTV?.text = datetimeVisaNet
        numberOrderTV?.text = numberTransactionVisaNet
        numberCreditCardTV?.text = numberCreditCardVisaNet
        // Only the amount is reformatted, through ProductDetailHelper; the other fields are shown
        // as received.
        amountTV?.text = ProductDetailHelper.convertMoneyString(amountVisaNet)
        currencyTV?.text = currencyVisaNet
        descriptionTV?.text = descriptionVisaNet

    }

    /**
     * Set Params
     */
    fun setParams(brandCardVisaNet: String,
                  datetimeVisaNet: String,
                  numberTransactionVisaNet: String,
                  numberCreditCardVisaNet: String,
                  amountVisaNet: String,
                  currencyVisaNet: String,
                  descriptionVisaNet: String) {

        // Only stores the values. They reach the screen when onViewCreated runs, so this must be
        // called before the view is created for them to appear.
        this.brandCardVisaNet = brandCardVisaNet
        this.datetimeVisaNet = datetimeVisaNet
        this.numberTransactionVisaNet = numberTransactionVisaNet
        this.numberCreditCardVisaNet = numberCreditCardVisaNet
        this.amountVisaNet = amountVisaNet
        this.currencyVisaNet = currencyVisaNet
        this.descriptionVisaNet = descriptionVisaNet

    }

    /**
     * Load on start.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Full-screen size with a transparent window background lets the layout draw its own
            // backdrop and card, while the root view catches taps everywhere.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Load listeners.
     */
    private fun initEvents() {
        imgClose!!.setOnClickListener(this)
        btnContinue!!.setOnClickListener(this)
    }

    /**
     * View clicked.
     * @param v
     */
    override fun onClick(v: View?) {

        // Any other id, or a null view, matches no branch and is ignored.
        when (v?.id) {

            R.id.btnContinue -> onClickPositive()
            R.id.imgClose -> onClickNegative()
        }
    }

    /**
     * Show dialog
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // The fragment is always added under TAG, and the tag argument is not used. Committing
        // with state loss allowed lets this run after the host's state is saved, but the
        // transaction is then not kept if that state is restored.
        val ft = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * Action Positive
     */
    private fun onClickPositive() {

        // Dismissed before notifying, so the callback runs while the dialog is already closing.
        // Without a callback, the tap only closes the dialog.
        dismissAllowingStateLoss()

        if (callback != null) {

            callback?.onClickPositive()


        }
    }

    /**
     * Action Negative
     */
    private fun onClickNegative() {

        dismissAllowingStateLoss()

        if (callback != null) {
            // Negative is reported alike for the close icon, outside taps and cancels, so the
            // callback cannot tell them apart.
            callback!!.onClickNegative()
        }
    }

    private fun doClose() {
        onClickNegative()
    }

    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    /**
     * Implemented by the host to learn whether the user continued (positive) or left the dialog
     * (negative).
     */
    interface DialogCallback {
        fun onClickPositive()
        fun onClickNegative()
    }

    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        // If touch is on dialog's window, do nothing
        if (dialog != null) {
            // getGlobalVisibleRect fills the rect in screen coordinates, matching rawX and rawY.
            // For example, with content at (100,400)-(980,1500), a tap at (50,300) is outside and
            // closes the dialog, while a tap at (500,900) does nothing. If content is null, the
            // rect stays empty, contains returns false, and any tap closes the dialog.
            val dialogBounds = Rect()
            content?.getGlobalVisibleRect(dialogBounds)

            if (!dialogBounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                // Tapped outside so we close the dialog
                doClose()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel reports negative through the same path as the close icon, dismissing again
        // before notifying.
        onClickNegative()
    }

    private fun touchListener(view: View) {
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                setCanceledOnTouchOutsideEvent(event)
            }
            // Returning true consumes every touch on the root, not only ACTION_DOWN, so none of
            // them propagate further.
            true
        }
    }
}
