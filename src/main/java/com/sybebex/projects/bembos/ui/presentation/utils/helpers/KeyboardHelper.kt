package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import timber.log.Timber

/**
 * Helper class that provides different handlings of keyboard interactions
 */
object KeyboardHelper {

    /**
     * Method that let us to show/hide keyboard
     * @param show true if you want to show keyboard, false otherwise
     */
    fun show(context: Context, show: Boolean) {
        // When show is false, only a keyboard opened implicitly is hidden. When show is true, it
        // acts only while a view is accepting text.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (!show) {
            val windowToken = (context as? Activity)?.currentFocus?.windowToken
            if (windowToken != null)
                inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } else {
            if (inputMethodManager.isAcceptingText)
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)

        }
    }

    /**
     * Expects a non-null activity with a focused view. The null case is only logged.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity == null) {
            Timber.tag("KeyboardHelper").v("Error: activity null")
        }
        val inputMethodManager =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken, 0
        )
    }

}
