/*
 * Shows a loading overlay: a row with a translucent white background centres a column in which an
 * icon grows and shrinks in a loop, with optional title and subtitle text below it. The icon's
 * scale comes from the passed-in InfiniteTransition, so a caller can share one transition across
 * recompositions or screens. DefaultLoadingView only forwards to LoadingView, adding a preset
 * title.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(R.drawable.ic_loading_service),
    title: String? = null,
    subtitle: String? = null,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    // The caller's modifier comes first, so any size or fill it sets frames the 80%-opaque white
    // backdrop and the focus and click handling added after it.
    Row(
        modifier = modifier
            .background(Color.White.copy(alpha = 0.8f))
            .focusable()
            .clickable(
                enabled = false,
                onClick = {}
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pulses the icon between its normal size and 1.2x
        val scale by transition.animateFloat(
            initialValue = 1f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(700),
                repeatMode = RepeatMode.Reverse
            )
        )
        // Centres the icon and whatever texts are present, one above the other, inside the row.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Scale is applied before size as a draw-time transform, so the 90dp layout slot never
            // changes. At 1.2 the icon draws about 108dp wide, but the texts below do not move.
            // Each direction of the tween takes 700ms, so one grow-and-shrink cycle lasts 1.4s.
            // The 10dp padding leaves 70dp for the image itself.
            Image(
                painter = icon,
                contentDescription = "Loading..",
                modifier = Modifier
                    .scale(scale)
                    .size(90.dp)
                    .padding(10.dp)
            )

            // The spacer is added only with the title, so a null title leaves no gap. An empty
            // string still adds the spacer and an empty Text.
            title?.let {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = it,
                    color = colorPrimary,
                    fontSize = 20.sp,
                    fontFamily = FontFamily.din1451,
                    textAlign = TextAlign.Center
                )
            }

            // Same rule as the title, so the subtitle sits 10dp below the title, or below the icon
            // if there is no title.
            subtitle?.let {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = it,
                    color = colorResource(R.color.subtitle_subcategory),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.kulturista,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Takes the same parameters as LoadingView but defaults the title to a fixed Spanish message.
 * Passing title = null hides it. If no transition is passed in, each call site remembers its own.
 */
@Composable
fun DefaultLoadingView(
    modifier: Modifier = Modifier,
    transition: InfiniteTransition = rememberInfiniteTransition(),
    icon: Painter = painterResource(R.drawable.ic_loading_service),
    title: String? = "Cargando el estado de tu pedido",
    subtitle: String? = null
) = LoadingView(
    modifier = modifier,
    icon = icon,
    title = title,
    subtitle = subtitle,
    transition = transition
)
