/*
 * A bounded counter widget for checkout. It inflates a layout with plus and minus cards and a
 * number label, and sends clicks on both cards to onClick. A click moves mCounter by mStep only
 * while the result stays within MIN_VALUE..MAX_VALUE. It then rewrites the label and tells the
 * listener the new value and a direction code. setCounter and the bound setters let the host
 * preset state without firing the listener.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R
import timber.log.Timber

class StepperCheckoutView : LinearLayout, View.OnClickListener {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init(context) }

    lateinit var addStepperLL: MaterialCardView
    lateinit var lessStepperLL: MaterialCardView
    lateinit var numberStepperTV: TextView
    private var mCounter = 0
    private var mStep = 1 // default to count by ones.
    private var MIN_VALUE = 0
    private var MAX_VALUE = 10

    /**
     * Receives each change made by a click; type is 1 after an increment and 0 after a decrement.
     */
    interface OnChangeCounterListener {
        fun onChangeCounter(value: Int, type: Int)
    }

    private var mOnChangeCounterListener: StepperCheckoutView.OnChangeCounterListener? = null

    /**
     * Runs from every constructor; the views must be looked up before initEvents attaches click
     * handling to them.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.layout_stepper_checkout, this)
        addStepperLL = findViewById(R.id.plusMCV) as MaterialCardView
        numberStepperTV = findViewById(R.id.numberStepperTV) as TextView
        lessStepperLL = findViewById(R.id.lessMCV) as MaterialCardView
        initEvents()
    }

    private fun initEvents() {
        addStepperLL.setOnClickListener(this)
        lessStepperLL.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.plusMCV -> {
                Timber.tag("StepperCheckout").v("plusBTN")
                // A step that would pass MAX_VALUE is dropped entirely: with MAX_VALUE 10, mStep 1
                // and a count of 10, 11 fails this check, so nothing changes and nothing is
                // reported.
                if (mCounter + mStep <= MAX_VALUE) {
                    mCounter += mStep
                    setCounterText()
                    mOnChangeCounterListener?.onChangeCounter(getCounter(), 1)
                }
            }
            R.id.lessMCV -> {
                Timber.tag("StepperCheckout").v("plusBTN")
                if (mCounter - mStep >= MIN_VALUE) {
                    mCounter -= mStep
                    setCounterText()
                    mOnChangeCounterListener?.onChangeCounter(getCounter(), 0)
                }
            }
        }
    }

    fun getCounter(): Int {
        return mCounter
    }

    /**
     * Negative input becomes 0 and the label is refreshed. Other values are stored as given even
     * outside MIN_VALUE..MAX_VALUE, and the label is redrawn only when the value changes.
     */
    fun setCounter(counter: Int) {
        if (counter >= 0) {
            if (mCounter != counter) {
                mCounter = counter
                setCounterText()
            }
        } else {
            mCounter = 0
            setCounterText()
        }
    }

    fun setMinValue(min: Int) {
        this.MIN_VALUE = min
    }

    fun setMaxValue(max: Int) {
        this.MAX_VALUE = max
    }

    private fun setCounterText() {
        numberStepperTV.text = mCounter.toString()
    }

    fun setOnChangeCounterListener(listener: StepperCheckoutView.OnChangeCounterListener) {
        this.mOnChangeCounterListener = listener
    }

}
