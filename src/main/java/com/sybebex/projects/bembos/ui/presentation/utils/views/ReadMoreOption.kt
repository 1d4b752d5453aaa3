/*
 * Adds a text with a clickable "more" label that swaps in the full text with a "less" label, whose
 * click cuts it again. showShort and showLong call each other through the labels' spans.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Cuts a text to a number of characters (textLengthType 0) or lines (textLengthType 1) and adds a
 * "more" label that shows it all, followed by a "less" label that cuts it again.
 */
class ReadMoreOption private constructor(private val builder: Builder) {

    fun addReadMoreTo(textView: TextView, text: CharSequence) {
        // Without LinkMovementMethod, taps would not reach the labels' ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Posted so that the TextView has a layout when line mode reads it.
        textView.post { showShort(textView, text) }
    }

    private fun showShort(textView: TextView, text: CharSequence) {
        textView.text = text
        // Any type other than TYPE_LINE is treated as a character count.
        val end = if (builder.textLengthType == TYPE_LINE) {
            val layout = textView.layout
            // When there is no layout yet, or the text fits in the allowed lines, the full text
            // stays with no label.
            if (layout == null || layout.lineCount <= builder.textLength) return
            // This keeps room for "... " (4 characters) and the label on the last line. For
            // example, 3 lines whose third ends at character 120 and the label "read more" give
            // 120 - 9 - 4 = 107.
            layout.getLineEnd(builder.textLength - 1) - builder.moreLabel.length - 4
        } else {
            if (text.length <= builder.textLength) return
            builder.textLength
        }
        // coerceAtLeast(0) keeps a very short last line from producing a negative end.
        textView.text = SpannableStringBuilder(text.subSequence(0, end.coerceAtLeast(0))).append("... ")
            .append(label(builder.moreLabel, builder.moreLabelColor) { showLong(textView, text) })
    }

    private fun showLong(textView: TextView, text: CharSequence) {
        textView.text = SpannableStringBuilder(text).append(" ")
            .append(label(builder.lessLabel, builder.lessLabelColor) { showShort(textView, text) })
    }

    /**
     * The span covers the whole label and uses the builder's colour and underline setting.
     */
    private fun label(text: String, color: Int, onClick: () -> Unit) = SpannableStringBuilder(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = builder.labelUnderLine
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The fields are internal so that ReadMoreOption can read them. Each setter returns the
     * builder so calls can be chained.
     */
    class Builder(val context: Context) {
        internal var textLength = 100
        internal var textLengthType = TYPE_CHARACTER
        internal var moreLabel = "read more"
        internal var lessLabel = "read less"
        internal var moreLabelColor = 0
        internal var lessLabelColor = 0
        internal var labelUnderLine = false

        fun textLength(length: Int) = apply { textLength = length }
        fun textLengthType(type: Int) = apply { textLengthType = type }
        fun moreLabel(label: String) = apply { moreLabel = label }
        fun lessLabel(label: String) = apply { lessLabel = label }
        fun moreLabelColor(color: Int) = apply { moreLabelColor = color }
        fun lessLabelColor(color: Int) = apply { lessLabelColor = color }
        fun labelUnderLine(underLine: Boolean) = apply { labelUnderLine = underLine }
        /** The text is swapped at once; no animation is run. */
        fun expandAnimation(animate: Boolean) = this
        fun build() = ReadMoreOption(this)
    }

    companion object {
        const val TYPE_CHARACTER = 0
        const val TYPE_LINE = 1
    }
}
