/*
 * Draws an order-tracking progress stepper with Jetpack Compose, either as a vertical list or as a
 * horizontal row. StatusTrackingStepper picks the layout from isVertical. Each layout walks
 * stepsVisibleForClient and passes every step its index, the list size and the selected index
 * taken from IndexStateSelected to a per-step composable. Each step compares its own index with
 * the selected index to decide whether it is past, selected or upcoming. Upcoming steps are drawn
 * in gray. Past and selected steps use the enabled colours, or the error colour for every element
 * when hasErrorStep is true.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.decode.SvgDecoder
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import com.sybebex.projects.bembos.ui.theme.enableStepper
import com.sybebex.projects.bembos.ui.theme.errorStepper
import com.sybebex.projects.bembos.ui.theme.grayStepper
import timber.log.Timber

/**
 * Fixed height for every vertical step except the last, so that the connector line drawn with
 * fillMaxHeight below each dot has a bounded height to stretch into.
 */
private val defaultHeightVerticalStep = 80.dp

@Composable
fun StatusTrackingStepper(
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    lastIndexSelected: IndexStateSelected,
    isVertical: Boolean = true,
    hasErrorStep: Boolean,
    context: Context
) {

    // The same arguments go to either layout; only the arrangement and the per-step composable
    // differ.
    if (isVertical) {
        VerticalStepper(
            steps,
            stepsVisibleForClient,
            lastIndexSelected,
            hasErrorStep,
            context
        )
    } else {
        HorizontalStepper(
            steps,
            stepsVisibleForClient,
            lastIndexSelected,
            hasErrorStep,
            context
        )
    }
}

@Composable
private fun VerticalStepper(
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    lastSelected: IndexStateSelected,
    hasErrorStep: Boolean,
    context: Context
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This index is compared with forEachIndexed positions in stepsVisibleForClient, so it
        // must be counted in that visible list. For example, a value of 2 makes steps 0 and 1
        // past, step 2 selected, and steps 3 onward gray.
        val showStepSelected = lastSelected.indexStepSelectedShownInVisibleSteps
        Timber.tag("NewOrderVM").v("lastIndexSelected lastSelecteShowm: $showStepSelected")
        stepsVisibleForClient.forEachIndexed { index, step ->
            val isLast = index == (stepsVisibleForClient.size - 1)
            Log.v("NewOrderVM", "isLast: $isLast - ")

            // The last step keeps a plain Modifier so it wraps its content. The others are 80dp
            // tall, and the trailing connector line fills whatever height their icon and text
            // leave.
            VerticalStatusTrackingStep(
                //height 80 in vertical unless it is last
                modifier = if (!isLast) Modifier.height(defaultHeightVerticalStep) else Modifier,
                model = step,
                index = index,
                count = stepsVisibleForClient.size,
                selectedIndex = showStepSelected,
                hasErrorStep = hasErrorStep,
                context = context
            )
        }
    }
}

@SuppressLint("SuspiciousIndentation")
@Composable
private fun HorizontalStepper(
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    lastSelected: IndexStateSelected,
    hasErrorStep: Boolean,
    context: Context
) {
    // The Row fills the full width and gives each step weight(1f), so the visible steps share it
    // equally; four steps each get a quarter.
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 5.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val showStepSelected = lastSelected.indexStepSelectedShownInVisibleSteps
        stepsVisibleForClient.forEachIndexed { index, step ->
        val isLast = index == (steps.size - 1)
            HorizontalStatusTrackingStep(
                modifier = Modifier.weight(1f),
                model = step,
                index = index,
                count = stepsVisibleForClient.size,
                selectedIndex = showStepSelected,
                hasErrorStep = hasErrorStep,
                context = context
            )
        }
    }
}

@Composable
private fun VerticalStatusTrackingStep(
    modifier: Modifier = Modifier,
    model: StateTrackingModel,
    index: Int,
    count: Int,
    selectedIndex: Int,
    hasErrorStep: Boolean,
    context: Context
) {
    // These two flags give three states. With selectedIndex 1, index 0 is past, index 1 is
    // selected and index 2 is upcoming. A negative selectedIndex leaves every step upcoming, and
    // one at or above count marks every step past.
    val isPast = index < selectedIndex
    val isSelected = (index == selectedIndex)
    val lastIndex = count - 1
    val isFirst = index == 0
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            /*Horizontal icon/name */
            Image(
                painter = rememberImagePainter(data = model.icon) {
                    // The SVG decoder lets icon data served as SVG render. The drawable is shown
                    // while loading and again if the load fails.
                    decoder(SvgDecoder(context))
                    crossfade(true)
                    placeholder(R.drawable.logo_bembos_visa)
                    error(R.drawable.logo_bembos_visa)
                },
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                colorFilter = if (!isPast && !isSelected) ColorFilter.tint(grayStepper) else null
            )
            /*vertical steps*/

            val color =  if (hasErrorStep) errorStepper  else enableStepper
            // color paints connector lines, colorBorder the dot outline and colorFill the dot
            // interior. An error step replaces all three with errorStepper.
            val colorBorder =  if (hasErrorStep) errorStepper  else colorPrimary
            val colorFill = if (hasErrorStep) errorStepper else colorAccent

            // A 40dp rail holds the connector and the dot. Every step except the first draws a
            // 15dp line above its dot, so the first step gets 15dp top padding instead. This keeps
            // its dot at the same height beside the icon.
            Column(
                Modifier
                    .width(40.dp)
                    .padding(top = if (isFirst) 15.dp else 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 5dp corner radius on a 10dp square makes the dot a full circle.
                val shapeCircle = RoundedCornerShape(5.dp)
                if (!isFirst)
                    Box(
                        modifier = Modifier
                            .height(15.dp)
                            .width(2.dp)
                            .background(if (!isPast && !isSelected) grayStepper else color)
                    )

                Box(
                    Modifier
                        .size(10.dp)
                        .background(
                            color = if (!isPast && !isSelected) grayStepper else colorFill,
                            shape = shapeCircle
                        )
                        .border(
                            width = 2.dp,
                            color = if (!isPast && !isSelected) grayStepper else colorBorder,
                            shape = shapeCircle
                        )
                )

                // The line below the dot reaches toward the next step and is coloured only when
                // this step is past. So the segment leaving the selected step stays gray until
                // progress moves on. The last step draws no trailing line.
                if (index != lastIndex) {
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .width(2.dp)
                            .background(if (isPast) color else grayStepper)
                    )
                }
            }
            // Weight 1 lets the text column take the width left after the 30dp icon and the 40dp
            // rail. When showOnlyDescription is set, the description takes the title slot with 7dp
            // of top padding. Otherwise the name is shown wrapped in inverted and closing
            // exclamation marks.
            Column(Modifier.weight(1f)) {
                /*Vertical title and description*/
                Text(
                    text = if (model.showOnlyDescription) model.description else "¡${model.name}!",
                    modifier = Modifier.padding(
                        top = if (model.showOnlyDescription) 7.dp else 0.dp
                    ),
                    style = TextStyle(
                        color = if (!isPast && !isSelected) colorResource(id = R.color.grayStepper) else colorResource(
                            id = R.color.black
                        ),
                        fontSize = 20.sp,
                        fontFamily = FontFamily.din1451
                    )
                )

                // The smaller description line is added only under a name title, so the
                // description never appears twice.
                if (!model.showOnlyDescription) {
                    Text(
                        text = model.description,
                        style = TextStyle(
                            color = if (!isPast && !isSelected) colorResource(id = R.color.grayStepper) else colorResource(
                                id = R.color.black
                            ),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun HorizontalStatusTrackingStep(
    modifier: Modifier = Modifier,
    model: StateTrackingModel,
    index: Int,
    count: Int,
    selectedIndex: Int,
    hasErrorStep: Boolean,
    context: Context
) {
    // Same past/selected/upcoming rules as the vertical step, so both layouts agree for the same
    // selected index.
    val isPast = index < selectedIndex
    val isSelected = (index == selectedIndex)
    val lastIndex = count - 1
    val isFirst = index == 0
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            /*Horizontal icon/name */
            Timber.tag("StatusTracking").v("HorizontalStatusTrackingStep: ${model.icon}")
            // This icon uses the step name as its accessibility description, while the vertical
            // icon passes null.
            Image(
                painter = rememberImagePainter(data = model.icon) {
                    decoder(SvgDecoder(context))
                    crossfade(true)
                    placeholder(R.drawable.logo_bembos_visa)
                    error(R.drawable.logo_bembos_visa)
                },
                contentDescription = model.name,
                modifier = Modifier.size(30.dp),
                colorFilter = if (!isPast && !isSelected) ColorFilter.tint(grayStepper) else null
            )

            // Space between the icon and the progress line.
            Spacer(modifier = Modifier.height(10.dp))
            /*horizontal step line*/

            val color =  if (hasErrorStep) errorStepper  else enableStepper
            val colorBorder =  if (hasErrorStep) errorStepper  else colorPrimary
            val colorFill = if (hasErrorStep) errorStepper else colorAccent

            // The line is split into a left half, the dot and a right half, each half with weight
            // 1, so the dot sits centred in the step's width. Halves from neighbouring steps meet
            // to form one continuous line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                val shapeCircle = RoundedCornerShape(5.dp)
                // The incoming half is coloured when the step is past or selected. For the first
                // step it is 0dp tall but still takes its share of width, which keeps the first
                // dot centred like the others.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(if (isFirst) 0.dp else 2.dp)
                        .weight(1f)
                        .background(
                            if (!isPast && !isSelected) grayStepper else color
                        )
                )

                Box(
                    Modifier
                        .size(10.dp)
                        .background(
                            color = if (!isPast && !isSelected) grayStepper else colorFill,
                            shape = shapeCircle
                        )
                        .border(
                            width = 2.dp,
                            color = if (!isPast && !isSelected) grayStepper else colorBorder,
                            shape = shapeCircle
                        )
                )

                // The outgoing half is coloured only when the step is past. On the last step it is
                // 0dp tall but still reserves width, which keeps that dot centred too.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(if (index != lastIndex) 2.dp else 0.dp)
                        .weight(1f)
                        .background(if (isPast) color else grayStepper)
                )
            }

            // Space between the progress line and the label.
            Spacer(modifier = Modifier.height(5.dp))
            Column {
                // The horizontal label is a single centred line. It shows either the description
                // alone or the name in exclamation marks, never both, and 2dp side padding keeps
                // neighbouring labels apart.
                Text(
                    text = if (model.showOnlyDescription) model.description else "¡${model.name}!",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = if (!isPast && !isSelected) colorResource(id = R.color.grayStepper) else colorResource(
                            id = R.color.black
                        ),
                        fontSize = 15.sp,
                        fontFamily = FontFamily.din1451
                    )
                )
            }
        }
    }
}
