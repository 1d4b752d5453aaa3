package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Intent

import androidx.fragment.app.DialogFragment

/**
 * Base of the dialogs that hand a result back; a host that wants it implements [Callback].
 */
open class DialogFragmentResultable : DialogFragment() {

    interface Callback {
        fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
