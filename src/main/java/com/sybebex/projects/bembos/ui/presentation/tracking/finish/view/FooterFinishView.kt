/*
 * Builds the footer text of the finish screen and shows it through CClickableText: a question
 * prompt, then on a new line a WhatsApp icon, an underlined link word and the phone number. The
 * icon is tied to the text by the id "inlineContent", so that key in the inlineContent map must
 * equal the id given to appendInlineContent. The link word, two spaces and the number share one
 * "numberPhone" string annotation, so a tap on any of them falls inside its range.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish.view

import android.content.Context

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CClickableText
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorSubtitle
import com.sybebex.projects.bembos.ui.theme.colorWhatsapp

@Composable
fun FooterFinishView(
    modifier: Modifier,
    numberPhone: String,
    context: Context
) {
    // Base style for every span in the footer; the link and the number copy it and change only
    // colour, size or decoration, so the font family and weight stay the same throughout.
    val style = SpanStyle(
        color = colorSubtitle,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.kulturista
    )
    val text = buildAnnotatedString {
        withStyle(style) {
            append(stringResource(id = R.string.if_have_question_about_order))
        }
        append("\n")
        // The alternate text "[icon]" is what the placeholder takes up in the string, so offsets
        // after it include those six characters.
        appendInlineContent(id = "inlineContent", alternateText = "[icon]")
        // This opens a range that pop closes at the end; both tag and value are "numberPhone", and
        // every character appended between the two calls lies inside it.
        pushStringAnnotation("numberPhone", "numberPhone")
        withStyle(
            style = style.copy(
                color = colorWhatsapp,
                fontSize = 17.sp,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(id = R.string.here))
        }
        // These two spaces get no span style of their own but still sit inside the annotated
        // range, so a tap between the link word and the number also hits it.
        append("  ")
        withStyle(style = style.copy(fontSize = 17.sp)) {
            append(numberPhone)
        }
        pop()
    }
    // The 13.sp square matches the base font size, and AboveBaseline rests the bottom of the icon
    // on the text baseline.
    val inlineContent = mapOf(
        "inlineContent" to InlineTextContent(
            Placeholder(
                width = 13.sp,
                height = 13.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.AboveBaseline
            )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_whatsapp),
                contentDescription = "Phone",
                tint = colorWhatsapp
            )
        }
    )
    // The onClick lambda is remembered with text as a key, so it is rebuilt only when the
    // annotated string changes; it queries annotations at the single tapped offset, using it as
    // both start and end.
    CClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle(textAlign = TextAlign.Center),
        // Looks up the phone annotation at the tapped offset; the result is not used
        onClick = remember<(Int) -> Unit>(text, "numberPhone") {
            { offset ->
                text.getStringAnnotations("numberPhone", offset, offset)
            }
        },
        inlineContent = inlineContent
    )
}
