package com.sybebex.projects.bembos.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that measures all its rows and so never scrolls itself; the scrolling parent (a
 * bottom sheet) scrolls it instead.
 */
class ScrolleDisabledListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
