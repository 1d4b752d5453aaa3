/*
 * Adapts TextWatcher by forwarding each of its three callbacks, with the same arguments in the
 * same order, to an abstract method with a similar name. A subclass implements all three of those
 * methods instead of the TextWatcher ones.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose three callbacks are handed to the subclass under their own names.
 */
abstract class EditableTextWatcher : TextWatcher {
    abstract fun afterTextChange(s: Editable?)
    abstract fun beforeTextChange(s: CharSequence?, start: Int, count: Int, after: Int)
    abstract fun onTextChange(s: CharSequence?, start: Int, before: Int, count: Int)

    override fun afterTextChanged(s: Editable?) = afterTextChange(s)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = beforeTextChange(s, start, count, after)
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onTextChange(s, start, before, count)
}
