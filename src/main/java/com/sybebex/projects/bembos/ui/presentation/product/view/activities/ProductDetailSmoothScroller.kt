/*
 * Smooth scroller used by the product detail screen, with a fixed, faster per-pixel speed.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

internal class ProductDetailSmoothScroller(
    activity: ProductDetailActivity
) : LinearSmoothScroller(activity) {
    /**
     * At 480 dpi, 5/480 ≈ 0.0104 ms per pixel, so 1000 px scroll in about 10 ms, five times faster
     * than the default of 25.
     */
    override fun calculateSpeedPerPixel(metrics: DisplayMetrics): Float = (5f / metrics.densityDpi)
}
