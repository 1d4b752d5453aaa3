/*
 * Renders a white, flat, rounded card that greets the user by name and shows an order number, with
 * caller-supplied content placed underneath. The isOrderFinished flag switches between two
 * layouts. It decides the closing phrase of the greeting, the gap below the greeting, whether the
 * number carries a label, and whether a delivered message follows the number. The content lambda
 * runs last in the same column, so it gets the card's padding and centered alignment.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import com.sybebex.projects.bembos.ui.theme.colorSubtitle

/**
 * The name may be blank, and the greeting then shows without it. The orderNumber is displayed as
 * given. Leaving isOrderFinished at its default of false gives the in-progress layout.
 */
@Composable
fun TrackingDetailBase(
    name: String,
    orderNumber: String,
    isOrderFinished: Boolean = false,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(15.dp)
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .clickable(enabled = false, onClick = {}),
        shape = shape,
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The greeting is built as one annotated string so that spans with different colors
            // and sizes wrap together as a single centered paragraph.
            val mainText = buildAnnotatedString {

                withStyle(
                    style = SpanStyle(
                        color = colorSubtitle,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.kulturista
                    )
                ) {
                    append("Hola")
                }
                // The name span is added only when the name has non-whitespace characters. Its
                // leading space separates it from the greeting, so "Ana" yields "Hola Ana" before
                // the closing phrase. No space is inserted here before the resource strings that
                // follow.
                if (name.isNotBlank())
                    withStyle(
                        style = SpanStyle(
                            color = colorPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.kulturista
                        )
                    ) {
                        append(" $name")
                    }
                // Both branches use the same span style. Only the string resource differs:
                // find_tracking_order while in progress and your_order_with_number once finished.
                if (!isOrderFinished){
                    withStyle(
                        style = SpanStyle(
                            color = colorSubtitle,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        )
                    ) {
                        // stringResource can be called here because buildAnnotatedString runs its
                        // lambda inline within this composable.
                        append(stringResource(R.string.find_tracking_order))
                    }
                }
                else {
                    withStyle(
                        style = SpanStyle(
                            color = colorSubtitle,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        )
                    ) {
                        append(stringResource(R.string.your_order_with_number))
                    }
                }
            }
            Text(
                text = mainText,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    textAlign = TextAlign.Center
                )
            )

            // Finished orders use a 5 dp gap below the greeting, and in-progress orders use 20 dp.
            Spacer(modifier = Modifier.height(if (!isOrderFinished) 20.dp else 5.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // In progress, the order_number_text label is concatenated directly before the
                // number with no separator added. Once finished, the bare number is shown and the
                // delivered message follows it in the same row.
                Text(
                    text = if (isOrderFinished) orderNumber else "${stringResource(R.string.order_number_text)}$orderNumber",
                    modifier = Modifier
                        .background(color = colorAccent)
                        .padding(horizontal = 15.dp, vertical = 2.dp),
                    style = TextStyle(
                        color = colorPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.din1451
                    )
                )

                // For finished orders only, the delivered text sits 5 dp to the right of the
                // number. It is vertically centered with the number, and the whole row stays
                // horizontally centered.
                if (isOrderFinished) {
                    Spacer(modifier = Modifier.width(5.dp))
                    val deliveredText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorSubtitle,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.kulturista
                            )
                        ) {
                            append(stringResource(R.string.was_delivered))
                        }
                    }
                    Text(text = deliveredText)
                }
            }
            // The caller's content is composed below the number row, with no extra spacing added
            // before it.
            content()
        }
    }
}
