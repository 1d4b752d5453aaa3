/*
 * A plain counter widget with no upper bound. It inflates its own layout, sends clicks from the
 * add and less containers to onClick, and keeps the label in step with mCounter. There is no
 * listener, so hosts read the result through getCounter.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sybebex.projects.bembos.R

class StepperView : LinearLayout, View.OnClickListener {

    constructor(context: Context) : super(context) { init(context) }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { init(context) }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(context) }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { init(context) }

    lateinit var addStepperLL: LinearLayout
    lateinit var lessStepperLL: LinearLayout
    lateinit var numberStepperTV: TextView
    private var mCounter = 0
    private var mStep = 1 // default to count by ones.

    private fun init(context: Context) {
        inflate(context, R.layout.layout_stepper, this)
        addStepperLL = findViewById(R.id.addStepperLL) as LinearLayout
        numberStepperTV = findViewById(R.id.numberStepperTV) as TextView
        lessStepperLL = findViewById(R.id.lessStepperLL) as LinearLayout
        initEvents()
    }

    private fun initEvents() {
        addStepperLL.setOnClickListener(this)
        lessStepperLL.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addStepperLL -> {
               // Increments have no upper limit, unlike the decrement branch below.
               mCounter += mStep
                setCounterText()
            }
            R.id.lessStepperLL -> {
                // The test is strictly greater than 0, so clicking cannot bring the count below
                // mStep: from 1, 1 - 1 = 0 fails and the count stays 1.
                if (mCounter - mStep > 0) {
                    mCounter -= mStep
                    setCounterText()
                }
            }
        }
    }

    fun getCounter(): Int {
        return mCounter
    }

    /**
     * This can set 0 directly, a value clicks cannot reach; negatives become 0 and always trigger
     * a redraw.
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

}
