/*
 * Renders the order-tracking detail card inside TrackingDetailBase, which gets the name and order
 * number and hosts the content built here. The content is a status stepper, then an optional
 * button for following the order route, then an optional error message. One error flag drives the
 * stepper: it is set by a non-null error message or by a completed order that did not succeed. The
 * route button appears only when realtime tracking is on, a route string is present and the step
 * shown to the client is the on-the-way status. Clicks go back to the caller through
 * onNavigateToRouteDetail, and no state is kept here.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.StateOrderTrackingModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.ErrorMessageStep
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.StatusTrackingStepper
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.TrackingDetailBase
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.coloredShadow
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import timber.log.Timber

@Composable
fun TrackingDetailCard(
    name : String,
    orderNumber: String,
    orderRoute: String,
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    lastIndexSelected: IndexStateSelected,
    enableRealtimeTracking: Boolean = false,
    errorState: StateOrderTrackingModel? = null,
    isOrderCompleted: OrderCompletedType,
    errorMessage: String? = null,
    context: Context,
    onNavigateToRouteDetail: () -> Unit
) {

    // Logs at verbose level under the DetailCard tag, so the route is logged again on every
    // recomposition of this function.
    Timber.tag("DetailCard").v("orderRoute: $orderRoute")

    TrackingDetailBase(name, orderNumber) {
        // Only a Completed value with success false counts as failed; Completed with success true
        // and Incompleted both give false.
        val hasFailed = when(isOrderCompleted) {
            is OrderCompletedType.Completed -> !isOrderCompleted.success
            OrderCompletedType.Incompleted -> false
        }

        // For example, errorMessage null with Completed(success = false) still gives true, so the
        // stepper shows an error step even though no message box is drawn below.
        val isAnError = errorMessage != null || hasFailed

        Spacer(modifier = Modifier.height(15.dp))


        StatusTrackingStepper(
            steps = steps,
            stepsVisibleForClient = stepsVisibleForClient,
            lastIndexSelected = lastIndexSelected,
            hasErrorStep = isAnError,
            context = context
        )

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // getOrNull returns null for an out-of-range index, for example index 4 on a
            // three-step list or any index on an empty list, so isOnTheWay becomes false instead
            // of throwing. Both names are lowercased, so the match ignores case.
            val isOnTheWay = stepsVisibleForClient.getOrNull(lastIndexSelected.indexStepSelectedShown)?.name?.lowercase() == StatusTracking.OnTheWay.name.lowercase()

            // All three must hold; isNotBlank rejects a route that is empty or only whitespace, so
            // the button never leads to an empty route.
            if (enableRealtimeTracking && orderRoute.isNotBlank() && isOnTheWay) {
                Spacer(modifier = Modifier.height(10.dp))
                // The outer padding spaces the button from the card edges and the inner 3dp
                // padding insets it inside the rounded area.
                val modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 15.dp)
                    .background(
                        shape = RoundedCornerShape(5.dp),
                        color = Color.Transparent
                    )
                    .padding(3.dp)
                // Setting the button's backgroundColor to colorPrimary keeps the Material default
                // colour from differing from the rounded primary background drawn by the modifier.
                val colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorPrimary
                )
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The button fills the width at a fixed 50dp height and gets an
                    // accent-coloured shadow from coloredShadow; the click is passed straight to
                    // the caller's callback.
                    Button(
                        onClick = onNavigateToRouteDetail,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                shape = RoundedCornerShape(5.dp),
                                color = colorPrimary
                            )
                            .height(50.dp)
                            .coloredShadow(colorAccent, 5.dp, 10.dp, spread = 0f),
                        colors = colors
                    ) {
                        // The label has two bold 20sp din1451 spans joined by a space: the
                        // follow-your-order text in the accent colour, then the here text in
                        // white. stringResource can be called in this builder because
                        // buildAnnotatedString and withStyle are inline, so their lambdas run in
                        // the composable scope.
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorAccent,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily.din1451
                                    )
                                ) {
                                    append(stringResource(id = R.string.follow_your_order))
                                }
                                append(" ")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color.White,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamily.din1451
                                    )
                                ) {
                                    append(stringResource(id = R.string.here))
                                }
                            }, textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // The message box is drawn only for a non-null errorMessage; a failed completion with
            // no message only marks the stepper.
            if(errorMessage != null) {
                Box(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    ErrorMessageStep(errorMessage)
                }
            }
        }
    }
}
