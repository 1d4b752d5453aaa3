/*
 * Renders annotated text with BasicText and reports taps as character offsets. Each layout result
 * from onTextLayout goes into remembered state, and the tap detector reads it to turn a tap
 * position into an offset. Taps that arrive before the first layout are dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun CClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (offset: Int) -> Unit,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
) {
    // remember keeps one state holder across recompositions, so the tap handler always reads the
    // newest layout.
    val contentState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The caller's modifier comes first. pointerInput is keyed on onClick, so a new lambda
    // restarts the detector with the current callback.
    val contentModifier = modifier
        .then(
            Modifier
                .pointerInput(onClick) {
                    // getOffsetForPosition maps the tap point to the nearest character offset.
                    detectTapGestures { position ->
                        contentState.value?.let { textLayoutResult ->
                            onClick(
                                textLayoutResult.getOffsetForPosition(position)
                            )
                        }
                    }
                }
        )

    // Stores each layout before passing it on to the caller's onTextLayout.
    BasicText(
        text = text,
        modifier = contentModifier,
        style = style,
        onTextLayout = {
            contentState.value = it
            onTextLayout(it)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
    )
}
