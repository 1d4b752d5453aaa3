/*
 * Shows a full-screen dialog with no title that offers to continue as a guest or to go to
 * login/register, and reports the choice through GuestDialogCallback. onCreateView inflates the
 * layout, finds the views, routes their clicks to onClick and puts a touch listener on the root
 * that closes the dialog when a press lands outside the content view. Each button dismisses the
 * dialog first and then calls the callback, but only if setCallback was called before the tap. The
 * context comes from the secondary constructor when one is given, and otherwise from the host
 * activity during view creation.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sybebex.projects.bembos.R

/**
 * hasContext is true only when the secondary constructor supplied mContext; when it is false,
 * onCreateView takes mContext from the activity instead.
 */
class GuestDialog(var hasContext: Boolean = false): DialogFragment(), View.OnClickListener {
    private val TAG = "GuestDialog"
    private var callback: GuestDialogCallback? = null
    private var mContext: Context? = null
    private var mPref: SharedPreferences? = null

    private lateinit var inflater: LayoutInflater
    internal var inflatedView: View? = null

    private var content: View? = null
    private var nextGuestBTN: Button? = null
    private var closeCV: CardView? = null
    private var loginRegisterBTN: Button? = null

    constructor(context: Context) : this(true) {
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        inflatedView = inflater.inflate(R.layout.dialog_guest, container, false)
        // This has to run before onViewCreated, which dereferences mContext with !! to get a
        // LayoutInflater.
        if(!hasContext) mContext = activity
        initParams()
        initEvents()
        if(dialog != null) {
            dialog?.setCancelable(false)
        }
        touchListener(inflatedView!!)
        return inflatedView
    }

    private fun initParams() {
        // The nullable casts leave a field null if its id is missing, and initEvents and the
        // outside-touch check use ?. on these fields, so a missing view is skipped.
        content = inflatedView?.findViewById(R.id.content) as View?
        closeCV = inflatedView?.findViewById(R.id.closeCV) as CardView?
        loginRegisterBTN = inflatedView?.findViewById(R.id.loginRegisterBTN) as Button?
        nextGuestBTN = inflatedView?.findViewById(R.id.nextGuestBTN) as Button?
    }

    private fun initEvents() {
        closeCV?.setOnClickListener(this)
        loginRegisterBTN?.setOnClickListener(this)
        nextGuestBTN?.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            if (dialog.window != null) {
                // With a MATCH_PARENT window and a transparent background, the dialog's own bounds
                // cover the screen. So "outside" can only be detected against the content view,
                // which the root touch listener does.
                dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeCV -> doClose()
            R.id.loginRegisterBTN -> {
                onClickLoginRegister()
            }
            R.id.nextGuestBTN -> {
                onClickGuest()
            }
        }
    }

    private fun doClose() {
        dismissAllowingStateLoss()
    }

    private fun onClickLoginRegister() {
        // The dismissal is queued before the callback runs, so the callback can safely open other
        // screens in its place.
        dismissAllowingStateLoss()
        if (callback != null) callback!!.onClickLoginRegister()
    }

    private fun onClickGuest() {
        dismissAllowingStateLoss()
        if (callback != null) callback!!.onClickGuest()
    }

    fun setCallback(callback: GuestDialogCallback) {
        this.callback = callback
    }

    /**
     * The tag argument is ignored and TAG is always used. commitAllowingStateLoss lets the dialog
     * show after state is saved, where the default commit would throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, TAG)
        ft.commitAllowingStateLoss()
    }

    private fun setCanceledOnTouchOutsideEvent(event: MotionEvent) {
        if (dialog != null) {
            val bounds = Rect()

            content?.getGlobalVisibleRect(bounds)
            // getGlobalVisibleRect and rawX/rawY both use screen coordinates. For example, if
            // content spans x 40..680, a press at rawX 20 closes the dialog. If content is null,
            // the rect stays empty and every press closes.
            if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                doClose()
            }
        }
    }

    private fun touchListener(v: View) {
        v.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                setCanceledOnTouchOutsideEvent(event)
            }
            // Returning true consumes every event that reaches the root, so it does not go on to
            // the views behind it.
            true
        }
    }

    interface GuestDialogCallback {
        fun onClickGuest()
        fun onClickLoginRegister()
    }
}
