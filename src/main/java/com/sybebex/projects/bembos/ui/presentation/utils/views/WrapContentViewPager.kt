package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.ObjectAtPositionInterface

/**
 * ViewPager as tall as its current page; the page view comes from an adapter implementing
 * ObjectAtPositionInterface.
 */
open class WrapContentViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                requestLayout()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var page = (adapter as? ObjectAtPositionInterface)?.getObjectAtPosition(currentItem) as? View
        if (page == null) {
            // The first measure builds the pages; the current one then gives the height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            page = (adapter as? ObjectAtPositionInterface)?.getObjectAtPosition(currentItem) as? View ?: return
        }
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(page.measuredHeight, MeasureSpec.EXACTLY))
    }
}
