package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDialog

import com.sybebex.projects.bembos.R

/**
 * Dialog that drops its content from the top of the screen: the content goes into the
 * design_top_sheet frame of top_sheet_dialog, and the window sits at the top, full width.
 */
class TopSheetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    override fun setContentView(view: View) {
        val root = layoutInflater.inflate(R.layout.top_sheet_dialog, null)
        root.findViewById<FrameLayout>(R.id.design_top_sheet).addView(view)
        super.setContentView(root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.TOP)
    }
}
