/*
 * Shows the tracking review for one order: a Hilt fragment hosts a Compose screen inside the
 * shared tracking layout and turns view-model messages into dialogs or redirects. The order number
 * travels from newInstance through the fragment arguments into the view model as an OnSetOrderId
 * event once the view exists. ReviewOrderScreen reads viewModel.state to draw the products card, a
 * scrollable detail card, a support footer and a home button. It also collects the view model's
 * one-off UI events and forwards SendMessage components to the fragment's onSendMessage callback.
 * The back and search buttons of the XML layout both navigate home.
 */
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
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.presentation.tracking.review.view.ReviewDetailProductsCard
import com.sybebex.projects.bembos.ui.presentation.tracking.review.view.ReviewOrderDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.backgroundGrey
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary


@AndroidEntryPoint(BaseFragment2::class)
class ReviewOrderFragment : Hilt_ReviewOrderFragment(R.layout.fragment_tracking_base, true) {
    private val viewModel: ReviewOrderViewModel by viewModels()

    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    /**
     * Callback handed to ReviewOrderScreen that reacts to messages from the view model; only
     * ErrorMessage components have an effect, and every other component is ignored.
     */
    private val onSendMessage: (UIComponent) -> Unit = { type ->
        when (type) {
            is UIComponent.ErrorMessage -> {
                // Of the error types, only Default and TokenError are handled here; any other type
                // falls into the empty else branch and is dropped without feedback.
                when (type.type) {
                    ErrorMessageType.Default -> {
                        // The description is resolved against the fragment's context, so this
                        // requires the fragment to still be attached when the message arrives.
                        createDialogInformation(
                            type.description.asString(requireContext()),
                            GenericDialog.Type.ERROR
                        )
                    }

                    // A token error skips the dialog and sends the user straight to the welcome
                    // flow through RedirectHelper.
                    ErrorMessageType.TokenError -> {
                        RedirectHelper.redirectToWelcome(requireActivity(), true)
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
            // The key written here must match the literal that onViewCreated reads back, or the
            // view model never receives an order id.
            val args = Bundle()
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


        // The coroutine is scoped to the view lifecycle, while repeatOnLifecycle watches the
        // fragment's lifecycle, so the block can run again each time that lifecycle returns to
        // CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {

                // A missing order number yields null and skips the event, but requireArguments
                // throws if the fragment was created without any arguments bundle. For example,
                // newInstance("123") logs "orderId: 123" and sends OnSetOrderId("123").
                requireArguments().getString("ARG_REVIEW_ORDER_ORDER_NUMBER")?.run {
                    Timber.tag("RouteDetail").v("orderId: $this")
                    viewModel.onEvent(ReviewOrderEvent.OnSetOrderId(this))
                }

            }
        }

        // setParams runs right after the collection is launched, so the Compose content is set up
        // in the same onViewCreated call.
        setParams()
    }

    private fun setParams() {
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The screen receives the fragment's view model and its navigation and message
            // callbacks, so all navigation and dialogs stay in the fragment.
            setContent {
                // In Compose world
                ReviewOrderScreen(viewModel, onNavigate, onSendMessage)
            }
        }

        binding.backBTN.root.setOnClickListener {
            onNavigate(Route.Home)
        }
        // Search first navigates home and then asks the view model to send its search-product
        // broadcast, so that event is issued after the navigation call.
        binding.searchBTN.root.setOnClickListener {
            onNavigate(Route.Home)
            viewModel.onEvent(ReviewOrderEvent.OnLaunchSearchProductBroadcast)
        }
    }
}

private const val ARG_REVIEW_ORDER_ORDER_NUMBER = "ARG_REVIEW_ORDER_ORDER_NUMBER"

@Composable
fun ReviewOrderScreen(
    viewModel: ReviewOrderViewModel, onNavigate: (Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit
) {
    // A constant key starts the collector once while this composable stays in the composition, and
    // the composition ends with the view lifecycle.
    LaunchedEffect(key1 = true) {
        viewModel.uiEvent.collect {
            // Error and Success events are received but need no UI reaction here, so only
            // SendMessage reaches the fragment callback.
            when (it) {
                is ReviewOrderUiEvent.Error -> {

                }
                is ReviewOrderUiEvent.SendMessage -> {
                    onSendMessage(it.component)
                }
                ReviewOrderUiEvent.Success -> {
                    // Nothing
                }
            }
        }
    }
    // State is read on every recomposition, so the cards below show whatever the view model
    // currently exposes.
    val state = viewModel.state
    Scaffold {
        Box(
            modifier = Modifier
                .padding(it)
                .background(backgroundGrey)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                val context: Context = LocalContext.current
                // The products card sits above the scrolling column and stays fixed. When
                // orderDetail is still null, it shows an empty product list and an empty shipping
                // method name.
                ReviewDetailProductsCard(
                    orderNumber = state.orderNumber,
                    products = state.orderDetail?.products ?: listOf(),
                    shippingMethod = state.orderDetail?.shippingMethodType?.nameUI ?: ""
                )
                // Only the part below the products card scrolls, which keeps long step lists from
                // pushing the order summary off screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    // The card's expand toggle goes back to the view model as OnExpandDetail, so
                    // expansion survives recomposition through state.isDetailExpanded rather than
                    // local state.
                    ReviewOrderDetailCard(
                        state.isDetailExpanded,
                        onDetailCardExpand = { viewModel.onEvent(ReviewOrderEvent.OnExpandDetail(it)) },
                        state.steps,
                        state.stepsVisibleForClient,
                        state.lastIndexSelected,
                        orderDetail = state.orderDetail,
                        state.isOrderCompleted,
                        context,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .padding(top = 5.dp, bottom = 5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The footer shows the after-sales phone number from state next to a fixed
                        // consulting description.
                        FooterView(
                            context = context,
                            description = stringResource(R.string.description_tracking_consulting_footer),
                            numberPhone = state.numberPostVenta
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // Returns home like the toolbar's back button, using the same Route.Home
                    // callback passed in from the fragment.
                    Button(
                        onClick = { onNavigate(Route.Home) },
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .background(colorPrimary, RoundedCornerShape(10.dp))
                            .height(45.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
                    ) {
                        Text(
                            text = stringResource(R.string.go_back_home),
                            color = colorAccent,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.din1451
                        )
                    }
                }
            }
        }
    }
}
