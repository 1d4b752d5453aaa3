/*
 * Draws a text string, optionally followed by a square icon, as one Drawable sized from the
 * paint's text size and measured text width. Setting text or drawable resets the bounds to the
 * intrinsic size and invalidates, and draw places the icon after the measured text.
 */
package com.renvitro.prefix

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.properties.Delegates

class PrefixDrawable(
    var paint: Paint,
    val paddImage: Int = 5,
    var lineBounds: Int = 0
) : Drawable() {

    /**
     * Bounds are reset here because intrinsicWidth depends on both the text and the icon.
     */
    var text: String by Delegates.observable("") { prop, old, new ->
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }


    var drawable: Drawable? by Delegates.observable(null) { prop, old, new ->
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawText(
            text,
            0f,
            (lineBounds + canvas.clipBounds.top).toFloat(),
            paint
        )
        if (drawable != null) {
            drawable!!.apply {
                // The icon is a square sized to the text height, placed after the text
                val left = paint.measureText(text).toInt() + paddImage
                // Example: text measuring 40 with paddImage 5 and textSize 20 gives icon bounds
                // 45,0 to 65,20.
                setBounds(
                    left,
                    0,
                    this@PrefixDrawable.intrinsicHeight + left,
                    this@PrefixDrawable.intrinsicHeight
                )
                draw(canvas)
            }
        }

    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        return paint.textSize.toInt()
    }

    override fun getIntrinsicWidth(): Int {
        if (drawable != null) {
            // Mirrors the draw layout: text width, then the gap, then a square whose side equals
            // the text size.
            return paint.measureText(text).toInt() + intrinsicHeight + paddImage
        }
        return paint.measureText(text).toInt()
    }
}
