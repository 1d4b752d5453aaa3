/*
 * Draws a white card with rounded corners that holds a horizontal order-tracking stepper and, when
 * an error message is given, that message below it. The step lists, the selected index and the
 * context go straight to StatusTrackingStepper. Its error flag is worked out here from the message
 * and the completion state.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route.view

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.ErrorMessageStep
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.StatusTrackingStepper

/**
 * With the defaults, the card has 20dp side padding and no elevation. Passing hasElevation = true
 * gives it 5dp.
 */
@Composable
fun HorizontalStepperCard(
    steps: List<StateTrackingModel>,
    stepsVisibleForClient: List<StateTrackingModel>,
    hasHorizontalPadding: Boolean = true,
    hasElevation: Boolean = false,
    lastIndexSelected: IndexStateSelected,
    errorMessage: String? = null,
    isOrderCompleted: OrderCompletedType,
    context: Context,
) {

    Card(
        modifier = Modifier
            .padding(horizontal = if (hasHorizontalPadding) 20.dp else 0.dp)
            .clickable(enabled = false) { },
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White,
        elevation = if (hasElevation) 5.dp else 0.dp,
    ) {
        // Both content blocks are stacked and centred horizontally, with 5dp of space above and
        // below.
        Column(
            modifier = Modifier.padding(
                horizontal = 0.dp, vertical = 5.dp
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These Log.v calls run in the composable body, so they log again on every
            // recomposition, not only once per card.
            Log.v("HorizontalStepper", "steps: ${steps.size}")
            Log.v("HorizontalStepper", "lastIndexSelected: ${lastIndexSelected}")
            Log.v("HorizontalStepper", "selectedIndexStep: ${stepsVisibleForClient.size}")
            // The stepper ends early on an error or on an order completed without success
            StatusTrackingStepper(
                steps = steps,
                stepsVisibleForClient = stepsVisibleForClient,
                lastIndexSelected = lastIndexSelected,
                isVertical = false,
                hasErrorStep = (errorMessage != null || when (isOrderCompleted) { is OrderCompletedType.Completed -> !isOrderCompleted.success
                    // The when must be exhaustive because it is used as an expression. With
                    // errorMessage null and Completed(success = false), hasErrorStep is true. With
                    // Incompleted it is false.
                    OrderCompletedType.Incompleted -> false }),
                context = context
            )
            // This is the same null check that sets hasErrorStep, so a shown error message always
            // comes with a stepper that has ended early.
            if (errorMessage != null) {
                // The error text is inset 5dp on each side, and the spacer adds 10dp beneath it so
                // it does not touch the card's bottom edge.
                Box(modifier = Modifier.padding(horizontal = 5.dp)) { ErrorMessageStep(errorMessage) }
                Spacer(Modifier.height(10.dp))
            }
        }
    }

}
