/*
 * Defines a page indicator for a ViewPager that listens for page changes and can be bound, moved
 * and refreshed.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.interfaces

import androidx.viewpager.widget.ViewPager

interface PageIndicatorInterface : ViewPager.OnPageChangeListener {
    fun setViewPager(view: ViewPager)
    fun setViewPager(view: ViewPager, initialPosition: Int)
    fun setCurrentItem(item:Int)
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)
    fun notifyDataSetChanged()
}
