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
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class TrackingDetailFragment : BaseFragment(R.layout.fragment_tracking_base, true) {

    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)
    private val viewModel by viewModels<TrackingDetailViewModel>()

    private val onSendMessage: (UIComponent) -> Unit = {
        when(it){
            is UIComponent.ErrorMessage -> {
                when(it.type){
                    ErrorMessageType.Default -> onNavigate.invoke(Route.TrackingError)
                    ErrorMessageType.TokenError -> RedirectHelper.redirectToWelcome(requireActivity(), isTokenError = true, takeIt = true)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(orderNumber: String) = TrackingDetailFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onViewCreated, or no order id reaches the
                // view model.
                putString("ARG_TRACKING_DETAIL_ORDER_NUMBER", orderNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts once the fragment is at least CREATED, so OnSetOrderId is sent
            // again each time the view is recreated.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val orderId = requireArguments().getString("ARG_TRACKING_DETAIL_ORDER_NUMBER")
                // If the argument is missing, no order id is sent.
                orderId?.let{
                    viewModel.onEvent(TrackingDetailEvent.OnSetOrderId(it))
                }
            }
        }

        setParams()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("Timer").v("fragment onResume")
        // The timer restarts on every resume, paired with the stop in onPause.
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
        // onStop follows onPause, so OnStopTimer can arrive twice in a row. The view model must
        // accept a repeated stop.
        viewModel.onEvent(TrackingDetailEvent.OnStopTimer)
    }

    private fun setParams(){
        with(binding.composeView){
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                TrackingDetailScreen(viewModel, onNavigate, onSendMessage)
            }
        }
        binding.backBTN.root.setOnClickListener { onNavigate.invoke(Route.Back) }
        binding.searchBTN.root.setOnClickListener {
            onNavigate.invoke(Route.Home)
            viewModel.onEvent(TrackingDetailEvent.OnLaunchSearchProductBroadcast)
        }
    }

}
