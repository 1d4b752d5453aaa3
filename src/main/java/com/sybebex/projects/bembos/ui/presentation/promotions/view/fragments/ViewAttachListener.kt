/*
 * One-shot attach listener: on the first attach of attachedView it removes itself, then revives
 * the fragment's visible-product queue when that has been set. Removing itself first means later
 * attaches are ignored, and detach callbacks do nothing.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.util.Log
import android.view.View

internal class ViewAttachListener(
    private val attachedView: View,
    private val fragment: NewPromotionFragment,
) : View.OnAttachStateChangeListener {


    override fun onViewAttachedToWindow(v: View) {
        attachedView.removeOnAttachStateChangeListener(this)

        Log.v("ScrollFragment", "view.doOnAttach")
        // queueProductVisible is lateinit; skip it while it is not set yet
        val queueProductVisible = try {
            fragment.queueProductVisible
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        queueProductVisible?.alive()
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
