/*
 * Hosts the new-order list screen. The fragment binds a layout holding a compose view, a title and
 * back and search buttons, and puts NewOrderScreen into the compose view. NewOrderScreen reads the
 * view model's state to draw one expandable item per order, plus a loading overlay. It forwards
 * expand and update taps to the view model as NewOrderEvent values. It also collects one-off
 * events from the view model's uiEvent flow and passes SendMessage events to onSendMessage, which
 * either shows an error dialog or redirects on a token error.
 */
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.ui.presentation.order.view.NewOrderItem
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DefaultLoadingView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

@AndroidEntryPoint(BaseFragment2::class)
class NewOrderFragment : com.sybebex.projects.bembos.ui.presentation.order.view.fragment.Hilt_NewOrderFragment(
    R.layout.fragment_tracking_base,
    true
) {

    /**
     * Scoped to this fragment, so the compose screen and the search button both talk to the same
     * instance.
     */
    private val viewModel: NewOrderViewModel by viewModels()
    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    /**
     * Only ErrorMessage components lead to an action; any other UIComponent is just logged.
     */
    private val onSendMessage: (UIComponent) -> Unit = {
        Timber.tag("NewOrderVM").v(" onSendMessage: $it")
        if (it is UIComponent.ErrorMessage) {
            when (it.type) {
                // Default and Custom errors both show an error dialog, with the description
                // resolved against the fragment's context.
                ErrorMessageType.Default, is ErrorMessageType.Custom -> {
                    Timber.tag("NewOrderVM").v(" ErrorMessage: ${ErrorMessageType.Default}")
                    createDialogInformation(
                        information = it.description.asString(requireContext()),
                        type = GenericDialog.Type.ERROR
                    )
                }
                // A token error shows no dialog and redirects to the welcome screen through
                // RedirectHelper with the flags given.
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
        // setParams reads the binding, so it must run here, after the view exists, not in
        // onCreate.
        setParams()
    }

    private fun setParams() {
        with(binding) {
            composeView.apply {
                // The composition is disposed when the view tree's lifecycle is destroyed, so the
                // uiEvent collection in NewOrderScreen stops with the fragment's view.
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
                // Navigates back first, then sends OnLaunchSearchProductBroadcast to the view
                // model.
                onNavigate(Route.Back)
                viewModel.onEvent(NewOrderEvent.OnLaunchSearchProductBroadcast)
            }
        }
    }

    companion object {
        val TAG: String = NewOrderFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment =
            com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderFragment().apply {
                // The fragment reads no arguments, so an empty bundle is enough.
                arguments = Bundle()
            }
    }
}

@Composable
fun NewOrderScreen(
    viewModel: NewOrderViewModel,
    onNavigate: (route: Route) -> Unit,
    onSendMessage: (uiComponent: UIComponent) -> Unit
) {
    // The constant key starts the collection once, when the screen enters composition.
    // Recomposition does not restart it, and it is cancelled when the composable leaves.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect { event ->
            when(event){
                is NewOrderUiEvent.Success ->{

                }
                is NewOrderUiEvent.SendMessage ->{
                    onSendMessage(event.component)
                }
                is NewOrderUiEvent.Error ->{

                }
            }
        }
    }

    val state = viewModel.state
    val listState = rememberLazyListState()

    Scaffold { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).background(backgroundGrey)) {
            LazyColumn(
                modifier = Modifier.background(backgroundGrey),
                state = listState
            ) {
                // Items are keyed by orderId, so each item's remembered UI stays with its order if
                // the list changes. The ids must be unique, since LazyColumn rejects duplicate
                // keys. Both callbacks send OnSetExpandedItemByIndex with the row index and order
                // number. onUpdate always asks for expanded, so updating the item at index 2 sends
                // (2, its orderNumber, true).
                itemsIndexed(
                    items = state.orders,
                    key = {_,item ->
                        item.orderId
                    }
                ){index, item ->
                    NewOrderItem(
                        order = item,
                        onChangeExpaned = {isExpaned ->
                            Timber.tag("NewOrder").v("onChangeExpaned: $isExpaned - order: ${item.isExpanded}")
                            viewModel.onEvent(NewOrderEvent.OnSetExpandedItemByIndex(index,orderNumber = item.orderNumber,isExpanded = isExpaned))},
                        onUpdate = {
                            viewModel.onEvent(NewOrderEvent.OnSetExpandedItemByIndex(index,orderNumber = item.orderNumber,isExpanded = true))}
                    )
                }

            }

            // The overlay is drawn after the list inside the Box, so it covers the list while
            // progressBarState is Loading.
            if(state.progressBarState == ProgressBarState.Loading) {
                DefaultLoadingView(modifier = Modifier.fillMaxSize(),
                    icon = painterResource(id = R.drawable.ic_loading_order_list))
            }
        }
    }
}
