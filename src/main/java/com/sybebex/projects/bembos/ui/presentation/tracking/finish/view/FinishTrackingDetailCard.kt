/*
 * Builds the content of a finished order's tracking panel inside the expandable DetailOrderBase:
 * an order summary card, then the tracking stepper, then a driver card only when a driver name
 * exists. The caller owns the expanded state and passes it in through isExpanded and
 * onChangeExpanded. Order fields come from a nullable OrderDetail and are turned into plain
 * strings, so a missing order still renders without crashing. The step lists and the completion
 * type go unchanged to HorizontalStepperCard.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish.view

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.HorizontalStepperCard
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view.TrackingDetailOrderCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DeliveryManCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DetailOrderBase

/**
 * The context parameter is used only by the stepper; orderDetail may be null while the order is
 * still loading or was not found, and each use below handles that.
 */
@Composable
fun FinishTrackingDetailCard(
    isExpanded:                Boolean,
    onChangeExpanded:          (Boolean) -> Unit,
    steps:                     List<StateTrackingModel>,
    stepsVisibleForClient:     List<StateTrackingModel>,
    lastIndexSelected:         IndexStateSelected,
    orderDetail:               OrderDetail?,
    isOrderCompleted:          OrderCompletedType,
    context:                   Context
){
    DetailOrderBase(
        isExpanded = isExpanded,
        onChangeExpanded = onChangeExpanded
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = false, onClick = {}
                ), /*disabled click handler without action*/
            shape = RoundedCornerShape(15.dp),
            backgroundColor = Color.White,
            elevation = 5.dp
        ) {
            Box(
                modifier = Modifier.padding(
                    horizontal = 20.dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // A null order, a null shipping method or a null nameUI all collapse to an empty
                // label.
                val shipping = orderDetail?.shippingMethodType?.nameUI ?: ""
                // Product names are stacked one per line, so products named A and B give "A\nB";
                // an empty list also yields an empty string, the same as a null order or null
                // product list.
                val products = orderDetail?.products?.map { it.name }
                    ?.joinToString(separator = "\n") {it}
                    ?: ""
                val address  = orderDetail?.address ?: ""

                // Missing order data shows as empty text.
                TrackingDetailOrderCard(
                    shippingName = shipping,
                    productsDetail = products,
                    address  = address
                )
            }
        }


        Spacer(modifier = Modifier.height(15.dp))


        // The stepper is drawn in every case, even when orderDetail is null, because it depends
        // only on the step lists and the completion type.
        HorizontalStepperCard(
            steps                  = steps,
            stepsVisibleForClient  = stepsVisibleForClient,
            lastIndexSelected      = lastIndexSelected,
            isOrderCompleted       = isOrderCompleted,
            context                = context
        )


        // A null order makes driver null, which counts as blank, so the card and its spacer are
        // skipped; a driver of only spaces is skipped too.
        if(!orderDetail?.driver.isNullOrBlank()){
            Spacer(modifier = Modifier.height(15.dp))


            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = false, onClick = {}
                    ), /*disabled click handler without action*/
                shape = RoundedCornerShape(15.dp),
                backgroundColor = Color.White,
                elevation = 5.dp
            ) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = 20.dp
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    val driverName = orderDetail?.driver ?: ""

                    DeliveryManCard(
                        name = driverName
                    )
                }
            }
        }

        // This bottom gap comes after the last visible card, whether or not the driver card was
        // shown.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
