// Stand-in for the unserved InfiniteCycleViewPager library: a plain ViewPager; the page scale offset becomes the gap between pages.
package com.gigamole.infinitecycleviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

open class HorizontalInfiniteCycleViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** A negative offset lets neighbouring pages overlap. */
    fun setMinPageScaleOffset(offset: Float) {
        pageMargin = offset.toInt()
    }
}
