package com.sybebex.projects.bembos.ui.presentation.tracking.route

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.HorizontalStepperCard
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.RouteDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DeliveryManCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

private const val ARG_ROUTE_DETAIL_ORDER_NUMBER = "ARG_ROUTE_DETAIL_ORDER_NUMBER"

@Composable
fun RouteDetailScreen(
    viewModel: RouteDetailViewModel,
    onNavigate: (Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit
) {

    // The key never changes, so events are collected once from first composition until the screen
    // leaves composition; recompositions do not restart or duplicate the collector.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is RouteDetailUiEvent.Error -> {}
                is RouteDetailUiEvent.SendMessage -> {
                    onSendMessage(event.component)
                }
                is RouteDetailUiEvent.Success -> {
                    // The order number is read from the view model when the event arrives, not
                    // from the `state` captured below. A completed order goes to the finish
                    // screen; otherwise it goes to the review screen.
                    onNavigate(
                        if (event.isComplettedSuccessfully)
                            Route.TrackingFinish(viewModel.state.orderNumber)
                        else
                            Route.ReviewOrder(viewModel.state.orderNumber)
                    )
                }
            }
        }
    }

    val state = viewModel.state

    Scaffold {
        // Padding comes before background, so the grey fills only the area inside the Scaffold
        // insets.
        Box(
            modifier = Modifier
                .padding(it)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart
        ) {
            // Scrolls the whole column when the cards and footer are taller than the screen.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                val context = LocalContext.current
                // While `orderDetail` is null, every field falls back to an empty string so the
                // card still renders before details load.
                val orderRouteResume = state.orderDetail?.client ?: ""
                val orderNumberResume = state.orderNumber
                val orderRiderAreaResume = state.orderDetail?.orderRoute ?: ""
                val timeEstimatedResume = state.orderDetail?.address ?: ""

                RouteDetailCard(
                    orderRouteResume,
                    orderNumberResume,
                    orderRiderAreaResume,
                    timeEstimatedResume
                )
                Spacer(modifier = Modifier.height(15.dp))
                HorizontalStepperCard(
                    stepList = state.steps,
                    modifiedList = state.stepsVisibleForClient,
                    lastStepIndex = state.lastIndexSelected,
                    error = state.errorMessage,
                    statusTracking = state.isOrderCompleted,
                    ctx = context,
                )
                // The spacer sits inside the check so no gap is left when the driver is null or
                // blank.
                state.orderDetail?.driver?.let { driver ->
                    if (driver.isNotBlank()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        DeliveryManCard(driver)
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // footer
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 0.dp)
                        .padding(top = 5.dp, bottom = 20.dp, start = 0.dp, end = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    FooterView(
                        ctx = context,
                        shortMessage = stringResource(R.string.description_tracking_consulting_footer),
                        telephone = state.numberPostVenta
                    )
                }
            }
        }
    }
}
