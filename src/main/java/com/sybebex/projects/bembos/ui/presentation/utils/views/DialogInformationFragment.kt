/*
 * Shows a title and a description in a rounded dialog with no title bar and a close icon.
 * onCreateDialog builds the bare Dialog first; onCreateView then inflates the layout, paints the
 * window background and fills in the texts, and the close icon dismisses the dialog.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sybebex.projects.bembos.R

/**
 * Title and description come from the constructor, are kept in the saved state across re-creation,
 * and are written into the views every time onCreateView runs.
 */
class DialogInformationFragment(var title: String, var description:String) : DialogFragment() {
    /**
     * The fragment framework re-creates fragments through a no-argument constructor; the texts
     * then start empty until onCreate restores them from saved state.
     */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // getString with the current value as its default leaves a field unchanged when its
            // key is absent.
            title = savedInstanceState.getString("title", title)
            description = savedInstanceState.getString("description", description)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("description", description)
    }
    var  txtDialogTitle:TextView? = null
    var txtDialogDescription:TextView? = null
    var imgDialogClose:ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_basic_information, container, false)

        // dialog is already set here because DialogFragment builds it in onCreateDialog before
        // creating the view; the drawable gives the window its rounded white background.
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.background_rounded_white_simple)
        txtDialogTitle = rootView.findViewById(R.id.txtDialogTitle)
        txtDialogDescription = rootView.findViewById(R.id.txtDialogDescription)
        imgDialogClose = rootView.findViewById(R.id.imgDialogClose)

        txtDialogTitle!!.text = title
        txtDialogDescription!!.text = description

        imgDialogClose!!.setOnClickListener {
            dismiss()
        }

        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached to an activity.
        val context = activity!!
        val builder = Dialog(context)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return builder
    }
}
