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
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class RouteDetailFragment : Hilt_RouteDetailFragment(R.layout.fragment_tracking_base, true) {

    private val viewModel: RouteDetailViewModel by viewModels()

    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // This runs on the fragment's lifecycle inside the view's scope, so the order id is
            // sent again each time a view is created. Without the argument, no event is sent.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                requireArguments().getString("ARG_ROUTE_DETAIL_ORDER_NUMBER")?.let { orderId ->
                    Timber.tag("RouteDetail").v("orderId: $orderId")
                    viewModel.onEvent(RouteDetailEvent.OnSetOrderId(orderId))
                }
            }
        }

        setParams()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("Timer").v("fragment onResume")
        // The timer runs only while the fragment is resumed. It restarts on every return to the
        // foreground.
        viewModel.onEvent(RouteDetailEvent.OnStartTimer)
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("Timer").v("fragment onStop")
        // onPause has already stopped the timer, so the view model gets a second stop here and
        // must accept it.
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
                onNavigate(Route.Home)
                // The home route is opened before the search broadcast is sent.
                viewModel.onEvent(RouteDetailEvent.OnLaunchSearchProductBroadcast)
            }
        }
    }

    /**
     * Only error messages are handled here. Other error types and non-error components are
     * ignored.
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
            // This key must match the one read in onViewCreated, or the order id is never
            // delivered.
            arguments = Bundle().also { args ->
                args.putString("ARG_ROUTE_DETAIL_ORDER_NUMBER", orderNumber)
            }
        }
    }
}
