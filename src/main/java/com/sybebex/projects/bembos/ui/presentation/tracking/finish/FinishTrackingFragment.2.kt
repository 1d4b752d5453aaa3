package com.sybebex.projects.bembos.ui.presentation.tracking.finish

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.view.FinishTrackingCard
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.view.FinishTrackingDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.backgroundGrey
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary

private const val ARG_FINISH_TRACKING_ORDER_NUMBER = "ARG_FINISH_TRACKING_ORDER_NUMBER"

/**
 * This composable shows the finished-order summary, the step detail and the after-sales footer.
 * Navigation and messages are delegated to the supplied callbacks.
 */
@Composable
fun FinishTrackingScreen(
    viewModel: FinishTrackingViewModel,
    onNavigate: (route: Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit
) {

    // The constant key starts collection once when the screen enters composition and keeps it
    // across recompositions. Leaving composition cancels it.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is FinishTrackingUiEvent.Error -> {
                }
                is FinishTrackingUiEvent.Success -> {
                }
                is FinishTrackingUiEvent.SendMessage -> {
                    // Message components go to the caller. This screen does not display them
                    // itself.
                    onSendMessage(event.component)
                }
            }
        }
    }

    val state = viewModel.state

    Scaffold(backgroundColor = backgroundGrey) { paddingValues ->
        Box(
            Modifier
                .padding(paddingValues)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart,
        ) {
            // The whole column scrolls, so the home button stays reachable when the expanded
            // detail card makes the content taller than the screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This one context is passed to both the detail card and the footer.
                val context = LocalContext.current
                // Until the order detail is loaded, the client name is an empty string, so the
                // card still renders with the order number alone.
                FinishTrackingCard(
                    clientName = state.orderDetail?.client ?: "",
                    orderNumber = state.orderNumber
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The card does not hold its own expanded flag. It reports the requested value to
                // the view model and redraws from the resulting state.
                FinishTrackingDetailCard(
                    expanded = state.isDetailExpanded,
                    onExpand = { viewModel.onEvent(FinishTrackingEvent.OnExpandDetail(it)) },
                    steps = state.steps,
                    stepsVisibleForClient = state.stepsVisibleForClient,
                    lastIndexSelected = state.lastIndexSelected,
                    orderDetail = state.orderDetail,
                    isOrderCompleted = state.isOrderCompleted,
                    context = context
                )

                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp, bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    FooterView(
                        context = context,
                        description = stringResource(id = R.string.description_tracking_consulting_footer),
                        numberPostVenta = state.numberPostVenta
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The modifier background and the button use the same shape, so the painted
                // background does not stick out past the rounded corners.
                val shape = RoundedCornerShape(10.dp)
                Button(
                    onClick = {
                        onNavigate(Route.Home)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .background(color = colorPrimary, shape = shape)
                        .height(height = 50.dp),
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
                ) {
                    Text(
                        text = stringResource(id = R.string.go_back_home),
                        color = colorAccent,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        fontFamily = FontFamily.din1451
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
