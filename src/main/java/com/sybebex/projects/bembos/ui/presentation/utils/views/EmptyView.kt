/*
 * A LinearLayout that fills itself from layout_empty_view and shows a message in its informationTV
 * text view, set through setEmptyMessage.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.sybebex.projects.bembos.R

/**
 * A simple [LinearLayout] subclass
 * View to set when no information view.
 */
class EmptyView : LinearLayout {
    private var scaleDown: ObjectAnimator? = null
    lateinit var informationTV: TextView

    /**
     * Every constructor ends in init, so informationTV is set whichever way the view is built,
     * from code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, which findViewById then searches.
        inflate(context, R.layout.layout_empty_view, this)
        informationTV = findViewById(R.id.informationTV)
    }

    fun setEmptyMessage(text: String) {
        informationTV.text = text
    }
}
