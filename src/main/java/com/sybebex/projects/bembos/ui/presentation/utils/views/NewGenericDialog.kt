/*
 * Shows a full-screen dialog fragment that the user cannot dismiss with the back button. The
 * caller sets its title, message, buttons, icon and extra layout through setters before showing
 * it, and onViewCreated then applies those stored fields to the inflated layout. onCreateView
 * inflates the layout, looks up its views and sends their clicks to onClick. The positive,
 * negative and close actions each dismiss the dialog first and then notify the optional
 * GenericDialogCallback. A touch on the root view outside the content area counts as a close.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.annotation.SuppressLint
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.StringFormatHelper
import java.util.Objects

class NewGenericDialog : DialogFragment(), View.OnClickListener {

    /**
     * Fixed fragment tag that show uses in place of the tag the caller passes.
     */
    private val TAG = "GenericDialog"
    private var mContext: Context? = null
    private var content: View? = null
    internal var inflatedView: View? = null
    val contentView: View? = null
    private var inflater: LayoutInflater? = null

    private var closeCV: CardView? = null
    private var titleTV: TextView? = null
    private var informationTV: TextView? = null
    private var iconIV: ImageView? = null
    private var contentExtraLL: LinearLayout? = null

    private var singleBTN: Button? = null
    private var positiveBTN: Button? = null
    private var negativeBTN: Button? = null

    private var title: CharSequence = ""
    private var information: CharSequence = ""
    private var hasInfo = true
    private var hasTitle = false

    /**
     * -1 means no extra layout, because onViewCreated inflates childId only when it is zero or
     * greater.
     */
    private var childId = -1
    private var dialogType = Type.DEFAULT

    /**
     * Default labels; positiveTextButton also labels the single button when two-button mode is
     * off.
     */
    private var positiveTextButton: CharSequence = "Sí"
    private var negativeTextButton: CharSequence = "No"
    /**
     * Picks two buttons (true) or one button, and also decides which callback doClose fires.
     */
    private var isMultipleButton = true
    private var callback: GenericDialogCallback? = null
    private var icon: Drawable? = null

    private var mPref: SharedPreferences? = null

    /**
     * Turns off the dialog's own outside-touch cancel; outside touches are handled by the root
     * view's touch listener instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (dialog != null)
            dialog!!.setCanceledOnTouchOutside(false)
    }

    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Removes the window title so titleTV is the only header shown.
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    @Nullable
    override fun onCreateView(
        @NonNull inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        inflatedView = inflater.inflate(R.layout.dialog_new_generic, container, false)
        mContext = activity
        initParams()
        initEvents()

        // isCancelable false stops the back button from cancelling the dialog.
        if (dialog != null && dialog != null) {
            isCancelable = false
        }

        // The root view now takes every touch, so outside taps reach
        // setCanceledOnTouchOutsideEvent.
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

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Newlines become <br /> tags before the text goes to StringFormatHelper.fromHtml; if that
        // throws, the unmodified text is passed instead.
        try {
            informationTV?.text = StringFormatHelper.fromHtml(
                information.toString().replace("\n", "<br />"))
        } catch (e: Exception) {
            informationTV?.text = StringFormatHelper.fromHtml(information.toString())
        }

        if (hasTitle) {
            titleTV?.visibility = View.VISIBLE
            titleTV?.text = title
        } else {
            titleTV?.visibility = View.GONE
        }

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

        // The icon check after this block sets visibility again in every case, so the final state
        // depends only on whether icon is set.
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

        // Builds the inflater from the activity context saved in onCreateView.
        inflater = Objects.requireNonNull(mContext)?.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        if (childId >= 0) {
            // Inflated with no parent and then appended to contentExtraLL; each new view hierarchy
            // gets its own copy.
            val view = inflater!!.inflate(childId, null)
            contentExtraLL?.addView(view)
        }

        // Lets a long message scroll inside its TextView.
        informationTV!!.movementMethod = ScrollingMovementMethod()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window fills the screen with a transparent background, so the area around the
            // content card is what receives outside touches.
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * singleBTN and positiveBTN take the same positive path.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.closeCV) {
            doClose()
        } else if (v.id == R.id.singleBTN || v.id == R.id.positiveBTN) {
            onClickPositive()
        } else if (v.id == R.id.negativeBTN) {
            onClickNegative()
        }
    }

    /**
     * In two-button mode a close reports negative, and in single-button mode it reports positive.
     * For example, a single-button dialog closed through closeCV still calls onClickPositive.
     */
    private fun doClose() {
        dismissAllowingStateLoss()
        if (isMultipleButton) onClickNegative() else onClickPositive()
    }

    /**
     * Dismisses before notifying; with no callback set, the click only dismisses.
     */
    private fun onClickPositive() {
        dismissAllowingStateLoss()
        if (callback != null && callback != null) {
            callback?.onClickPositive()
        }
    }

    private fun onClickNegative() {
        dismissAllowingStateLoss()
        if (callback != null && callback != null) {
            callback?.onClickNegative()
        }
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

    /**
     * Set message from CharSequence instance. Use [fromHtml] to parse text
     * and set on the TextView.
     * @param information is CharSequence instance
     */
    fun setInformation(information: CharSequence) {
        this.information = information
    }

    fun setCallback(callback: GenericDialogCallback) {
        this.callback = callback
    }

    /**
     * Private; callers set the mode through the three-argument overload.
     */
    private fun setMultipleButton(isMultipleButton: Boolean) {
        this.isMultipleButton = isMultipleButton
    }

    fun setDialogType(genericDialogType: Type) {
        dialogType = genericDialogType
    }

    /**
     * With isMultipleButton false, the negative label is stored but never shown.
     */
    fun setMultipleButton(
        isMultipleButton: Boolean,
        positiveTextButton: CharSequence,
        negativeTextButton: CharSequence
    ) {

        setMultipleButton(isMultipleButton)
        this.positiveTextButton = positiveTextButton
        this.negativeTextButton = negativeTextButton
    }

    fun setIcon(newIcon: Drawable?) {
        this.icon = newIcon
    }

    /**
     * Reads resources, so the fragment must already be attached to a context when this is called.
     */
    fun addCustomContent(newIcon: Int, childId: Int) {
        val drawable = ResourcesCompat.getDrawable(
            resources,
            newIcon,
            null
        )
        addCustomContent(drawable, childId)
    }

    fun addCustomContent(newIcon: Drawable?, childId: Int) {
        this.icon = newIcon
        addCustomContent(childId)
    }

    /**
     * A layout resource id that onViewCreated inflates into contentExtraLL; negative values add
     * nothing.
     */
    fun addCustomContent(childId: Int) {
        this.childId = childId
    }

    /**
     * Ignores the tag argument and commits while allowing state loss, so showing still works after
     * the host has saved its state.
     */
    override fun show(@NonNull manager: FragmentManager, @Nullable tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    /**
     * Compares the raw screen coordinates of the touch with content's on-screen rectangle. For
     * example, with content at (40,200)-(680,900), a touch at (20,500) falls outside and closes
     * the dialog. If content is null the rectangle stays empty, so every touch closes.
     */
    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        if (dialog != null) {
            val outRect = Rect()
            content?.getGlobalVisibleRect(outRect)
            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun touchListener(v: View) {
        // Only ACTION_DOWN is checked, and returning true consumes every touch event.
        v.setOnTouchListener { view, event ->
            val action = event.actionMasked
            if (action == MotionEvent.ACTION_DOWN) {
                setCanceledOnTouchOutsideEvent(event)
            }
            true
        }
    }

    /**
     * DEFAULT hides the icon view and the other types show it, before the icon check overrides
     * both.
     */
    enum class Type {
        DEFAULT, SUCCESS, ERROR
    }

    /**
     * Receives the result after the dialog has already been dismissed.
     */
    interface GenericDialogCallback {

        fun onClickPositive()
        fun onClickNegative()
    }
}
