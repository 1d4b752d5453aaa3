/*
 * Shows the tracking detail for one order as a Compose screen hosted in the ComposeView of a
 * shared layout, with back and search buttons beside it. The order number arrives through fragment
 * arguments and is passed to the view model as an event once the view exists. Lifecycle callbacks
 * send start and stop timer events, so the timer is meant to run only between onResume and
 * onPause. The composable collects one-shot UI events to navigate to the finish route or to hand
 * messages to onSendMessage, and it draws the cards from the view model's state, using empty
 * strings where the order detail is absent.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentTrackingBaseBinding
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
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
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view.TrackingDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view.TrackingDetailOrderCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey


/**
 * The class extends the generated Hilt_ base, which extends BaseFragment2 and passes on the layout
 * id and the boolean flag given here.
 */
@AndroidEntryPoint(BaseFragment2::class)
class TrackingDetailFragment : Hilt_TrackingDetailFragment(R.layout.fragment_tracking_base, true) {
    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)
    private val viewModel by viewModels<TrackingDetailViewModel>()

    /**
     * Only ErrorMessage components are acted on. A Default type opens the tracking error route,
     * and a TokenError sends the user to the welcome screen with a banner. Every other error type
     * and component is ignored.
     */
    private val onSendMessage: (UIComponent) -> Unit = {
        when(it){
            is UIComponent.ErrorMessage -> {
                when(it.type){
                    ErrorMessageType.Default -> onNavigate.invoke(Route.TrackingError)
                    ErrorMessageType.TokenError -> RedirectHelper.redirectToWelcome(requireActivity(), showBanner = true)
                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderNumber: String) = TrackingDetailFragment().apply {
            arguments = Bundle().apply {
                // The key is a literal, and it must match the literal read in onViewCreated; it
                // also has the same value as the private constant at the bottom of the file.
                putString("ARG_TRACKING_DETAIL_ORDER_NUMBER", orderNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine belongs to the view lifecycle scope, so it is cancelled when the view is
        // destroyed and launched again with the next view. The order id is therefore sent once per
        // created view. If the argument is missing, no event is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val orderId = requireArguments().getString("ARG_TRACKING_DETAIL_ORDER_NUMBER")
                orderId?.let{
                    viewModel.onEvent(TrackingDetailEvent.OnSetOrderId(it))
                }
            }
        }

        // This runs after the collector is launched, and it relies on the binding, which is valid
        // only once the view exists.
        setParams()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("Timer").v("fragment onResume")
        // Each resume sends a start. The pause and stop callbacks both send a stop, so leaving the
        // screen produces two stop events in a row, and the view model has to tolerate the
        // repeated stop.
        viewModel.onEvent(TrackingDetailEvent.OnStartTimer)
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("Timer").v("fragment onStop")
        viewModel.onEvent(TrackingDetailEvent.OnStopTimer)
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("Timer").v("fragment onPause")
        viewModel.onEvent(TrackingDetailEvent.OnStopTimer)
    }

    private fun setParams(){
        with(binding.composeView){
            // Ties disposal of the composition to the view tree's lifecycle rather than to the
            // ComposeView being detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TrackingDetailScreen(viewModel, onNavigate, onSendMessage)
            }
        }
        binding.backBTN.root.setOnClickListener { onNavigate.invoke(Route.Back) }
        // Navigates home first and then asks the view model to send the search broadcast.
        binding.searchBTN.root.setOnClickListener {
            onNavigate.invoke(Route.Home)
            viewModel.onEvent(TrackingDetailEvent.OnLaunchSearchProductBroadcast)
        }
    }
}

private const val ARG_TRACKING_DETAIL_ORDER_NUMBER = "ARG_TRACKING_DETAIL_ORDER_NUMBER"

@Composable
fun TrackingDetailScreen(
    viewModel: TrackingDetailViewModel,
    onNavigate: (Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit,
) {
    // With a constant key, the collector starts once when the screen enters composition and runs
    // until the screen leaves it.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect {
            when(it) {
                is TrackingDetailUiEvent.Error -> {}
                is TrackingDetailUiEvent.Success -> {
                    // The Error event is ignored. Success navigates only when the order completed
                    // successfully, and it uses the order number held in state at the moment the
                    // event arrives.
                    if (it.isComplettedSuccessfully) onNavigate(Route.TrackingFinish(viewModel.state.orderNumber))
                }
                is TrackingDetailUiEvent.SendMessage -> { onSendMessage(it.component) }
            }
        }
    }

    val state = viewModel.state

    Scaffold {
        Box(modifier = Modifier.padding(it).background(backgroundGrey)) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                val context = LocalContext.current
                // Each text field falls back to an empty string while orderDetail or one of its
                // fields is null.
                TrackingDetailCard(
                    name = state.orderDetail?.client ?: "",
                    orderNumber = state.orderDetail?.id ?: "",
                    orderRoute = state.orderDetail?.orderRoute ?: "",
                    steps = state.steps,
                    stepsVisibleForClient = state.stepsVisibleForClient,
                    lastIndexSelected = state.lastIndexSelected,
                    enableRealtimeTracking = state.enableRealtimeTracking,
                    isOrderCompleted = state.isOrderCompleted,
                    errorMessage = state.errorMessage,
                    context = context,
                    onNavigateToRouteDetail = { onNavigate(Route.TrackingRouteDetail(state.orderNumber)) }
                )
                Spacer(modifier = Modifier.height(15.dp))
                // Product names are joined one per line, so products named A and B become "A\nB".
                // A null product list gives an empty string.
                TrackingDetailOrderCard(
                    shippingName = state.orderDetail?.shippingMethodType?.nameUI ?: "",
                    productsDetail = state.orderDetail?.products?.joinToString("\n") { it.name } ?: "",
                    address = state.orderDetail?.address ?: "",
                )
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The phone number shown in the footer comes straight from
                    // state.numberPostVenta.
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
