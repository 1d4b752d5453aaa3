/*
 * Renders the order-tracking onboarding screen in Compose and connects it to
 * OnboardingTrackingViewModel. A one-time effect collects the view model's uiEvent stream. It
 * turns navigation events into Route calls and hands message events to onSendMessage. The rest of
 * the body reads viewModel.state to draw a greeting card, the channel and order-number form, and a
 * footer with a phone number. User input reaches the view model only through onEvent, and a
 * full-size loading overlay is drawn over the form while progressBarState is Loading.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import android.util.Log
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.view.TrackingOrderCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DefaultLoadingView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

private const val ARG_ONBOARDING_TRACKING_ORDER_ID = "ARG_ONBOARDING_TRACKING_ORDER_NUMBER"

@Composable
fun OnboardingTrackingScreen(
    viewModel: OnboardingTrackingViewModel,
    onNavigate: (route: Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {

    // The constant key means the collector starts once when the screen enters composition and is
    // not restarted by recomposition; it is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is OnboardingTrackingUiEvent.Error -> {}
                is OnboardingTrackingUiEvent.OnNavigateToTrackingDetail -> {
                    // Completed orders go to review unless the event forces the detail screen,
                    // incomplete orders always go to the detail screen, and a null completion type
                    // navigates nowhere.
                    when (event.isCompleted) {
                        is OrderCompletedType.Completed -> {
                            // For example, Completed with forceRedirectToDetail true opens
                            // TrackingDetail(orderId), while Completed with false opens
                            // ReviewOrder(orderId).
                            if (event.forceRedirectToDetail) {
                                onNavigate(Route.TrackingDetail(event.orderId))
                            } else {
                                onNavigate(Route.ReviewOrder(event.orderId))
                            }
                        }

                        is OrderCompletedType.Incompleted -> {
                            onNavigate(Route.TrackingDetail(event.orderId))
                        }

                        // The event is consumed without any navigation.
                        null -> {

                        }
                    }
                }
                is OnboardingTrackingUiEvent.SendMessage -> {
                    // Messages are passed up unchanged, so the caller decides how to show them.
                    onSendMessage(event.component)
                }
                // Error and Success trigger nothing in this collector, so any visible feedback for
                // them has to come through state or SendMessage.
                OnboardingTrackingUiEvent.Success -> {}
            }
        }
    }

    // Every value the layout below uses comes from this one state object.
    val state = viewModel.state

    Scaffold(
        modifier = Modifier
    ) { contentPadding ->

        Box(
            modifier = Modifier
                .padding(contentPadding)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart,
        ) {
            // The column scrolls vertically so content taller than the screen can still be
            // reached, and it repeats the grey background so scrolled areas match the box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .focusable(enabled = true)
                    .background(backgroundGrey),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The current Android context is read here because FooterView takes it as a
                // parameter.
                val mContext = LocalContext.current

                TopOnboardingTrackingCard(name = state.userName)
                Spacer(modifier = Modifier.height(15.dp))
                // Picking a channel sends two events in order: first the selection, then a request
                // to collapse the menu. The search button logs the click and requests the order
                // with the Web request type.
                TrackingOrderCard(
                    channels = state.channels,
                    isExpandedChannels = state.isExpandedChannels,
                    channelParams = state.channelData,
                    orderNumberParams = state.numberOrderData,
                    selectedChannel = state.selectedChannel,
                    onChannelMenuItemClick = {
                        viewModel.onEvent(OnboardingTrackingEvent.OnSelectChannel(channel = it))
                        viewModel.onEvent(event = OnboardingTrackingEvent.OnExpandChannels(expanded = false))
                    },
                    onChannelMenuDismiss = { isExpanded ->
                        viewModel.onEvent(
                            event = OnboardingTrackingEvent.OnExpandChannels(
                                expanded = isExpanded
                            )
                        )
                    },
                    onOrderNumberValueChange = {
                        val onlyDigits = it.filter { char -> char.isDigit() }

                        if (onlyDigits.length <= 10) {
                            // This runs only when the digit-only text is at most 10 characters.
                            // Typing "12a3" sends "123", while pasting 11 digits sends nothing, so
                            // the field keeps its previous value instead of a truncated one.
                            viewModel.onEvent(
                                event = OnboardingTrackingEvent.OnSetNumberOrder(
                                    numberOrder = onlyDigits
                                )
                            )
                        }
                    },
                    onSearchClick = {
                        Log.v("CButton", "onSearchClick")

                        viewModel.onEvent(
                            event = OnboardingTrackingEvent.OnGetTrackingOrder(
                                typeRequest = TrackingRequestType.Web
                            )
                        )
                    }
                )
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp, bottom = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The footer pairs a fixed description string with the phone number held in
                    // state as numberPostVenta.
                    FooterView(
                        context = mContext,
                        description = stringResource(R.string.description_tracking_footer),
                        numberPhone = state.numberPostVenta
                    )
                }

            }

            // The overlay comes after the column inside the same Box, so it is drawn on top of the
            // whole form while loading. Its animation uses the transition parameter, which callers
            // can supply and which defaults to a remembered infinite transition.
            if (state.progressBarState == ProgressBarState.Loading) {
                DefaultLoadingView(
                    modifier = Modifier.fillMaxSize(),
                    transition = transition,
                    title = stringResource(R.string.a_moment),
                    subtitle = stringResource(R.string.searching_your_order)
                )
            }

        }
    }
}
