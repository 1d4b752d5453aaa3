/*
 * Builds a white rounded card that greets the user by name over a stretched banner image and then
 * shows an illustration beside three numbered tracking steps. An outer Column stacks two regions:
 * the banner column with its two texts, then a Box whose height is fixed from its width. Inside
 * the Box the illustration and the step list are placed by alignment rather than in sequence, so
 * they may overlap. The only input is the name; the composable holds no state.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.view.StepOnboardingItem
import com.sybebex.projects.bembos.ui.theme.FontFamily

@Composable
fun TopOnboardingTrackingCard(name: String) {
    // The horizontal padding comes before the card itself, so the 20dp margin sits outside the
    // rounded white surface.
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .clickable {  },
        elevation = 0.dp,
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The painter is applied before the padding, so the banner drawable fills the whole
            // padded area. FillBounds stretches it to whatever size the texts and padding produce,
            // without keeping its own aspect ratio.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .paint(
                        painterResource(R.drawable.banner_onboarding_tracking),
                        contentScale = ContentScale.FillBounds,
                    )
                    .padding(horizontal = 30.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // isNotBlank treats whitespace-only names as absent. For example, "Ana" gives
                // "¡Hola, Ana!", while "" or "  " gives "¡Hola!".
                val helloName = "¡Hola${if (name.isNotBlank()) ", $name!" else "!"}"
                Text(
                    text = helloName,
                    color = Color.White,
                    fontSize = 25.sp,
                    fontFamily = FontFamily.din1451,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = stringResource(R.string.follow_your_orders_subtitle),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = colorResource(R.color.colorAccent),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.kulturista,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The height is derived from the width at 100/167. For example, a width of 334dp gives
            // a height of 200dp, and the children are then positioned inside that fixed box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(167F / 100F),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image takes 51% of the box width and is pinned to the bottom-left corner.
                // Because it is declared before the step column, the steps are drawn on top of it.
                Image(
                    painter = painterResource(R.drawable.onboarding_tracking_icon),
                    contentDescription = stringResource(R.string.enter_the_number_tracking),
                    modifier = Modifier
                        .fillMaxWidth(0.51F)
                        .scale(1.0F)
                        .align(Alignment.BottomStart),
                )

                // The step column takes 67% of the width from the top-right. Together with the
                // image's 51%, this adds up to 118%, so the two overlap horizontally by about 18%
                // of the box width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.67F)
                        .padding(top = 10.dp, end = 20.dp)
                        .align(Alignment.TopEnd),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The step numbers are passed explicitly in display order, each paired with
                    // its matching string resource.
                    StepOnboardingItem(1, stringResource(R.string.step_tracking_static_one))
                    StepOnboardingItem(2, stringResource(R.string.step_tracking_static_two))
                    StepOnboardingItem(3, stringResource(R.string.step_tracking_static_three))
                }
            }

        }
    }
}
