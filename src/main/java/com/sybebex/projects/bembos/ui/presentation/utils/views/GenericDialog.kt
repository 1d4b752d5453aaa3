/*
 * Shows a full-screen dialog with a transparent window: a title, HTML-formatted information text,
 * an optional icon, an optional extra inflated layout, and either one button or a
 * positive/negative pair. Callers set these through setters before calling show. The setters only
 * store fields, and onViewCreated applies them after onCreateView has inflated dialog_generic,
 * looked up its child views and wired the click and touch listeners. The close card, each button,
 * and a touch outside the content area all dismiss the dialog and report to the optional
 * GenericDialogCallback. The context comes from the secondary constructor or, failing that, from
 * the host activity.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper

class GenericDialog(
    var hasContext: Boolean = false
) : DialogFragment(), View.OnClickListener {
    /**
     * Sets hasContext to true so that onCreateView keeps this context rather than replacing it
     * with the activity.
     */
    constructor(context: Context) : this(true) {
        mContext = context
    }

    private val TAG = "GenericDialog"
    private var title: CharSequence = ""
    private var information: CharSequence = ""
    private var hasInfo = true
    private var isMultipleButton = true
    /**
     * positiveTextButton is also the label of the single button when isMultipleButton is false.
     */
    private var positiveTextButton: CharSequence = "Sí"
    private var negativeTextButton: CharSequence = "No"
    /**
     * -1 means no extra layout; onViewCreated inflates childId only when it is 0 or greater.
     */
    private var childId: Int = -1

    val contentView: View? = null
    internal var inflatedView: View? = null
    private var hasTitle: Boolean = false
    private var mContext: Context? = null
    private var dialogType: Type = Type.DEFAULT
    private var icon: Drawable? = null

    private var callback: GenericDialogCallback? = null

    private var content: View? = null
    private var closeCV: CardView? = null
    private var iconIV: ImageView? = null
    private var titleTV: TextView? = null
    private var informationTV: TextView? = null
    private var contentExtraLL: LinearLayout? = null
    private var singleBTN: Button? = null
    private var positiveBTN: Button? = null
    private var negativeBTN: Button? = null
    private var inflater: LayoutInflater? = null
    private var mPref: SharedPreferences? = null

    /**
     * This runs after onCreateView has set isCancelable to false, so the second call leaves the
     * dialog not cancelable. Outside touches are then handled only by touchListener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(isCancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws if the fragment is not attached to an activity.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept in a field so that initParams and touchListener can reach it. It is
        // inflated without attaching to the container.
        inflatedView = inflater.inflate(R.layout.dialog_generic, container, false)

        if (!hasContext) {
            mContext = activity
        }

        initParams()
        initEvents()

        // Disables cancel by back press, so the dialog closes only through its buttons, the close
        // card or an outside touch.
        isCancelable = false

        // The root fills the whole window (see onStart), so this listener sees touches around the
        // content card.
        touchListener(inflatedView!!)
        return inflatedView
    }

    private fun initParams() {
        content = inflatedView?.findViewById(R.id.content)
        closeCV = inflatedView?.findViewById(R.id.closeCV)
        titleTV = inflatedView?.findViewById(R.id.titleTV)
        informationTV = inflatedView?.findViewById(R.id.informationTV)
        iconIV = inflatedView?.findViewById(R.id.iconIV)
        contentExtraLL = inflatedView?.findViewById(R.id.contentExtraLL)
        singleBTN = inflatedView?.findViewById(R.id.singleBTN)
        positiveBTN = inflatedView?.findViewById(R.id.positiveBTN)
        negativeBTN = inflatedView?.findViewById(R.id.negativeBTN)
    }

    private fun initEvents() {
        closeCV?.setOnClickListener(this)
        singleBTN?.setOnClickListener(this)
        positiveBTN?.setOnClickListener(this)
        negativeBTN?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // HTML collapses raw newlines, so they become line breaks first; for example "A\nB"
        // becomes "A<br />B". If formatting throws, the text is formatted again without the
        // replacement.
        try {
            informationTV?.text = StringFormatHelper.fromHtml(information.toString().replace("\n", "<br />"))
        } catch (e: Exception) {
            informationTV?.text = StringFormatHelper.fromHtml(information.toString())
        }

        if (hasTitle) {
            titleTV?.visibility = View.VISIBLE
            titleTV?.text = title
        } else titleTV?.visibility = View.GONE

        // There is no else branch, so when hasInfo is true the view keeps its visibility from the
        // layout.
        if (!hasInfo) {
            informationTV?.visibility = View.GONE
        }

        if (isMultipleButton) {
            singleBTN?.visibility = View.GONE
            positiveBTN?.visibility = View.VISIBLE
            negativeBTN?.visibility = View.VISIBLE

            positiveBTN?.text = positiveTextButton
            negativeBTN?.text = negativeTextButton
        } else {
            singleBTN?.visibility = View.VISIBLE
            positiveBTN?.visibility = View.GONE
            negativeBTN?.visibility = View.GONE

            singleBTN?.text = positiveTextButton
        }
        // The icon check just below overrides this visibility, so in effect the visibility depends
        // only on whether icon is set.
        if (Type.DEFAULT == dialogType) {
            iconIV?.visibility = View.GONE
        } else if (Type.SUCCESS == dialogType) {
            iconIV?.visibility = View.VISIBLE
        } else if (Type.ERROR == dialogType) {
            iconIV?.visibility = View.VISIBLE
        }

        if (icon != null) {
            iconIV?.visibility = View.VISIBLE
            iconIV?.setImageDrawable(icon)
        } else {
            iconIV?.visibility = View.GONE
        }

        // mContext is non-null when it was given to the constructor or the activity was set in
        // onCreateView.
        inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (childId >= 0) {
            // Inflating with a null root drops the layout_* attributes of the child's root
            // element.
            val child = inflater!!.inflate(childId, null)
            contentExtraLL?.addView(child)
        }

        informationTV!!.movementMethod = ScrollingMovementMethod()
    }

    override fun onStart() {
        super.onStart()
        // A window that fills the screen with a transparent background lets the content card float
        // and hands the area around it to the root's touch listener.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeCV -> {
                doClose()
            }
            // The single button and the positive button both take the positive path.
            R.id.singleBTN, R.id.positiveBTN -> {
                onClickPositive()
            }
            R.id.negativeBTN -> {
                onClickNegative()
            }
        }
    }

    /**
     * Closing counts as "No" in two-button mode and as the only answer (positive) in single-button
     * mode.
     */
    private fun doClose() {
        dismissAllowingStateLoss()
        if (isMultipleButton) {
            onClickNegative()
        } else {
            onClickPositive()
        }
    }

    private fun onClickPositive() {
        dismissAllowingStateLoss()
        if (callback != null) callback!!.onClickPositive()
    }

    private fun onClickNegative() {
        dismissAllowingStateLoss()
        if (callback != null) callback!!.onClickNegative()
    }

    fun hasTitle(hasTitle: Boolean) {
        this.hasTitle = hasTitle
    }

    fun hasInformation(hasInformation: Boolean) {
        this.hasInfo = hasInformation
    }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setInformation(information: CharSequence) {
        this.information = information
    }

    fun setCallback(callback: GenericDialogCallback) {
        this.callback = callback
    }

    /**
     * The public overload below also sets both button labels.
     */
    private fun setMultipleButton(multipleButton: Boolean) {
        this.isMultipleButton = multipleButton
    }

    fun setDialogType(genericDialogType: Type) {
        this.dialogType = genericDialogType
    }

    fun setMultipleButton(
        multipleButton: Boolean,
        positiveTextButton: CharSequence,
        negativeTextButton: CharSequence
    ) {
        this.setMultipleButton(multipleButton)
        this.positiveTextButton = positiveTextButton
        this.negativeTextButton = negativeTextButton
    }

    fun setIcon(newIcon: Drawable?) {
        this.icon = newIcon
    }

    fun addCustomContent(newIcon: Int, childId: Int) {
        // Fragment.resources needs an attached fragment, so this overload throws if it is called
        // before the dialog is added.
        addCustomContent(ResourcesCompat.getDrawable(resources, newIcon, null), childId)
    }

    /**
     * A null drawable hides iconIV in onViewCreated.
     */
    fun addCustomContent(newIcon: Drawable?, childId: Int) {
        this.icon = newIcon
        addCustomContent(childId)
    }

    fun addCustomContent(childId: Int) {
        this.childId = childId
    }

    /**
     * The tag argument is ignored and the fragment is always added under TAG.
     * commitAllowingStateLoss lets this commit even after the host has saved its state.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * The type only affects iconIV visibility, and a set or missing icon overrides it.
     */
    enum class Type {
        DEFAULT, SUCCESS, ERROR
    }

    interface GenericDialogCallback {
        fun onClickPositive()

        fun onClickNegative()
    }

    // Closes the dialog when a touch lands outside the content area
    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        // getGlobalVisibleRect fills frame in screen coordinates to match rawX and rawY. If
        // content is null, frame stays empty and any touch closes the dialog.
        if (dialog != null) {
            val frame = Rect()
            content?.getGlobalVisibleRect(frame)
            if (!frame.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    private fun touchListener(view: View) {
        // Returning true consumes every touch on the root. Only ACTION_DOWN is checked, so a press
        // inside the content card does nothing here.
        view.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                setCanceledOnTouchOutsideEvent(event)
            }
            true
        }
    }
}
