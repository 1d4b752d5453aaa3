package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentTrackingBaseBinding
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class NewOrderFragment : com.sybebex.projects.bembos.ui.presentation.order.view.fragment.Hilt_NewOrderFragment(
    R.layout.fragment_tracking_base,
    shouldCreateBottomBar = true
) {

    private val viewModel: NewOrderViewModel by viewModels()
    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    /**
     * Only ErrorMessage components act here; any other UIComponent is just logged.
     */
    private val onSendMessage: (UIComponent) -> Unit = {
        Timber.tag("NewOrderVM").v(" onSendMessage: $it")
        if (it is UIComponent.ErrorMessage) {
            // Default and Custom errors show an error dialog, TokenError sends the user to the
            // welcome screen, and other types do nothing.
            when (it.type) {
                ErrorMessageType.Default, is ErrorMessageType.Custom -> {
                    Timber.tag("NewOrderVM").v(" ErrorMessage: ${ErrorMessageType.Default}")
                    createDialogInformation(
                        message = it.description.asString(requireContext()),
                        type = GenericDialog.Type.ERROR
                    )
                }
                ErrorMessageType.TokenError -> {
                    RedirectHelper.redirectToWelcome(requireActivity(), true, false, true)
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding needs the created view, so setup runs here rather than in onCreate.
        setParams()
    }

    private fun setParams() {
        with(binding) {
            composeView.apply {
                // The view's lifecycle ends before the fragment's, so the composition is disposed
                // when the view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    NewOrderScreen(viewModel, onNavigate, onSendMessage)
                }
            }
            titleTV.text = resources.getString(R.string.title_fragment_recent_order)
            backBTN.root.setOnClickListener {
                onNavigate(Route.Back)
            }
            searchBTN.root.setOnClickListener {
                // Leaves this screen first, then asks the view model to launch the product search
                // broadcast.
                onNavigate(Route.Back)
                viewModel.onEvent(NewOrderEvent.OnLaunchSearchProductBroadcast)
            }
        }
    }

    companion object {
        val TAG: String = Companion::class.java.simpleName

        @JvmStatic
        fun newInstance(): com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment =
            com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment().apply {
                // Starts with an empty arguments bundle, so no parameters are passed.
                arguments = Bundle()
            }
    }
}
