/*
 * Shows the tracking detail of one order. newInstance stores an order number in the fragment
 * arguments, onViewCreated passes it to RouteDetailViewModel, and setParams puts a Compose screen
 * into the layout's ComposeView and wires the back and search buttons. The fragment starts and
 * stops the view model's timer from its resume, pause and stop callbacks. RouteDetailScreen draws
 * the view model state and collects its one-shot UI events: success events pick the next route,
 * and message events go back to the fragment's onSendMessage, which turns error types into a
 * navigation or a redirect.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.databinding.FragmentTrackingBaseBinding
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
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
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.HorizontalStepperCard
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.RouteDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DeliveryManCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey


/**
 * Hilt injects this fragment, and viewModels() gives it a view model scoped to the fragment, which
 * keeps the order id and timer across view recreation.
 */
@AndroidEntryPoint(BaseFragment2::class)
class RouteDetailFragment : Hilt_RouteDetailFragment(R.layout.fragment_tracking_base, true) {
    private val viewModel: RouteDetailViewModel by viewModels()

    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The key is the same literal that newInstance writes. If the fragment was built
                // without that argument, getString returns null and no order id is sent.
                requireArguments().getString("ARG_ROUTE_DETAIL_ORDER_NUMBER")?.let { orderId ->
                    Timber.tag("RouteDetail").v("orderId: $orderId")
                    viewModel.onEvent(RouteDetailEvent.OnSetOrderId(orderId))
                }
            }
        }

        // Runs right away, not inside the coroutine, so the UI and its event collector exist
        // before or alongside the order id event.
        setParams()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("Timer").v("fragment onResume")
        // The timer runs only while the fragment is resumed, and each return to the foreground
        // sends a new start event.
        viewModel.onEvent(RouteDetailEvent.OnStartTimer)
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("Timer").v("fragment onStop")
        // The stop event is sent both here and in onPause, so moving to the background delivers
        // OnStopTimer twice, once per callback.
        viewModel.onEvent(RouteDetailEvent.OnStopTimer)
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("Timer").v("fragment onPause")
        viewModel.onEvent(RouteDetailEvent.OnStopTimer)
    }

    private fun setParams() {
        with(binding) {
            composeView.apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, so the
                // screen and its LaunchedEffect collector do not outlive the view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    RouteDetailScreen(viewModel, onNavigate, onSendMessage)
                }
            }
            backBTN.root.setOnClickListener {
                onNavigate(Route.Back)
            }
            searchBTN.root.setOnClickListener {
                // Navigation is requested before the search broadcast event is sent to the view
                // model.
                onNavigate(Route.Home)
                viewModel.onEvent(RouteDetailEvent.OnLaunchSearchProductBroadcast)
            }
        }
    }

    /**
     * This is a property set when the fragment is constructed, so it already exists when setParams
     * passes it to the screen. Only ErrorMessage components are handled: Default opens the
     * tracking error route, TokenError redirects to the welcome flow, and any other type or
     * component is ignored.
     */
    private val onSendMessage: (UIComponent) -> Unit = {
        if (it is UIComponent.ErrorMessage) {
            when (it.type) {
                ErrorMessageType.Default -> {
                    onNavigate(Route.TrackingError)
                }

                ErrorMessageType.TokenError -> {
                    RedirectHelper.redirectToWelcome(
                        requireActivity(), true, false, true
                    )
                }

                else -> {}
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderNumber: String) = RouteDetailFragment().apply {
            Timber.tag("RouteDetail").v("newInstance orderNumber: $orderNumber")
            arguments = Bundle().also { args ->
                args.putString("ARG_ROUTE_DETAIL_ORDER_NUMBER", orderNumber)
            }
        }
    }
}

/**
 * Holds the same text as the string literal used as the bundle key in newInstance and
 * onViewCreated.
 */
private const val ARG_ROUTE_DETAIL_ORDER_NUMBER = "ARG_ROUTE_DETAIL_ORDER_NUMBER"

@Composable
fun RouteDetailScreen(
    viewModel: RouteDetailViewModel,
    onNavigate: (Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit
) {

    // The constant key starts the collector once when the screen enters composition, and
    // recomposition does not restart it. Error events are received but do nothing here.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is RouteDetailUiEvent.Error -> {}
                is RouteDetailUiEvent.SendMessage -> {
                    onSendMessage(event.component)
                }
                is RouteDetailUiEvent.Success -> {
                    // The order number is read from state when the event arrives. For example,
                    // with isComplettedSuccessfully true the screen goes to TrackingFinish, and
                    // with false it goes to ReviewOrder, both for the same order.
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
        Box(
            modifier = Modifier
                .padding(it)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                val context = LocalContext.current
                // These four values go to RouteDetailCard in order: client, order number,
                // orderRoute and address. Missing order details become empty strings, so the card
                // never receives null.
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
                    steps = state.steps,
                    stepsVisibleForClient = state.stepsVisibleForClient,
                    lastIndexSelected = state.lastIndexSelected,
                    errorMessage = state.errorMessage,
                    isOrderCompleted = state.isOrderCompleted,
                    context = context,
                )
                // The driver card and its spacer appear only when a driver value exists and is not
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
                        context = context,
                        description = stringResource(R.string.description_tracking_consulting_footer),
                        numberPhone = state.numberPostVenta
                    )
                }
            }
        }
    }
}
