/*
 * Draws a tinted, optionally blurred rounded rectangle behind a composable's content so it acts as
 * a shadow. The rectangle is the content bounds, grown by spread on every side and shifted by the
 * offsets. It is drawn on the underlying canvas with a framework paint, so that an Android blur
 * mask filter can be applied.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Float = 0f,
    modifier: Modifier = Modifier
) = this.then(
    modifier.drawBehind {
        this.drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            // Spread is a plain Float treated as dp, so at density 2 a spread of 4 becomes 8 px.
            val spreadPixel = spread.dp.toPx()
            // With size 100x40 px, spread 8 px and offsetX 4 px, left is -8+4 = -4 and right is
            // 108+4 = 112.
            val leftPixel = (0f - spreadPixel) + offsetX.toPx()
            val topPixel = (0f - spreadPixel) + offsetY.toPx()
            val rightPixel = (this.size.width + spreadPixel) + offsetX.toPx()
            val bottomPixel = (this.size.height + spreadPixel) + offsetY.toPx()

            // A zero blur radius skips the mask filter, which leaves a sharp-edged rectangle.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }

            frameworkPaint.color = color.toArgb()
            // The Compose paint is passed here because its framework paint carries the mask filter
            // and color set above.
            it.drawRoundRect(
                left = leftPixel,
                top = topPixel,
                right = rightPixel,
                bottom = bottomPixel,
                radiusX = borderRadius.toPx(),
                radiusY = borderRadius.toPx(),
                paint
            )
        }
    }
)
