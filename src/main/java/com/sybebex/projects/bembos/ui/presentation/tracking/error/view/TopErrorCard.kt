/*
 * Renders a white, rounded error card for a failed tracking request, stacking an illustration, a
 * title, an explanatory message and a full-width button down the centre. It holds no state of its
 * own, so it redraws only from string, drawable and theme values. The button's tap is handed
 * straight to the caller's onNavigateHome lambda.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun TopErrorCard(
    modifier: Modifier = Modifier,
    onNavigateHome: () -> Unit
) {
    // Corner radius for the card itself. The button uses its own smaller 5dp shape further down.
    val shape = RoundedCornerShape(15.dp)
    // The caller's modifier comes first in the chain, so the 20dp horizontal padding is applied
    // inside whatever size the caller sets. With elevation 0 there is no shadow, so the card
    // stands apart from its parent only by its white background.
    Card(
        modifier = modifier
            .padding(horizontal = 20.dp)
            // Disabled clickable with an empty handler; the card itself does not react to taps
            .clickable(
                enabled = false,
                onClick = {}
            ),
        shape = shape,
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it. The meaning is carried by the two texts below.
            Image(
                painter = painterResource(id = R.drawable.ic_tracking_error),
                contentDescription = null,
                modifier = Modifier.size(100.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.we_had_a_problem),
                color = colorPrimary,
                fontSize = 25.sp,
                fontFamily = FontFamily.din1451,
                textAlign = TextAlign.Center
            )
            // This padding adds to the column's 20dp, so the message wraps 40dp in from each card
            // edge, while the title has only 20dp on each side.
            Text(
                text = stringResource(id = R.string.message_error_tracking_server),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = colorResource(id = R.color.subtitle_subcategory),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.kulturista,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = colorPrimary
            )
            val buttonShape = RoundedCornerShape(5.dp)
            // Padding comes before fillMaxWidth, so the button spans the column width minus 20dp
            // on each side. The background is then painted in the same colour and 5dp corner as
            // the button's own surface.
            val buttonModifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .background(
                    color = colorPrimary,
                    shape = RoundedCornerShape(5.dp)
                )
                .height(40.dp)
            // This is the only control in the card that reacts to taps. Each press calls
            // onNavigateHome with no arguments.
            Button(
                onClick = onNavigateHome,
                modifier = buttonModifier,
                shape = buttonShape,
                colors = colors
            ) {
                // Setting the colour here overrides the content colour from the button colours,
                // drawing the label in colorAccent on the colorPrimary fill.
                Text(
                    text = stringResource(id = R.string.go_to_home),
                    color = colorAccent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.din1451
                )
            }
        }
    }
}
