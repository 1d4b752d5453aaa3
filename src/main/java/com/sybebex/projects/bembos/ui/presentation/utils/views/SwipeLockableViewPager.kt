/*
 * A WrapContentViewPager with swiping off by default. While swipeEnabled is false, both touch
 * handlers return false, so the pager neither intercepts nor consumes drags.
 * setSwipePagingEnabled(true) restores normal paging.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : WrapContentViewPager(context, attrs) {
    private var swipeEnabled = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }

    }

    fun setSwipePagingEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }

}
