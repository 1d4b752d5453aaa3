package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

import androidx.compose.foundation.background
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
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view.TrackingDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view.TrackingDetailOrderCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

private const val ARG_TRACKING_DETAIL_ORDER_NUMBER = "ARG_TRACKING_DETAIL_ORDER_NUMBER"

@Composable
fun TrackingDetailScreen(
    viewModel: TrackingDetailViewModel,
    onNavigate: (Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit,
) {
    // The constant key starts collection once when the screen enters composition and keeps it
    // across recompositions. Collection is cancelled when the screen leaves composition.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect {
            // Error events are deliberately ignored here.
            when(it) {
                is TrackingDetailUiEvent.Error -> {}
                is TrackingDetailUiEvent.Success -> {
                    // Only a success flagged as completed navigates to the finish route. It uses
                    // the order number from the state at the moment the event arrives.
                    if (it.isComplettedSuccessfully) onNavigate(Route.TrackingFinish(viewModel.state.orderNumber))
                }
                is TrackingDetailUiEvent.SendMessage -> { onSendMessage(it.component) }
            }
        }
    }

    val state = viewModel.state

    Scaffold {
        // The Scaffold's inner padding is applied first, so the grey background stays inside its
        // insets.
        Box(modifier = Modifier.padding(it).background(backgroundGrey)) {
            // Scrolling keeps the footer reachable when both cards exceed the screen height.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                val context = LocalContext.current
                // While the order detail is null, every text field falls back to an empty string,
                // so the card still renders before the detail arrives.
                TrackingDetailCard(
                    clientName = state.orderDetail?.client ?: "",
                    orderNumber = state.orderDetail?.id ?: "",
                    orderType = state.orderDetail?.orderRoute ?: "",
                    steps = state.steps,
                    stepsVisibleForClient = state.stepsVisibleForClient,
                    stepSelected = state.lastIndexSelected,
                    timeRest = state.enableRealtimeTracking,
                    wasComplete = state.isOrderCompleted(),
                    isError = state.errorMessage,
                    context = context,
                    onNavigate = { onNavigate(Route.TrackingRouteDetail(state.orderNumber)) }
                )
                Spacer(modifier = Modifier.height(15.dp))
                // Products are listed one per line, for example "A\nB" for two items. Null
                // products give an empty string.
                TrackingDetailOrderCard(
                    orderType = state.orderDetail?.shippingMethodType?.nameUI ?: "",
                    products = state.orderDetail?.products?.joinToString("\n") { it.name } ?: "",
                    destination = state.orderDetail?.address ?: "",
                )
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    FooterView(
                        context = context,
                        description = stringResource(R.string.description_tracking_consulting_footer),
                        hotline = state.numberPostVenta
                    )
                }
            }
        }
    }
}
