/*
 * A bottom sheet base class that themes itself, records a screen view with Firebase Analytics on
 * each resume, and hands results back to whoever opened it. There are two result paths.
 * showForResult(FragmentManager, …) stores a request code in arguments, and setResult later sends
 * it to a host context that implements DialogFragmentResultable.Callback. showForResult(Fragment,
 * …) registers a target fragment, and setResultFragment calls that fragment's onActivityResult. It
 * also builds GenericDialog popups and keeps at most one of them open at a time.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper

import timber.log.Timber

open class SuperBottomSheetFragmentResultable(showExpanded: Boolean = false, cancelable: Boolean = true) :
    CustomSuperBottomSheetFragment(showExpanded, cancelable) {
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onResume reads it.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds the last information dialog so the next createDialogInformation call can dismiss it
     * before replacing it.
     */
    protected var genericDialog: GenericDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Pairs with setResultFragment: the target fragment and request code stored here are read back
     * as targetFragment and targetRequestCode.
     */
    fun showForResult(fragment: Fragment, requestCode: Int) {
        this.setTargetFragment(fragment, requestCode)
        show(fragment.requireActivity().supportFragmentManager, this::class.java.name)
    }

    /**
     * Does the same as showForResult(Fragment, Int).
     */
    fun showFragmentForResult(fragment: Fragment, requestCode: Int) {
        setTargetFragment(fragment, requestCode)
        show(fragment.requireActivity().supportFragmentManager, this::class.java.name)
    }

    /**
     * Walks parentFragment upward recursively until it finds null; for a fragment nested as C
     * inside B inside A, it returns A.
     */
    fun getRootParentFragment(fragment: Fragment): Fragment {
        fragment.parentFragment?.let {
            return getRootParentFragment(it)
        } ?: return fragment
    }

    /**
     * Pairs with setResult: the request code travels in the arguments under "requestCode", and an
     * existing bundle is reused so other arguments survive.
     */
    fun showForResult(activity: FragmentManager, requestCode: Int) {
        val args = arguments ?: Bundle()
        args.putInt("requestCode", requestCode)
        this.arguments = args
        this.show(activity, this::class.java.name)
    }

    @JvmOverloads
    protected fun setResult(resultCode: Int, data: Intent? = null) {
        // The receiver is the host context, not a fragment, so the result is delivered only when
        // that context implements DialogFragmentResultable.Callback.
        context!!.let { context ->
            Timber.tag("CLOSE_RESULT")
                .v("BSResultable: (context instanceof DialogFragmentResultable.Callback): ${context is DialogFragmentResultable.Callback} getSimpleName(): ${context::class.java.simpleName}")
            val callback = if (context is DialogFragmentResultable.Callback) {
                context
            } else {
                null
            }
            // getInt returns 0 when the bundle lacks "requestCode", so a sheet shown another way
            // but given arguments reports request code 0.
            val n = if (context is DialogFragmentResultable.Callback) {
                requireArguments().getInt("requestCode")
            } else {
                0
            }
            Timber.tag("CLOSE_RESULT").v("BSResultable: (callback != null): ${(callback != null)}")
            callback?.onDialogResult(n, resultCode, data)
        }
    }

    @JvmOverloads
    protected fun setResultFragment(resultCode: Int, data: Intent? = null) {
        Timber.tag("CLOSE_RESULT").v("BSResultable: setResultFragment: targetFragment != null: ${targetFragment != null}")
        // Nothing is delivered unless showForResult(Fragment, …) or showFragmentForResult set a
        // target first.
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(targetRequestCode, resultCode, data)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        // Committing with state loss lets show run after the host has saved its state instead of
        // throwing IllegalStateException.
        ft.commitAllowingStateLoss()
    }

    fun createDialogInformation(
        information: String,
        type: GenericDialog.Type,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        genericDialog?.dismiss()
        // The single-button variant always shows the accept label; its negative text falls back to
        // the overload's default.
        genericDialog = createDialogInformation(
            information = information,
            type = type,
            multipleButton = false,
            positiveText = getString(R.string.accept),
            positiveAction = positiveAction,
            negativeAction = negativeAction
        )
        genericDialog?.let {
            try {
                // If the dialog fails to show, the error is logged, not thrown, and genericDialog
                // still refers to the unshown dialog.
                showFragmentDialog(it as DialogFragment)
            } catch (ex: Exception) {
                Timber.tag("SuperBottomSheetFragRes").e(ex, "createDialogInformation: could not show dialog")
            }
        }
    }

    /**
     * Builds and returns the dialog without showing it. The default button texts call
     * requireContext, so calling this while detached throws. Each button dismisses the dialog
     * before running its optional action.
     */
    fun createDialogInformation(
        information: String,
        type: GenericDialog.Type = GenericDialog.Type.ERROR,
        multipleButton: Boolean = true,
        positiveText: String = this.requireContext().getString(R.string.yes),
        negativeText: String = this.requireContext().getString(R.string.not),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
    ): GenericDialog {
        val dialog = GenericDialog()

        dialog.setDialogType(genericDialogType = type)

        dialog.setMultipleButton(
            multipleButton = multipleButton,
            positiveTextButton = positiveText,
            negativeTextButton = negativeText
        )

        dialog.setInformation(information)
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

    override fun onResume() {
        super.onResume()
        Timber.tag("SuperBottomSheetFragRes")
            .v("onResume: ${this.javaClass.simpleName}")
        // Uses the runtime class's simple name, so each subclass is logged as its own screen.
        AnalyticsHelper.logScreenView(
            firebaseAnalytics = firebaseAnalytics,
            screen = this.javaClass.simpleName
        )
    }

    override fun onDestroyView() {
        System.out.print("")
        super.onDestroyView()
    }
}
