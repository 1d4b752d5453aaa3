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
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.GenericDialog
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class FinishTrackingFragment :
	BaseFragment(
		R.layout.fragment_tracking_base,
		true
	) {

	//region Companion
	companion object {
		@JvmStatic
		fun newInstance(orderNumber: String) =
			FinishTrackingFragment().apply {
				arguments = Bundle().apply {
					// The key must match the one read in onViewCreated.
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
		viewLifecycleOwner.lifecycleScope.launch {
			// The view lifecycle leaves CREATED only when it is destroyed, so this block runs once
			// per view instance, and again whenever the view is recreated.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				val orderNumber = this@FinishTrackingFragment.requireArguments()
					.getString("ARG_FINISH_TRACKING_ORDER_NUMBER")

				when {
					// With no order number no event is sent. requireArguments() throws if the
					// fragment was built without any arguments bundle.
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
		setParams()
	}

	private fun setParams() {
		with(binding) {
			composeView.apply {
				// Disposes the composition together with the fragment's view lifecycle rather than
				// when the view detaches from the window.
				setViewCompositionStrategy(
					ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
				)
				setContent {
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
			searchBTN.root.setOnClickListener {
				onNavigate(Route.Home)
				viewModel.onEvent(FinishTrackingEvent.OnLaunchSearchProductBroadcast)
			}
		}
		// Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
		// not registered twice after the view is recreated.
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
					message = it.description.asString(requireContext()),
					type = GenericDialog.Type.ERROR
				)

				// A token error sends the user to the welcome screen instead of showing a dialog.
				ErrorMessageType.TokenError -> RedirectHelper.redirectToWelcome(
					activity = requireActivity(),
					deleteDates = true,
					isTokenInvalid = true
				)

				else -> Unit
			}

			else -> Unit
		}
	}
	//endregion
}
