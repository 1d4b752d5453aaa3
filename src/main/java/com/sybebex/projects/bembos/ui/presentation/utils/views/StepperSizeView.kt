/*
 * A stepper for sizes. Click lambdas on the plus and minus cards of the inflated layout move the
 * count by mStep within adjustable MIN_VALUE and MAX_VALUE bounds. Each accepted click redraws the
 * label and passes the new value and a direction flag to an optional function listener. The
 * counter property lets callers read or preset the value without triggering that listener.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R

class StepperSizeView : LinearLayout {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init(context) }

    lateinit var addMCV: MaterialCardView
    lateinit var lessMCV: MaterialCardView
    lateinit var numberStepperTV: TextView
    private var mCounter = 0
    private var mStep = 1
    private var MIN_VALUE = 0
    private var MAX_VALUE = 10

    /**
     * Receives the new count, plus true after an increment or false after a decrement.
     */
    private var mOnChangeCounterListener: ((value: Int, plus: Boolean) -> Unit)? = null

    private fun init(context: Context) {
        inflate(context, R.layout.layout_stepper_size, this)
        addMCV = findViewById(R.id.plusMCV) as MaterialCardView
        numberStepperTV = findViewById(R.id.numberStepperTV) as TextView
        lessMCV = findViewById(R.id.lessMCV) as MaterialCardView
        initEvents()
    }

    private fun initEvents() {
        addMCV.setOnClickListener {
            if (mCounter + mStep <= MAX_VALUE) {
                mCounter += mStep
                setCounterText()
                mOnChangeCounterListener?.invoke(counter, true)
            }
        }
        lessMCV.setOnClickListener {
            // With MIN_VALUE 0 and a count of 0, 0 - 1 is -1, so the click does nothing and the
            // listener is not called.
            if (mCounter - mStep >= MIN_VALUE) {
                mCounter -= mStep
                setCounterText()
                mOnChangeCounterListener?.invoke(counter, false)
            }
        }
    }

    /**
     * The setter clamps negatives to 0 but does not apply MIN_VALUE or MAX_VALUE, and it skips the
     * redraw when the value is unchanged.
     */
    var counter: Int
        get() = mCounter
        set(value) {
            if (value >= 0) {
                if (mCounter != value) {
                    mCounter = value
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

    fun setOnChangeCounterListener(listener: (value: Int, plus: Boolean) -> Unit) {
        this.mOnChangeCounterListener = listener
    }

}
