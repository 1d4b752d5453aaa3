package com.sybebex.projects.bembos.ui.presentation.tracking.review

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
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ReviewOrderFragment : BaseFragment(R.layout.fragment_tracking_base, true) {

    private val viewModel: ReviewOrderViewModel by viewModels()

    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    /**
     * Only ErrorMessage components of type Default or TokenError are acted on; all other
     * components are ignored.
     */
    private val onSendMessage: (UIComponent) -> Unit = { type ->
        when (type) {
            is UIComponent.ErrorMessage -> {
                when (type.type) {
                    ErrorMessageType.Default -> {
                        createDialogInformation(
                            type.description.asString(requireContext()),
                            GenericDialog.Type.ERROR
                        )
                    }

                    // Token errors show no dialog; they send the user to the welcome screen and
                    // finish this activity.
                    ErrorMessageType.TokenError -> {
                        RedirectHelper.redirectToWelcome(requireActivity(), true, finish = true)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            orderNumber: String
        ): ReviewOrderFragment {
            val args = Bundle()
            // This key must match the one read back in onViewCreated; a mismatch leaves the order
            // id unset without any error.
            args.putString("ARG_REVIEW_ORDER_ORDER_NUMBER", orderNumber)
            val fragment = ReviewOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view's lifecycle scope, so the order id is re-sent every
            // time the view is recreated.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {

                // If the argument is absent, no event is sent and the screen gets no order id.
                requireArguments().getString("ARG_REVIEW_ORDER_ORDER_NUMBER")?.run {
                    Timber.tag("RouteDetail").v("orderId: $this")
                    viewModel.onEvent(ReviewOrderEvent.OnSetOrderId(this))
                }

            }
        }

        setParams()
    }

    private fun setParams() {
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The screen shares this fragment's view model, so the order id set above reaches it.
            setContent {
                // In Compose world
                ReviewOrderScreen(viewModel, onNavigate, onSendMessage)
            }
        }

        binding.backBTN.root.setOnClickListener {
            onNavigate(Route.Home)
        }
        // Search also returns Home, then asks the view model to fire the product-search broadcast.
        binding.searchBTN.root.setOnClickListener {
            onNavigate(Route.Home)
            viewModel.onEvent(ReviewOrderEvent.OnLaunchSearchProductBroadcast)
        }
    }
}
