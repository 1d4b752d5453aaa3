/*
 * Base for the app's activities. It creates the Firebase and Facebook event loggers in onCreate,
 * logs a screen view on each resume and stores the concrete class name in shared preferences on
 * each pause. Dialogs and bottom sheets are shown through one remove-then-add-by-tag routine. The
 * createDialog methods build and wire GenericDialog instances whose callbacks dismiss the dialog
 * before running the caller's action. setupUI makes touches outside text fields hide the keyboard,
 * and onDestroy drops dialog references and pending handler work.
 */
package com.sybebex.projects.bembos.ui.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.ashraf007.expandableselectionview.view.ExpandableSelectionView
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.CustomSuperBottomSheetFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.GuestDialog
import com.sybebex.projects.bembos.ui.utils.AnalyticsHelper
import com.sybebex.projects.bembos.ui.utils.hideSoftKeyboard

import timber.log.Timber

@Suppress("KDocMissingDocumentation")
abstract class BaseActivity : AppCompatActivity {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var loggerFacebook: AppEventsLogger

    private var dialogTokenInvalid: GenericDialog? = null
    protected var dialog: GenericDialog? = null
    protected var dialogGuest: GuestDialog? = null
    private var expandibleListView: ExpandableSelectionView? = null
    private var touchDownTime: Long = 0

    private var _runnable: Runnable? = null
    private var _handler = Handler(Looper.getMainLooper())

    private var CLASS_NAME = javaClass.simpleName

    /**
     * Parameter for define navBar
     */
    private var isVisibleNavBar = false

    constructor() : super()

    /**
     * Only this constructor can set isVisibleNavBar to true; the no-argument constructor leaves it
     * false.
     */
    constructor(isVisible: Boolean) {
        isVisibleNavBar = isVisible
    }

    /**
     * Android calls this overload only for activities declared with a persistable mode, so the
     * isVisibleNavBar check runs only there.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        if (isVisibleNavBar) {
            runFocus()
        }
    }

    /**
     * Create Logs
     * to Firebase
     * to Facebook
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both loggers are lateinit and are set only here. onResume reads firebaseAnalytics, which
        // works because onCreate always runs before onResume. A subclass that skips super.onCreate
        // makes onResume throw UninitializedPropertyAccessException.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        loggerFacebook = AppEventsLogger.newLogger(this)
    }

    /**
     * Removes any fragment already registered under the dialog's tag, then adds the dialog. A
     * dialog not yet added has a null tag, which toString turns into "null", so each untagged
     * dialog shown here replaces the previous untagged one. Nothing happens while finishing or for
     * a null argument. Any exception is logged at verbose level and swallowed, leaving no dialog
     * shown.
     */
    fun showFragmentDialog(dialogFragment: DialogFragment?) {
        if (!isFinishing && dialogFragment != null) {
            val string = dialogFragment.tag.toString()
            try {
                with(supportFragmentManager) {
                    // The removal uses a plain commit, which throws once state is saved; the catch
                    // then skips the add as well.
                    findFragmentByTag(string)?.let { fr ->
                        beginTransaction().remove(fr).commit()
                    }

                    // commitAllowingStateLoss lets the add go through after onSaveInstanceState
                    // instead of throwing, though the dialog may then be missing after a restore.
                    with(beginTransaction()) {
                        add(dialogFragment, string)
                        commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                Timber.tag("BaseFragment").v("showDialogAllowingStateLoss: %s", e.message)
            }
        }
    }

    /**
     * Same remove-then-add steps as the DialogFragment overload, typed for GenericDialog.
     */
    fun showFragmentDialog(dialogFragment: GenericDialog?) {
        if (!isFinishing && dialogFragment != null) {
            val string = dialogFragment.tag.toString()
            try {
                with(supportFragmentManager) {
                    findFragmentByTag(string)?.let { fr ->
                        beginTransaction().remove(fr).commit()
                    }

                    with(beginTransaction()) {
                        add(dialogFragment, string)
                        commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                Timber.tag("BaseFragment").v("showDialogAllowingStateLoss: %s", e.message)
            }
        }
    }

    /**
     * Same remove-then-add steps, typed for the bottom sheet fragment.
     */
    fun showFragmentBottomSheet(dialogFragment: CustomSuperBottomSheetFragment?) {
        if (!isFinishing && dialogFragment != null) {
            val string = dialogFragment.tag.toString()
            try {
                with(supportFragmentManager) {
                    findFragmentByTag(string)?.let { fr ->
                        beginTransaction().remove(fr).commit()
                    }

                    with(beginTransaction()) {
                        add(dialogFragment, string)
                        commitAllowingStateLoss()
                    }
                }
            } catch (e: Exception) {
                Timber.tag("BaseFragment").v("showDialogAllowingStateLoss: %s", e.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("BaseActivity").v("onResume: ${this::class.java.simpleName}")
        // Logs the runtime subclass name, so a subclass named HomeActivity is reported as
        // HomeActivity, not BaseActivity.
        AnalyticsHelper.logScreenView(firebaseAnalytics, javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        // Mode 0 is MODE_PRIVATE. The fully qualified class name under lastActivity is overwritten
        // on every pause, so it always holds the most recently paused activity.
        val settings = getSharedPreferences("X", 0)
        settings.edit()
            .putString("lastActivity", javaClass.name)
            .apply()
        Timber.tag("LIFECYCLE").v("onPause: %s", localClassName)
    }

    /**
     * Walks the view tree depth-first. Every view except an EditText, ViewGroups included, gets a
     * listener that hides the keyboard. The listener returns false, so the touch still reaches the
     * view's own handling. setOnTouchListener replaces any touch listener a view already had.
     */
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                false
            }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Shows the invalid token dialog; either button logs out and returns to the welcome screen.
     */
    fun createDialogTokenInvalid() {
        // Dismissing the previous instance first keeps a single token dialog on screen; the
        // positive callback dismisses it again before leaving.
        dialogTokenInvalid?.dismiss()
        dialogTokenInvalid = GenericDialog().apply {
            setDialogType(GenericDialog.Type.ERROR)
            setMultipleButton(false, BembosApp.instance.getString(R.string.accept), "")
            setInformation(BembosApp.instance.getString(R.string.error_invalid_token))
            setCallback(object : GenericDialog.GenericDialogCallback {
                override fun onClickNegative() {
                    PreferencesUtil.logout()
                    RedirectHelper.redirectToWelcome(this@BaseActivity, true)
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so back cannot return to a screen that needed the token.
                    finishAffinity()
                }

                override fun onClickPositive() {
                    dialogTokenInvalid?.dismiss()
                    PreferencesUtil.logout()
                    RedirectHelper.redirectToWelcome(this@BaseActivity, true)
                    finishAffinity()
                }
            })
        }
        showFragmentDialog(dialogTokenInvalid)
    }

    /**
     * Shows an information dialog, replacing the current one.
     */
    fun createDialogInformation(
        information: String,
        type: GenericDialog.Type,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        positiveText: String? = null
    ) {
        Timber.tag("WELCOME").v("positiveText: %s", positiveText)
        // dismiss can throw once state is saved, so the dismissAllowingStateLoss fallback still
        // removes the old dialog.
        dialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                it.dismissAllowingStateLoss()
            }
        }

        // A null positiveText falls back to the accept string; a given text such as "Retry" is
        // kept.
        val positiveTextFinal = positiveText ?: getString(R.string.accept)

        // Delegates to the builder overload with a single button and no title.
        dialog = createDialogInformation(
            information = information,
            type = type,
            multipleButton = false,
            hasTitle = false,
            positiveText = positiveTextFinal,
            positiveAction = positiveAction,
            negativeAction = negativeAction,
        )

        dialog?.let {
            try {
                showFragmentDialog(it)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds an information dialog without showing it.
     */
    fun createDialogInformation(
        information: String,
        title: String = "",
        type: GenericDialog.Type = GenericDialog.Type.ERROR,
        multipleButton: Boolean = true,
        hasTitle: Boolean = false,
        positiveText: String = getString(R.string.yes),
        negativeText: String = getString(R.string.not),
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ): GenericDialog {
        // Each callback dismisses this dialog before running the action, so an action can open
        // another dialog without this one staying up. With only information given, the result is a
        // two-button error dialog labelled with the yes and no strings.
        val dialog = GenericDialog().apply {
            setDialogType(type)
            setTitle(title)
            hasTitle(hasTitle)
            setMultipleButton(multipleButton, positiveText, negativeText)
            setInformation(information)

            setCallback(object : GenericDialog.GenericDialogCallback {
                override fun onClickNegative() {
                    this@apply.dismiss()
                    negativeAction?.invoke()
                }

                override fun onClickPositive() {
                    this@apply.dismiss()
                    positiveAction?.invoke()
                }
            })
        }
        return dialog
    }

    /**
     * Builds a retry dialog without showing it: retry is the positive button, cancel the negative
     * one, shown only when withCancel is set.
     */
    fun createDialogInformation(
        information: String,
        withCancel: Boolean,
        textRetry: String,
        textCancel: String,
        retry: (() -> Unit)?,
        cancel: (() -> Unit)?
    ): GenericDialog = createDialogInformation(
        information = information,
        multipleButton = withCancel,
        positiveText = textRetry,
        negativeText = textCancel,
        positiveAction = retry,
        negativeAction = cancel
    )

    override fun onDestroy() {
        super.onDestroy()
        dialogTokenInvalid = null
        dialog = null
        dialogGuest = null
        _runnable?.let {
            _handler.removeCallbacks(it)
        }
        _runnable = null
        // Passing null clears every pending callback and message on _handler, covering posts other
        // than _runnable.
        _handler.removeCallbacksAndMessages(null)
    }

    private fun runFocus() {
    }
}
