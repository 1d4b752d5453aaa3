/*
 * Holds user-visible text either as a string resource id or as a literal string, and resolves both
 * to a String only when a Context is supplied.
 */
package com.sybebex.projects.bembos.ui.presentation.utils

import android.content.Context
import androidx.annotation.StringRes

sealed class UiText {

    data class StringResource(@StringRes val resId: Int) : UiText()

    data class DynamicString(val text: String) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is StringResource -> context.getString(resId)
            is DynamicString -> text
        }
    }
}
