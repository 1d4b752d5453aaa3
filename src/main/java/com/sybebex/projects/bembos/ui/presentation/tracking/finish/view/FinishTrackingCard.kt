/*
 * Renders the order-completed content of the tracking screen: a success image, a three-part
 * thank-you message and a closing line. All of it goes into the content slot of
 * TrackingDetailBase, which receives the name and order number as given. The card holds no state
 * of its own; every shown value comes from resources or from the two string parameters.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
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
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.TrackingDetailBase
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun FinishTrackingCard(
    name: String,
    orderNumber: String,
) {
    // The card adds no wrapper of its own: name and orderNumber are passed straight through, and
    // everything below is the trailing content lambda of TrackingDetailBase.
    TrackingDetailBase(
        name = name,
        orderNumber = orderNumber
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The column takes 80% of the available width, so a 360dp parent leaves 288dp in which the
        // image and texts are centred.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_order_completed),
                contentDescription = "Success",
                modifier = Modifier.size(90.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // One SpanStyle is shared by the three message parts so that they keep the same size,
            // weight and font; only the middle part changes its colour, through copy.
            val style = SpanStyle(
                color = Color.Black,
                fontSize = 25.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.din1451
            )
            Text(
                text = buildAnnotatedString {
                    // Part 1 stands alone on the first line because of the newline appended after
                    // it; parts 2 and 3 are joined with no separator, so any spacing between them
                    // has to be in the string resources.
                    withStyle(style = style) {
                        append(stringResource(id = R.string.thanks_for_buying_part_1))
                    }
                    append("\n")
                    withStyle(style = style.copy(color = colorPrimary)) {
                        append(stringResource(id = R.string.thanks_for_buying_part_2))
                    }
                    withStyle(style = style) {
                        append(stringResource(id = R.string.thanks_for_buying_part_3))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The closing line uses a different font and a smaller bold size than the message
            // above it, and it fills the column width so that textAlign can centre it.
            Text(
                text = stringResource(id = R.string.hoping_you_come_back),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.kulturista
                )
            )
        }
    }
}
