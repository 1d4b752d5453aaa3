/*
 * Fits text to its space by shrinking the font: the size lives in Compose state, and each layout
 * that overflows lowers it, which triggers a new layout until the text fits or the minimum is
 * reached.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = 1.sp)

/**
 * Starts at fontSizeRange.max and shrinks by step while the text overflows or is ellipsized, down to min.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    /**
     * Keyed on text, so new text starts again at max instead of keeping a size shrunk for the old
     * text.
     */
    var fontSize by remember(text) { mutableStateOf(fontSizeRange.max) }
    /**
     * With max 20sp, min 12sp and step 2sp, an overflowing text tries 20, 18, 16, 14 and 12; the
     * next size, 10, is below min, so 12 stays even if it still overflows.
     */
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(fontSize = fontSize),
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = {
            val next = fontSize.value - fontSizeRange.step.value
            if ((it.hasVisualOverflow || it.isLineEllipsized(it.lineCount - 1)) && next >= fontSizeRange.min.value) fontSize = next.sp
        }
    )
}
