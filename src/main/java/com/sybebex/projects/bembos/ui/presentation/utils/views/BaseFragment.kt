/*
 * Open base fragment that wires analytics, window settings and dialog helpers into the fragment
 * lifecycle. onAttach gets the Firebase and Facebook loggers and records the activity's status bar
 * color, and onDetach puts that color back. onCreate switches the window to adjust-resize input
 * mode and onDestroy restores the saved mode. onResume logs a screen view under the concrete class
 * name unless disabled. The dialog builders attach callbacks that dismiss first and then run the
 * caller's lambda, and showDialogFragment adds the dialog through the child fragment manager.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.getSoftInputMode
import com.sybebex.projects.bembos.ui.utils.launch
import timber.log.Timber

open class BaseFragment : Fragment {
    /**
     * Read on every onResume to decide whether a screen view is logged. Only the constructors set
     * it.
     */
    var enableAutoScreenView = true
    private val CLASS_NAME  = this.javaClass.simpleName

    /**
     * Assigned in onAttach. Any use before attach, including sendLogScreenView(), throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var loggerFacebook: AppEventsLogger
    /**
     * Captured in onAttach so that onDetach can undo color changes made through statusBarColor().
     */
    var previusStatusBarColor: Int? = null

    /**
     * Holds the guest dialog currently shown, so the next request can dismiss it before replacing
     * it.
     */
    protected var dialogGuest : GuestDialog? = null
    protected var dialog: GenericDialog? = null

    private var dialogTokenInvalid: GenericDialog? = null

    /**
     * Soft input mode read before onCreate overrides it, and reapplied in onDestroy. It stays null
     * when there is no activity window.
     */
    private var originalMode:Int? = null

    /**
     * The layoutId goes to Fragment(layoutId), so the inherited onCreateView inflates it. With 0
     * no layout is inflated and the view is null.
     */
    constructor(layoutId: Int = 0, enableAutoScreenView : Boolean = true) : super(layoutId) {
        this.enableAutoScreenView = enableAutoScreenView
    }

    constructor(enableAutoScreenView : Boolean = true) : super() {
        this.enableAutoScreenView = enableAutoScreenView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saving must happen before setSoftInputMode, or onDestroy would restore adjust-resize
        // instead of the activity's own mode.
        originalMode = activity?.window?.getSoftInputMode()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        loggerFacebook = AppEventsLogger.newLogger(context)
        previusStatusBarColor = requireActivity().window.statusBarColor

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pure delegation, so a layout passed to the constructor is inflated by the androidx
        // default.
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        Timber.tag("BaseFragment").v("onResume: ${this::class.java.simpleName} - send analytocs: $enableAutoScreenView")
        // onResume runs on each return to the fragment, so each return logs another screen view.
        if (enableAutoScreenView)
            sendLogScreenView()
    }


    fun sendLogScreenView(){
        AnalyticsHelper.logScreenView(firebaseAnalytics, this::class.java.simpleName)
    }

    /**
     * Unlike the overload above, this uses the passed instance and not the field, and subclasses
     * may override it.
     */
    open fun sendLogScreenView(firebaseAnalytics: FirebaseAnalytics){
        AnalyticsHelper.logScreenView(firebaseAnalytics, this::class.java.simpleName)
    }

    /**
     * color is a color resource id, resolved through ContextCompat.getColor. Clearing the
     * translucent flag and adding the draws-system-bar flag is needed for statusBarColor to take
     * effect.
     */
    fun statusBarColor(color: Int) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), color)

        if (Build.VERSION.SDK_INT >= 23) {
            // Passing a single flag replaces the whole system UI visibility value. Any other flags
            // are cleared, leaving dark status bar icons.
            activity?.window?.decorView?.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        }
    }

    protected open fun isSafe(): Boolean {
        // True only while the fragment is added, not being removed or detached, and still has an
        // activity and a created view.
        return !isRemoving && activity != null && !isDetached && isAdded && view != null
    }

    /**
     * Does nothing when the activity is null or finishing, or when the dialog is null. The
     * activity is only checked, and the dialog is always added to this fragment's child manager.
     */
    fun showDialogFragment(activity: FragmentActivity?, dialogFragment: DialogFragment?) {
        if (activity != null && !activity.isFinishing && dialogFragment != null) {
            // A dialog that was never added has a null tag, and toString() turns it into "null".
            // So every such dialog shares that tag, and showing a second one removes the first if
            // it is still there.
            val tag = dialogFragment.tag.toString()
            try {
                val fragment = childFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                }

                val ft: FragmentTransaction = childFragmentManager.beginTransaction()
                ft.add(dialogFragment, tag)
                // Allowing state loss keeps the add from throwing after onSaveInstanceState. Any
                // other exception is only logged, so the dialog silently does not appear.
                ft.commitAllowingStateLoss()

            } catch (e: Exception) {
                Timber.tag("BaseFragment").v("showDialogAllowingStateLoss: ${e.message}")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (previusStatusBarColor != null && activity != null ) {
            // Reverts the color recorded in onAttach. It is skipped if the activity is already
            // gone.
            activity?.window?.statusBarColor = previusStatusBarColor!!
        }
    }

    /**
     * Both buttons log out, send the user to the welcome screen and finish the activity. Only the
     * positive path dismisses first. context!! requires the fragment to still be attached when the
     * button is tapped.
     */
    fun createDialogTokenInvalid() {
        dialogTokenInvalid?.dismiss()

        dialogTokenInvalid = GenericDialog()
        dialogTokenInvalid?.setDialogType(GenericDialog.Type.ERROR)
        // false gives a single accept button, so the empty negative text is not used.
        dialogTokenInvalid?.setMultipleButton(false, getString(R.string.accept), "")
        dialogTokenInvalid?.setInformation(getString(R.string.error_invalid_token))
        dialogTokenInvalid?.setCallback(object : GenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialogTokenInvalid?.dismiss()
                PreferencesUtil.logout()
                RedirectHelper.redirectToWelcome(context!!, true)
                activity?.finish()
            }

            override fun onClickNegative() {
                PreferencesUtil.logout()
                RedirectHelper.redirectToWelcome(context!!, true)
                activity?.finish()
            }

        })
        showDialogFragment(requireActivity(), dialogTokenInvalid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference with the view, so a later createDialogTokenInvalid starts from a
        // fresh dialog.
        dialogTokenInvalid = null
    }


    /**
     * Shortcut for a one-button dialog that is stored in dialog and shown at once. An earlier
     * dialog is dismissed first. If requireActivity throws because the fragment is detached,
     * nothing is shown and no error surfaces.
     */
    fun createDialogInformation(
        information: String,
        type: GenericDialog.Type,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        dialog?.dismiss()
        dialog = createDialogInformation(
            information = information,
            type = type,
            multipleButton = false,
            positiveText = getString(R.string.accept),
            positiveAction = positiveAction,
            negativeAction = negativeAction
        )

        dialog?.let {
            try {
                showDialogFragment(requireActivity(), dialog)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Builds the dialog without showing it, so the caller decides how to display it. The default
     * texts call requireContext when evaluated. Omitting positiveText or negativeText while
     * detached therefore throws IllegalStateException.
     */
    fun createDialogInformation(
        title: String = "",
        information: String,
        type: GenericDialog.Type = GenericDialog.Type.ERROR,
        multipleButton: Boolean = true,
        hasTitle: Boolean = false,
        positiveText: String = requireContext().getString(R.string.yes),
        negativeText: String = requireContext().getString(R.string.not),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null



    ): GenericDialog {

        val dialog = GenericDialog()
        dialog.setTitle(title)
        dialog.hasTitle(hasTitle)
        dialog.setDialogType(type)
        dialog.setMultipleButton(multipleButton, positiveText, negativeText)
        dialog.setInformation(information)
        // Each callback dismisses before invoking the action, so an action that opens another
        // dialog does not stack on this one.
        dialog.setCallback(object : GenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialog.dismiss()
                positiveAction?.invoke()
            }

            override fun onClickNegative() {
                dialog.dismiss()
                negativeAction?.invoke()
            }

        })
        return dialog
    }
    /**
     * Same construction as createDialogInformation, but for NewGenericDialog and its own Type and
     * callback interface.
     */
    fun createNewDialogInformation(
        title: String = "",
        information: String,
        type: NewGenericDialog.Type = NewGenericDialog.Type.ERROR,
        multipleButton: Boolean = true,
        hasTitle: Boolean = false,
        positiveText: String = requireContext().getString(R.string.yes),
        negativeText: String = requireContext().getString(R.string.not),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null



    ): NewGenericDialog {

        val dialog = NewGenericDialog()
        dialog.setTitle(title)
        dialog.hasTitle(hasTitle)
        dialog.setDialogType(type)
        dialog.setMultipleButton(multipleButton, positiveText, negativeText)
        dialog.setInformation(information)
        dialog.setCallback(object : NewGenericDialog.GenericDialogCallback {
            override fun onClickPositive() {
                dialog.dismiss()
                positiveAction?.invoke()
            }

            override fun onClickNegative() {
                dialog.dismiss()
                negativeAction?.invoke()
            }

        })
        return dialog
    }
    /**
     * Replaces any guest dialog still showing, then shows the new one. Failures from
     * requireActivity are swallowed, as in createDialogInformation.
     */
    fun createDialogGuest(positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null  )  {
        dialogGuest?.dismiss()

        dialogGuest = createDialogGuestt(positiveAction, negativeAction)

        dialogGuest?.let {
            try {
                showDialogFragment(requireActivity(), dialogGuest)
            } catch (e: Exception) {

            }
        }
    }

    fun createDialogGuestt(positiveAction: (() -> Unit)? = null, negativeAction: (() -> Unit)? = null  ): GuestDialog {
        val dialog = GuestDialog()


        dialog.setCallback(object : GuestDialog.GuestDialogCallback {
            // Login/register maps to positiveAction and continuing as guest maps to
            // negativeAction.
            override fun onClickLoginRegister() {
                dialog.dismiss()
                positiveAction?.invoke()
            }
            override fun onClickGuest() {
                dialog.dismiss()
                negativeAction?.invoke()
            }

        })
        return dialog
    }

    fun isVisibleFragment() : Boolean{
        // True only when the fragment is added, currently visible, and its userVisibleHint is set.
        return isAdded && isVisible && userVisibleHint
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onCreate. If the activity is already null here, the mode is not restored.
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }
    fun showFragment2(fragment: Fragment, tag: String?) {
        Timber.tag("Tracking").v("trackingOrderListener  showFragment tag: $tag")
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        var ft = fragmentManager.beginTransaction()


        val fragmentTemp =
            requireActivity().supportFragmentManager.findFragmentByTag(tag)
        if (fragmentTemp == null) {
            ft =
                requireActivity().supportFragmentManager.beginTransaction().add(
                    R.id.nav_host_fragment,
                    fragment,
                    tag
                ).addToBackStack(null)
            Timber.tag("Tracking").v("trackingOrderListener  null")
            launch {
                ft.commitAllowingStateLoss()
            }
        } else {
            Timber.tag("Tracking").v("trackingOrderListener not null")
            launch {
                ft.show(fragmentTemp).commit()
            }
        }

    }
    /**
     * Always adds a new instance to nav_host_fragment with a back stack entry. Both branches
     * commit the same transaction, so the tag lookup only chooses which log line is written, and
     * repeated calls can stack fragments with the same tag.
     */
    fun showFragment(fragment: Fragment, tag: String?) {
        Timber.tag("Tracking").v("trackingOrderListener  showFragment tag: $tag")
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        var ft = fragmentManager.beginTransaction()


        ft =
            requireActivity().supportFragmentManager.beginTransaction().add(
                R.id.nav_host_fragment,
                fragment,
                tag
            ).addToBackStack(null)
        if (fragmentManager.findFragmentByTag(tag) == null) {

            Timber.tag("Tracking").v("trackingOrderListener  null")
            launch {
                ft.commitAllowingStateLoss()
            }
        } else {
            Timber.tag("Tracking").v("trackingOrderListener not null")
            launch {
                ft.commitAllowingStateLoss()
            }
        }

    }

}
