package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.view.View

/**
 * State of a top sheet: expanded (3) shows the sheet, hidden (5) takes it away.
 */
class TopSheetBehavior<V : View> private constructor(private val sheet: V) {

    fun setState(state: Int) {
        sheet.visibility = if (state == STATE_HIDDEN) View.GONE else View.VISIBLE
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_HIDDEN = 5

        fun <V : View> from(view: V) = TopSheetBehavior(view)
    }
}
