package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.huawei.hms.maps.MapView

/**
 * Huawei map view that keeps its drags when it sits inside a sheet or a scrolling parent.
 */
class CustomHMSMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        parent?.requestDisallowInterceptTouchEvent(ev.action != MotionEvent.ACTION_UP && ev.action != MotionEvent.ACTION_CANCEL)
        return super.dispatchTouchEvent(ev)
    }
}
