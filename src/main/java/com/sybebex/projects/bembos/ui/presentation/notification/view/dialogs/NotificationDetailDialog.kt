/*
 * Shows a notification in a dialog fragment: a title, an HTML-formatted text, an optional image,
 * and buttons whose choices go back through a callback. The caller sets the title, text, image and
 * callback through the setters, then calls show, which adds the fragment in a transaction that
 * tolerates state loss. onCreateView inflates the layout, looks up the views and wires the clicks
 * and the outside-touch handling. onViewCreated fills the views and loads the image with Glide.
 * onViewCreated and onStart both limit the window height. Every close path dismisses the dialog
 * before notifying the callback.
 */
package com.sybebex.projects.bembos.ui.presentation.notification.view.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.GlideHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ScreenHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper

/**
 * hasContext is true only when the context constructor is used; otherwise onCreateView takes
 * mContext from the hosting activity.
 */
class NotificationDetailDialog(
    var hasContext: Boolean = false
): DialogFragment() {

    private var mContext: Context? = null
    private val TAG: String = "NotificationDetailDialog"
    private val STATE_TITLE: String = "state_title"
    private val STATE_INFORMATION: String = "state_information"
    private val STATE_IMAGE: String = "state_image"

    private var parentLayout: LinearLayout? = null
    private var content: View? = null
    private var closeCV: CardView? = null
    private var titleTV: TextView? = null
    private var informationTV: TextView? = null
    private var positiveBTN: Button? = null
    private var negativeBTN: Button? = null
    private var notificationImageIV: ImageView? = null

    private var title: CharSequence = ""
    private var information: CharSequence = ""
    private var image: String? = null
    private var callback: NotificationDetailDialogCallback? = null

    internal var inflatedView: View? = null
    private var inflater: LayoutInflater? = null

    constructor(context: Context) : this(true) {
        this.mContext = context
    }

    /**
     * Restores the texts and image URL after recreation; a missing key keeps the current value.
     * The callback is not restored, so it stays null until setCallback is called again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            this.title = it.getCharSequence(STATE_TITLE, this.title)
            this.information = it.getCharSequence(STATE_INFORMATION, this.information)
            this.image = it.getString(STATE_IMAGE, this.image)
        }
    }

    /**
     * Saves the title, information and image, which onCreate reads back; the callback is not
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(STATE_TITLE, this.title)
        outState.putCharSequence(STATE_INFORMATION, this.information)
        outState.putString(STATE_IMAGE, this.image)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Builds a plain Dialog without a title bar, so only the inflated layout is drawn.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        this.inflatedView = inflater.inflate(
            R.layout.dialog_notification_detail,
            container,
            false
        )

        if (!this.hasContext) {
            this.mContext = activity
        }

        initParams()

        initEvents()

        // Back press does not cancel the dialog; taps outside the content are handled by the touch
        // listener instead.
        if (dialog != null) {
            dialog?.setCancelable(false)
        }
        touchListener(this.inflatedView!!)

        return this.inflatedView
    }

    private fun initParams() {

        this.parentLayout = this.inflatedView?.findViewById(R.id.parentLayout)
        this.content = this.inflatedView?.findViewById(R.id.content)
        this.closeCV = this.inflatedView?.findViewById(R.id.closeCV)
        this.titleTV = this.inflatedView?.findViewById(R.id.titleTV)
        this.informationTV = this.inflatedView?.findViewById(R.id.informationTV)
        this.positiveBTN = this.inflatedView?.findViewById(R.id.positiveBTN)
        this.negativeBTN = this.inflatedView?.findViewById(R.id.negativeBTN)
        this.notificationImageIV = this.inflatedView?.findViewById(R.id.notificationImageIV)
    }

    private fun initEvents() {

        this.closeCV?.setOnClickListener {
            doClose()
        }
        this.positiveBTN?.setOnClickListener {
            onClickPositive()
        }
        this.negativeBTN?.setOnClickListener {
            onClickNegative()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.titleTV?.text = this.title

        try {
            // Newlines become <br /> so line breaks survive HTML parsing, e.g. "a\nb" becomes
            // "a<br />b". If that throws, the raw text is parsed unchanged.
            var informationText = this.information.toString().replace("\n", "<br />")

            this.informationTV?.text = StringFormatHelper.fromHtml(informationText)
        } catch (ex: Exception) {
            this.informationTV?.text =
                StringFormatHelper.fromHtml(this.information.toString())
        }

        // The image is requested twice into the same view. The second, bitmap request has a
        // listener that inspects the image size, and it replaces the first request on that view.
        if (!this.image.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(this.image.toString())
                .apply(GlideHelper.getRequestOptions())
                .into(this.notificationImageIV!!)

            Glide.with(requireContext())
                .asBitmap()
                .load(this.image.toString())
                .apply(GlideHelper.getRequestOptions())
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        Log.v(
                            "NotificationDialog",
                            "onResourceReady: resource?.height: ${resource?.height} - resource?.width: ${resource?.width}"
                        )
                        Log.v(
                            "NotificationDialog",
                            "onResourceReady: ScreenHelper.getScreenHeight(): ${ScreenHelper.getScreenHeight()} - ScreenHelper.getScreenWidth(): ${ScreenHelper.getScreenWidth()}"
                        )

                        resource?.let {
                            // Worked example for a 500x2000 bitmap: ratio = 0.25, and on a
                            // 1080-wide screen newHeight = 4320. With a screen height of 2000,
                            // that is above the 1600 limit (80%), so the image view is set to 1200
                            // px (60%). A 1000x500 image gives newHeight 540 and keeps its layout.
                            val ratio: Double = it.width.toDouble().div(it.height.toDouble())
                            Log.v(
                                "NotificationDialog",
                                "onResourceReady: it.height: ${it.height} - it.width: ${it.width}"
                            )

                            val newHeight = ScreenHelper.getScreenWidth().div(ratio)

                            if (newHeight > ScreenHelper.getScreenHeight().times(0.8)) {
                                notificationImageIV?.layoutParams?.height =
                                    ScreenHelper.getScreenHeight().times(0.6).toInt()
                                notificationImageIV?.requestLayout()
                            }

                            Log.v(
                                "NotificationDialog",
                                "onResourceReady: ratio: $ratio - newHeight: $newHeight"
                            )
                        }

                        // Returning false lets Glide place the bitmap into the target as usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling, such as any error image in the
                        // request options, to Glide.
                        return false
                    }

                })
                .into(this.notificationImageIV!!)
        }

        resizeHeight()
    }

    /**
     * Shrinks the dialog window to 70% of the screen height, but only when its current height in
     * pixels is above that limit; the width stays as it is.
     */
    private fun resizeHeight() {
        // limit height to 70% of screen
        val height: Double = ScreenHelper.getScreenHeight().times(0.7)
        dialog?.apply {
            val params = WindowManager.LayoutParams().apply {
                copyFrom(window!!.attributes)
            }
            val width = params.width

            if (params.height > height)
                this.window?.setLayout(width, height.toInt())
        }
    }

    /**
     * Makes the window full screen with a transparent background. The area around the content then
     * belongs to this dialog's root view, whose touch listener closes the dialog on taps outside
     * the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        resizeHeight()
    }

    /**
     * Closing with the X or by tapping outside is reported to the callback as a cancel.
     */
    private fun doClose() {
        this.dismissAllowingStateLoss()
        onClickNegative()
    }

    /**
     * The positive button is reported as a delete.
     */
    private fun onClickPositive() {
        this.dismissAllowingStateLoss()
        this.callback?.onClickDelete()
    }

    private fun onClickNegative() {
        this.dismissAllowingStateLoss()
        this.callback?.onClickCancel()
    }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setInformation(information: CharSequence) {
        this.information = information
    }

    fun setImage(image: String? = null) {
        this.image = image
    }

    fun setCallback(callback: NotificationDetailDialogCallback) {
        this.callback = callback
    }

    /**
     * Before the first show, dialog is null and the window setup is skipped. The tag argument is
     * ignored and TAG is used. commitAllowingStateLoss lets this run even after the host's state
     * is saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        dialog?.apply {
            val params = WindowManager.LayoutParams().apply {
                copyFrom(window!!.attributes)
            }
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            this.window?.attributes = params
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Compares raw screen coordinates with the content's on-screen rectangle. If content is null,
     * the rectangle stays empty, contains returns false, and any tap closes the dialog.
     */
    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        if (dialog != null) {
            val rect = Rect()

            content?.getGlobalVisibleRect(rect)

            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    /**
     * Only ACTION_DOWN is checked, but returning true consumes every touch, so nothing passes
     * through to the root view's other handlers.
     */
    private fun touchListener(view: View) {
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> setCanceledOnTouchOutsideEvent(event)
            }
            true
        }
    }

    /**
     * Implemented by the caller to learn which choice closed the dialog; it is called after the
     * dialog is dismissed.
     */
    interface NotificationDetailDialogCallback {
        fun onClickCancel()
        fun onClickDelete()
    }
}
