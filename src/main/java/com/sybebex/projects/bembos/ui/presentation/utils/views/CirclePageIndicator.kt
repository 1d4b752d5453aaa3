/*
 * Draws one circle per page of the attached ViewPager, centred in a row, and fills the circle at
 * currentPage. setViewPager makes the view the pager's page-change listener, so onPageSelected
 * updates currentPage and redraws. All three pager callbacks are passed on to the optional
 * listener. The page count is read from the adapter on every draw, so notifyDataSetChanged only
 * has to invalidate.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.PageIndicatorInterface

/**
 * Row of circles under a ViewPager: one per page, the current one filled.
 */
class CirclePageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), PageIndicatorInterface {
    /**
     * Fill for the circles other than the current one; it is transparent unless pageColor is set,
     * so those circles show only their outline.
     */
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius in pixels, from the radius attribute or 3 dp; circle centres are three radii apart.
     */
    private val radius: Float
    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var currentPage = 0

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator)
        pagePaint.color = a.getColor(R.styleable.CirclePageIndicator_pageColor, Color.TRANSPARENT)
        strokePaint.color = a.getColor(R.styleable.CirclePageIndicator_strokeColor, Color.LTGRAY)
        strokePaint.strokeWidth = a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, density)
        fillPaint.color = a.getColor(R.styleable.CirclePageIndicator_fillColor, Color.DKGRAY)
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3 * density)
        a.recycle()
    }

    override fun setViewPager(view: ViewPager) {
        // Detaches from the previous pager first, so after a switch the old pager's callbacks no
        // longer reach this view.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = view
        view.addOnPageChangeListener(this)
        invalidate()
    }

    override fun setViewPager(view: ViewPager, initialPosition: Int) {
        setViewPager(view)
        setCurrentItem(initialPosition)
    }

    override fun setCurrentItem(item: Int) {
        viewPager?.currentItem = item
        // Set here as well as through the pager, so the highlight moves even when no pager is
        // attached.
        currentPage = item
        invalidate()
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    override fun notifyDataSetChanged() = invalidate()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no pager or no adapter, nothing is drawn.
        val count = viewPager?.adapter?.count ?: return
        val step = radius * 3
        // x starts at the first centre so the row is centred: a radius of 6 px gives a step of 18,
        // and 4 pages in a 200 px width start at (200 - 54) / 2 = 73, then 91, 109 and 127.
        var x = (width - step * (count - 1)) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == currentPage) fillPaint else pagePaint)
            canvas.drawCircle(x, y, radius, strokePaint)
            x += step
        }
    }
}
