/*
 * Holds text either as a literal string or as a string resource id.
 */
package com.sybebex.projects.bembos.domain.model

import android.content.Context

sealed class UiText {
    data class DynamicString(val text: String): UiText()
    data class StringResource(val resId: Int): UiText()

    /**
     * Literal text comes back as is, while a resource id needs the given Context to be resolved.
     */
    fun asString(context: Context): String {
        return when(this) {
            is DynamicString -> text
            is StringResource -> context.getString(resId)
        }
    }

}
