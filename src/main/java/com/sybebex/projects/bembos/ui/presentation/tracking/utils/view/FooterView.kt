/*
 * Renders a centered footer: a grey semibold description, then on a new line an inline placeholder
 * slot followed by the phone number in the primary color at a larger size. The annotated string, a
 * placeholder map keyed by the same id and a position-based click lambda are passed together to
 * CClickableText.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import android.content.Context
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import com.sybebex.projects.bembos.ui.theme.colorSubtitle

@Composable
fun FooterView(
    modifier: Modifier = Modifier,
    context: Context,
    description: String,
    numberPhone: String
) {
    // Base style is shared, and the phone span reuses it through copy, so only color and size
    // differ (13sp grey against 17sp primary).
    val baseStyle = SpanStyle(
        color = colorSubtitle,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.kulturista
    )
    val textClick = buildAnnotatedString {
        withStyle(style = baseStyle) {
            append(description)
        }
        append("\n")
        // The id must match the key in the inlineContent map below so the placeholder gets its
        // size, and the alternate text is shown when no entry is found.
        appendInlineContent("inlineContent", "[icon]")
        // The annotation runs from here to pop(), covering the space and the number, so a click on
        // either falls inside the range the lookup searches.
        pushStringAnnotation("numberPhone", "numberPhone")
        append(" ")
        withStyle(
            style = baseStyle.copy(
                color = colorPrimary,
                fontSize = 17.sp
            )
        ) {
            append(numberPhone)
        }
        pop()
    }
    // The placeholder is 13sp square, the description's font size, and sits above the baseline.
    val inlineContent = mapOf(
        Pair(
            "inlineContent",
            InlineTextContent(
                Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
                )
            ) {
            }
        )
    )

    // remember is keyed on the built text, so the click lambda is rebuilt only when the string
    // changes, and start equal to end matches only annotations that cover that one offset.
    CClickableText(
        text = textClick,
        modifier = modifier,
        style = TextStyle(
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        ),
        onClick = remember(textClick, "numberPhone") {
            { position: Int ->
                textClick.getStringAnnotations(
                    tag = "numberPhone",
                    start = position,
                    end = position
                )
            }
        },
        inlineContent = inlineContent
    )
}
