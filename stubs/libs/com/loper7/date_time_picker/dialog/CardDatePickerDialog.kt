// Stand-in for the unserved DateTimePicker library: a dialog of number wheels (0 year, 1 month, 2 day, in the given order) that returns the chosen time in ms.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

object CardDatePickerDialog {
    fun builder(context: Context) = Builder(context)

    class Builder internal constructor(private val context: Context) {
        private var title: String? = null
        private var displayTypes: List<Int> = listOf(0, 1, 2)
        private var maxTime = Long.MAX_VALUE
        private var defaultTime = System.currentTimeMillis()
        private var themeColor = 0
        private var labels = listOf("", "", "")
        private var wrapSelectorWheel = true
        private var showLabels = true
        private var cancelText = ""
        private var onCancel: (() -> Unit)? = null
        private var chooseText = ""
        private var onChoose: ((Long) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }
        // Unlike the DateTimePicker library, which also offers hour, minute and second wheels
        // (types 3 to 5), this stub drops every type above 2, so only date wheels are ever shown.
        fun setDisplayType(types: MutableList<Int>) = apply { displayTypes = types.filter { it in 0..2 } }
        fun setMaxTime(time: Long) = apply { maxTime = time }
        fun setDefaultTime(time: Long) = apply { defaultTime = time }
        fun setThemeColor(color: Int) = apply { themeColor = color }
        // The hour and minute labels are ignored here, while the library uses them for its time
        // wheels.
        fun setLabelText(year: String, month: String, day: String, hour: String, min: String) =
            apply { labels = listOf(year, month, day) }
        fun setWrapSelectorWheel(wrap: Boolean) = apply { wrapSelectorWheel = wrap }
        fun showDateLabel(show: Boolean) = apply { showLabels = show }
        /** The stand-in has no "back to now" button. */
        fun showBackNow(show: Boolean) = this
        /** The stand-in shows no summary line of the focused date. */
        fun showFocusDateInfo(show: Boolean) = this
        fun setOnCancel(text: String, listener: () -> Unit) = apply { cancelText = text; onCancel = listener }
        fun setOnChoose(text: String, listener: (Long) -> Unit) = apply { chooseText = text; onChoose = listener }

        fun build(): Dialog {
            val max = Calendar.getInstance().apply { timeInMillis = maxTime }
            val date = Calendar.getInstance().apply { timeInMillis = minOf(defaultTime, maxTime) }
            val pickers = arrayOf(
                picker(1900, max.get(Calendar.YEAR), date.get(Calendar.YEAR)),
                picker(1, 12, date.get(Calendar.MONTH) + 1),
                picker(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH)),
            )
            val fixDays = NumberPicker.OnValueChangeListener { _, _, _ ->
                val month = Calendar.getInstance().apply { clear(); set(pickers[0].value, pickers[1].value - 1, 1) }
                pickers[2].maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            pickers[0].setOnValueChangedListener(fixDays)
            pickers[1].setOnValueChangedListener(fixDays)
            val row = LinearLayout(context).apply { gravity = Gravity.CENTER }
            displayTypes.forEach { type ->
                row.addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.CENTER_HORIZONTAL
                    if (showLabels) addView(TextView(context).apply { text = labels[type] })
                    addView(pickers[type])
                })
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(cancelText) { _, _ -> onCancel?.invoke() }
                .setPositiveButton(chooseText) { _, _ ->
                    val chosen = Calendar.getInstance().apply {
                        // With no time wheels in this stub, the hour, minute and second of the
                        // result come from the default time.
                        timeInMillis = defaultTime
                        set(pickers[0].value, pickers[1].value - 1, pickers[2].value)
                    }
                    onChoose?.invoke(minOf(chosen.timeInMillis, maxTime))
                }
                .create()
            if (themeColor != 0) dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(themeColor)
            }
            return dialog
        }

        private fun picker(min: Int, max: Int, value: Int) = NumberPicker(context).apply {
            minValue = min
            maxValue = maxOf(min, max)
            this.value = value
            wrapSelectorWheel = this@Builder.wrapSelectorWheel
        }
    }
}
