/*
 * A RelativeLayout that inflates a loading layout with an image and a title, and pulses the image
 * while it is visible. Every constructor calls init, which inflates into this view, binds both
 * children and builds an animator that repeats forever. setVisibility posts the change and starts
 * or cancels the pulse to match it, so the change takes effect later from the UI thread's queue.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.sybebex.projects.bembos.R

class LoadingView : RelativeLayout {

    lateinit var loadingIV: ImageView
    lateinit var titleTV: TextView
    private var scaleDown: ObjectAnimator? = null

    constructor (context: Context) : super(context) {
        init(context)
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.layout_loading, this)

        loadingIV = findViewById(R.id.loadingIV) as ImageView
        titleTV = findViewById(R.id.titleTV) as TextView
        setupParams()
    }

    private fun setupParams() {
        // The image scales from its current size to 1.2 over 350 ms, then REVERSE brings it back,
        // so from scale 1.0 one full pulse takes 700 ms.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            loadingIV,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        )
        scaleDown?.duration = 350

        scaleDown?.repeatCount = ObjectAnimator.INFINITE
        scaleDown?.repeatMode = ObjectAnimator.REVERSE
    }

    fun setText(text: String) {
        titleTV.text = text
    }

    override fun setVisibility(visibility: Int) {
        // Both the visibility change and the start or cancel call run later on the UI thread, in
        // the order they were posted, so quick show and hide calls settle on the last value.
        post {
            super.setVisibility(visibility)
            if (visibility == View.VISIBLE) {
                scaleDown?.start()
            } else {
                scaleDown?.cancel()
            }
        }
    }
}
