/*
 * A counter widget held to the fixed range 1..10 that starts at 1. Both cards in the inflated
 * horizontal layout send clicks to onClick. onClick moves mCounter by mStep inside that range,
 * redraws the label and reports the new value to the listener. The bounds are constants, so hosts
 * can change the value only through setCounter.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.sybebex.projects.bembos.R

class StepperHorizontalView : LinearLayout, View.OnClickListener {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) { init(context) }

    lateinit var addStepperLL: MaterialCardView
    lateinit var lessStepperLL: MaterialCardView
    lateinit var numberStepperTV: TextView
    private val MIN_VALUE = 1
    private val MAX_VALUE = 10
    private var mCounter = 1
    private var mStep = 1 // default to count by ones.

    /**
     * Called only after a click actually changed the value, with the new count.
     */
    interface OnChangeCounterListener { fun onChangeCounter(value: Int) }

    private var mOnChangeCounterListener: OnChangeCounterListener? = null

    /**
     * Runs from each constructor; the view lookups must come before initEvents uses them.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.layout_stepper_horizontal, this)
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
                if (mCounter + mStep <= MAX_VALUE) {
                    mCounter += mStep
                    setCounterText()
                    mOnChangeCounterListener?.onChangeCounter(getCounter())
                }
            }
            R.id.lessMCV -> {
                // At the lower bound the check 1 - 1 >= 1 fails, so clicking never takes the value
                // to 0.
                if (mCounter - mStep >= MIN_VALUE) {
                    mCounter -= mStep
                    setCounterText()
                    mOnChangeCounterListener?.onChangeCounter(getCounter())
                }
            }
        }
    }

    fun getCounter(): Int {
        return mCounter
    }

    /**
     * Only negatives are corrected, to 0; 0 or a value above 10 is accepted as given. From 0 a
     * minus click is ignored because -1 is below MIN_VALUE. No listener call is made here.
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

    private fun setCounterText() {
        numberStepperTV.text = mCounter.toString()
    }

    fun setOnChangeCounterListener(listener: OnChangeCounterListener) {
        this.mOnChangeCounterListener = listener
    }

}
