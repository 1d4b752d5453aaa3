/*
 * Shows the tracking screen for a finished order. The fragment reads the order number from its
 * arguments, sends it to FinishTrackingViewModel as an event, and hosts a Compose screen inside
 * the layout's composeView. The composable collects the view model's one-shot UI events and hands
 * SendMessage components back to the fragment. The fragment turns those into an error dialog or a
 * redirect to the welcome screen. Back press, the back and search buttons and the bottom button
 * all navigate to Route.Home, and the view model's state drives the cards, the footer phone number
 * and the detail card's expansion.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.view.FinishTrackingCard
import com.sybebex.projects.bembos.ui.presentation.tracking.finish.view.FinishTrackingDetailCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.backgroundGrey
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary


@AndroidEntryPoint(BaseFragment2::class)
class FinishTrackingFragment :
	Hilt_FinishTrackingFragment(
		R.layout.fragment_tracking_base,
		true
	) {
	//region Companion
	companion object {
		/**
		 * Builds the fragment with the order number stored in its arguments, which onViewCreated
		 * reads back.
		 */
		@JvmStatic
		fun newInstance(orderNumber: String) =
			FinishTrackingFragment().apply {
				arguments = Bundle().apply {
					// This key must match the literal read in onViewCreated, or the order number
					// is never delivered to the view model.
					putString("ARG_FINISH_TRACKING_ORDER_NUMBER", orderNumber)
				}
			}
	}
	//endregion

	//region Variables
	private val viewModel: FinishTrackingViewModel by viewModels()
	//endregion

	//region View Binding
	private val binding: FragmentTrackingBaseBinding by viewBinding {
		FragmentTrackingBaseBinding.bind(it)
	}
	//endregion

	//region Callback
	val onBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			onNavigate(Route.Home)
		}
	}
	//endregion

	//region Lifecycle
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The block runs once the view lifecycle reaches CREATED and is cancelled when that view
		// is destroyed. A recreated view, for example when returning from the back stack, sends
		// OnSetOrderId again.
		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				val orderNumber = this@FinishTrackingFragment.requireArguments()
					.getString("ARG_FINISH_TRACKING_ORDER_NUMBER")

				// Only a non-null order number is forwarded, so missing arguments leave the view
				// model with whatever order id it already holds.
				when {
					orderNumber != null -> {
						Timber.tag("RouteDetail").v("orderId: $orderNumber")
						viewModel.onEvent(
							event = FinishTrackingEvent.OnSetOrderId(
								orderId = orderNumber
							)
						)
					}
				}
			}
		}
		// Runs right after the coroutine is launched without waiting for it, so the screen can
		// compose before the order id reaches the view model.
		setParams()
	}

	private fun setParams() {
		with(binding) {
			composeView.apply {
				// Ties disposal of the composition to the fragment's view lifecycle rather than to
				// window detachment, so the composition is released together with the view.
				setViewCompositionStrategy(
					ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
				)
				setContent {
					// The screen gets the base class's navigation callback and this fragment's
					// message handler, so it navigates and reports errors without touching the
					// fragment directly.
					FinishTrackingScreen(
						viewModel,
						onNavigate,
						onSendMessage
					)
				}
			}
			backBTN.root.setOnClickListener {
				onNavigate(Route.Home)
			}
			// Navigates first and then asks the view model for the product-search broadcast. Both
			// happen within the same click.
			searchBTN.root.setOnClickListener {
				onNavigate(Route.Home)
				viewModel.onEvent(FinishTrackingEvent.OnLaunchSearchProductBroadcast)
			}
		}
		// Registered against viewLifecycleOwner, so the dispatcher drops the callback
		// automatically when the view is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner,
			onBackPressedCallback
		)
	}
	//endregion

	//region On Dialog Send Message
	private val onSendMessage: (UIComponent) -> Unit = {
		when (it) {
			is UIComponent.ErrorMessage -> when (it.type) {
				ErrorMessageType.Default -> createDialogInformation(
					information = it.description.asString(requireContext()),
					type = GenericDialog.Type.ERROR
				)

				ErrorMessageType.TokenError -> RedirectHelper.redirectToWelcome(
					requireActivity(),
					showBanner = true
				)

				else -> Unit
			}

			else -> Unit
		}
	}
	//endregion
}

private const val ARG_FINISH_TRACKING_ORDER_NUMBER = "ARG_FINISH_TRACKING_ORDER_NUMBER"

@Composable
fun FinishTrackingScreen(
    viewModel: FinishTrackingViewModel,
    onNavigate: (route: Route) -> Unit,
    onSendMessage: (UIComponent) -> Unit
) {

    // The constant key starts collection once when the screen enters composition and keeps it
    // until the screen leaves. Error and Success events are consumed and dropped.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect { event ->
            when (event) {
                is FinishTrackingUiEvent.Error -> {
                }
                is FinishTrackingUiEvent.Success -> {
                }
                is FinishTrackingUiEvent.SendMessage -> {
                    onSendMessage(event.component)
                }
            }
        }
    }

    // Read during composition, so every field below reflects the view model's current state on
    // each recomposition.
    val state = viewModel.state

    Scaffold(backgroundColor = backgroundGrey) { paddingValues ->
        Box(
            Modifier
                .padding(paddingValues)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val context = LocalContext.current
                // Before the order detail arrives, orderDetail is null and the card shows an empty
                // client name.
                FinishTrackingCard(
                    name = state.orderDetail?.client ?: "",
                    orderNumber = state.orderNumber
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The card keeps no expansion state of its own. Toggling sends OnExpandDetail to
                // the view model, and the new value comes back through state.isDetailExpanded.
                FinishTrackingDetailCard(
                    isExpanded = state.isDetailExpanded,
                    onChangeExpanded = { viewModel.onEvent(FinishTrackingEvent.OnExpandDetail(it)) },
                    steps = state.steps,
                    stepsVisibleForClient = state.stepsVisibleForClient,
                    lastIndexSelected = state.lastIndexSelected,
                    orderDetail = state.orderDetail,
                    isOrderCompleted = state.isOrderCompleted,
                    context = context
                )

                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp, bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The footer's phone number comes from state.numberPostVenta, so it changes
                    // with the view model's state.
                    FooterView(
                        context = context,
                        description = stringResource(id = R.string.description_tracking_consulting_footer),
                        numberPhone = state.numberPostVenta
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // One shape is shared by the background modifier and the button, so the painted
                // primary background and the button's own surface share the same 10dp corners.
                val shape = RoundedCornerShape(10.dp)
                // Goes through the same Route.Home navigation as the back button and system back.
                Button(
                    onClick = {
                        onNavigate(Route.Home)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .background(color = colorPrimary, shape = shape)
                        .height(height = 50.dp),
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
                ) {
                    Text(
                        text = stringResource(id = R.string.go_back_home),
                        color = colorAccent,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp,
                        fontFamily = FontFamily.din1451
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
