/*
 * Small view and display utilities: status bar height in pixels, margin setting, and full-display
 * dimensions used to size suggestion items.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.Size
import android.view.View
import android.view.ViewGroup
import kotlin.math.ceil
import timber.log.Timber

object ScreenHelper {

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resources = context.resources
        val resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen", "android"
        )
        // The platform's own status_bar_height dimension is used when found; otherwise the
        // fallback is 24dp on API 23 and up or 25dp below, converted with density and rounded up,
        // so 24dp at density 2.75 gives 66px.
        result = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)

        } else {
            // Use Fallback size:
            var statusbarHeight1 = 25 // 25dp by default
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusbarHeight1 -= 1 // Android 6+, typically 24dp
            }
            val statusbarHeight2: Int =
                ceil(statusbarHeight1 * resources.displayMetrics.density).toInt()
            statusbarHeight2
        }

        return result
    }


    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Views whose layout params carry no margins are left unchanged; all four values are raw
        // pixels.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    fun getScreenWidth(): Int {
        // System resources report the whole display, not the current window.
        return Resources.getSystem().displayMetrics.widthPixels

    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getSizeSuggestionItem(): Size {

        // Width is 42% of the display and height is 1.6 times that width, each truncated, so a
        // 1080px display gives 453 by 724.
        val _width = (getScreenWidth() * 0.42).toInt()
        val height = (_width * 1.6).toInt()

        Timber.tag("SuggestionItem").v("height: $height - _width: $_width")

        return Size(_width, height)
    }
}
