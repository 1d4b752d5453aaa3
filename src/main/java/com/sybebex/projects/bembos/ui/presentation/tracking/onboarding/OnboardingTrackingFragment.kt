/*
 * Hosts the order tracking onboarding Compose screen inside a view-binding layout. newInstance
 * stores an order id in the arguments, and setParams, called from onCreateView, reads it back and
 * sends it to the view model. setParams also sends OnFirstTime(false) on resume, wires the back
 * and search buttons, and defers building the Compose content until after layout. That content
 * shows a loading view until the view model state is ready. onSendMessage turns error components
 * into a dialog or a redirect to the welcome screen.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DefaultLoadingView
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * newInstance writes the order id under this key and setParams reads it back, so both must use the
 * same key.
 */
private const val OnboardingTrackingOrderNumberArgs = "ARG_ONBOARDING_TRACKING_ORDER_NUMBER"

/**
 * Fragment showing the order tracking onboarding screen
 */
@AndroidEntryPoint(BaseFragment2::class)
class OnboardingTrackingFragment :
    Hilt_OnboardingTrackingFragment(R.layout.fragment_tracking_base, true) {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentTrackingBaseBinding? = null
    private val binding get() = _binding!!
    private val viewModel: OnboardingTrackingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackingBaseBinding.inflate(inflater, container, false)
        // Must follow the _binding assignment, because setParams reads binding.root and the button
        // bindings.
        setParams()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setParams() {
        // The job lives in the view's scope but repeats on the fragment's lifecycle, so the block
        // runs again each time the fragment re-enters CREATED while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.CREATED
            ) {
                // If the argument is missing or blank, no event is sent.
                requireArguments().getString(OnboardingTrackingOrderNumberArgs)?.let {
                    if (it.isNotBlank()) {
                        Timber.tag("RouteDetail").v("orderId: $it")
                        viewModel.onEvent(OnboardingTrackingEvent.OnGetLinkTrackingOrder(it))
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.RESUMED
            ) {
                // The check stops OnFirstTime(false) from being sent on every resume once the
                // state no longer reports first time.
                if (viewModel.state.isFirstTime) {
                    viewModel.onEvent(OnboardingTrackingEvent.OnFirstTime(false))
                }
            }
        }

        // Posting defers the Compose setup until the root view has been attached and laid out.
        binding.root.post {
            binding.composeView.apply {
                // Ties disposal of the composition to the view lifecycle, which matches how long
                // the binding lives.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                        viewLifecycleOwner
                    )
                )

                setContent {
                    // Starts false and is set true by the first LaunchedEffect, so the first frame
                    // always shows the loading view.
                    val isViewVisible = remember { mutableStateOf(false) }
                    val infiniteTransition = rememberInfiniteTransition()

                    LaunchedEffect(Unit) {
                        isViewVisible.value = true
                    }

                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The screen shows only when all three hold, for example states set, first
                        // time false and the first frame already composed; in any other case the
                        // loading view shows.
                        if (viewModel.state.isStatesSetted && !viewModel.state.isFirstTime && isViewVisible.value) {
                            // Keyed on Unit, this runs once each time the branch enters
                            // composition, so falling back to loading and returning triggers the
                            // call again.
                            LaunchedEffect(Unit) {
                                if (viewModel.state.orderIdRedirect.isNotBlank()){
                                    viewModel.onEvent(OnboardingTrackingEvent.OnGetLinkTrackingOrderCall)
                                }
                            }

                            OnboardingTrackingScreen(
                                viewModel = viewModel,
                                onNavigate = onNavigate,
                                onSendMessage = onSendMessage,
                                transition = infiniteTransition,
                            )
                        } else {
                            DefaultLoadingView(
                                modifier = Modifier.fillMaxSize(),
                                transition = infiniteTransition
                            )
                        }
                    }

                }
            }
        }

        binding.backBTN.root.setOnClickListener {
            onNavigate(Route.Back)
        }
        binding.searchBTN.root.setOnClickListener {
            // Navigation back is requested before the search broadcast event is sent to the view
            // model.
            onNavigate(Route.Back)
            viewModel.onEvent(OnboardingTrackingEvent.OnLaunchSearchProductBroadcast)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Only ErrorMessage is handled. Default shows an error dialog with the description resolved
     * against the context, and TokenError redirects to the welcome screen with a banner. Other
     * error types and components are ignored.
     */
    private val onSendMessage: (UIComponent) -> Unit = { uiComponent ->
        when (uiComponent) {
            is UIComponent.ErrorMessage -> {
                when(uiComponent.type){

                    ErrorMessageType.Default -> {
                        createDialogInformation(
                            information = uiComponent.description.asString(requireContext()),
                            type = GenericDialog.Type.ERROR,
                        )
                    }

                    ErrorMessageType.TokenError -> {
                        RedirectHelper.redirectToWelcome(
                            requireActivity(),
                            showBanner = true
                        )
                    }

                    else -> {}
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Creates the fragment for the given order
         * @return OnboardingTrackingFragment
         */
        @JvmStatic
        fun newInstance(orderId: String) : OnboardingTrackingFragment =
            OnboardingTrackingFragment().apply {
                // Blank ids are stored as given, and setParams later skips them.
                arguments = Bundle().apply {
                    putString(OnboardingTrackingOrderNumberArgs, orderId)
                }
            }
    }
}
