/*
 * One-shot detach listener: on the first detach of detachedView it removes itself, then disposes
 * the fragment's visible-product queue when that has been set. Attach callbacks are ignored, and
 * later detaches have no effect because the listener is gone.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.util.Log
import android.view.View

internal class ViewDetachListener(
    private val detachedView: View,
    private val fragment: NewPromotionFragment,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        detachedView.removeOnAttachStateChangeListener(this)

        Log.v("ScrollFragment", "view.doOnDetach")
        // queueProductVisible is lateinit; skip it while it is not set yet
        val queueProductVisible = try {
            fragment.queueProductVisible
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        queueProductVisible?.dispose()
    }
}
