/*
 * Wraps AppCompatResources.getDrawable, which can also load vector drawables on older Android
 * versions; the result is nullable.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object ImageHelper {

    fun getDrawable(context: Context, id: Int): Drawable? {
        val drawableResId = id
        return AppCompatResources.getDrawable(context, drawableResId)
    }

}
