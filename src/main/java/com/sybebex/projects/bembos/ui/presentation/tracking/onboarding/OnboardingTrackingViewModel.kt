/*
 * Drives the order-tracking onboarding screen. On creation it loads the sales-channel list and the
 * catalogue of tracking steps into one Compose state object. It then checks the chosen channel and
 * the typed order number before asking the tracking use case for the order. Each result of that
 * request becomes a navigation event, an inline error on the order field, or a message. Every
 * change replaces `state` through `copy`, and one-shot events go out through `_uiEvent`. The
 * tracking result is read against `state.trackingStates`, so it uses whatever step catalogue has
 * loaded by the time the result arrives.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.Environment
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.utils.EnvironmentSOManager
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.StoreType
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CEditTextParams
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this ViewModel and supplies preferences, broadcast, analytics, environment and the
 * order use cases; `orderUseCases` carries all the data work.
 */
@HiltViewModel
class OnboardingTrackingViewModel @Inject constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val environment: Environment,
    private val environmentSOManager: EnvironmentSOManager,
    private val orderUseCases: OrderUseCases
) : ViewModel() {

    /**
     * The whole screen state lives in one Compose snapshot value; each handler writes a new copy,
     * so recomposition sees every field that changed together.
     */
    var state: OnboardingTrackingState by mutableStateOf(OnboardingTrackingState())

    /**
     * With the default rendezvous capacity, `send` suspends until a collector takes the event, and
     * `receiveAsFlow` hands each event to a single collector only.
     */
    private val _uiEvent = Channel<OnboardingTrackingUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * Seeds the user's name and the post-sale number from stored preferences, then starts both
     * list loads; they run at the same time and may finish in either order.
     */
    init {
        state = state.copy(userName = preferences.customerName, numberPostVenta = preferences.numberPostVenta)
        onGetChannelTrackingList()
        onGetStateTrackingList()
    }

    /**
     * The single entry point for UI events; each branch either edits `state` directly or hands off
     * to a private handler.
     */
    fun onEvent(event: OnboardingTrackingEvent) {
        when (event) {
            is OnboardingTrackingEvent.OnExpandChannels -> { onExpandChannels(event) }
            is OnboardingTrackingEvent.OnSelectChannel -> { onSelectChannel(event) }
            is OnboardingTrackingEvent.OnSetNumberOrder -> { onSetNumberOrder(event) }
            is OnboardingTrackingEvent.OnLaunchSearchProductBroadcast -> { onLaunchSearchProductBroadcast() }
            is OnboardingTrackingEvent.OnGetTrackingOrder -> { onGetTrackingOrder(event) }
            is OnboardingTrackingEvent.OnGetLinkTrackingOrder -> {
                // Only stores the order id; the request is made later by
                // `OnGetLinkTrackingOrderCall`, which reads this field back, so this event has to
                // arrive first.
                state = state.copy(orderIdRedirect = event.orderId)
            }
            is OnboardingTrackingEvent.OnGetLinkTrackingOrderCall -> {
                // Channel and number are blank here, so the order is found by `orderIdRedirect`,
                // and navigation later falls back to the id the backend returns.
                onGetTrackingData(channelSelected = "", numberOrder = "", typeRequest = TrackingRequestType.Sms, userResponseToken = "", orderId = state.orderIdRedirect)
            }
            is OnboardingTrackingEvent.OnFirstTime -> {
                state = state.copy(isFirstTime = event.isFirstTime)
            }
        }
    }

    private fun onGetLinkTrackingOrder(event: OnboardingTrackingEvent.OnGetLinkTrackingOrder) {
        onGetTrackingData(channelSelected = "", numberOrder = "", orderId = event.orderId, typeRequest = TrackingRequestType.Sms, userResponseToken = "")
    }

    /**
     * The checks run in order and the first one that fails wins. For example, with a channel
     * chosen and "123" typed, the text is not blank but its length of 3 is under 4, so the
     * wrong-length error is set.
     */
    private fun onGetTrackingOrder(event: OnboardingTrackingEvent.OnGetTrackingOrder) {
        viewModelScope.launch {
            val code = state.selectedChannel?.code ?: ""
            val numberOrder = state.numberOrderData.text
            // validaciones de los campos
            when {
                // A missing channel is reported as a one-shot message, while the two order-number
                // problems mark the text field itself.
                code.isBlank() -> {
                    // error select channel
                    _uiEvent.send(OnboardingTrackingUiEvent.SendMessage(UIComponent.ErrorMessage(
                        UiText.StringResource(R.string.error_order_channel_not_selected)
                    )))
                }

                numberOrder.isBlank() -> {
                    // error number order empty
                    state = state.copy(numberOrderData = state.numberOrderData.copy(
                        isError = true,
                        errorMessage = UiText.StringResource(R.string.error_number_order_empty)
                    ))
                }

                numberOrder.length < 4 -> {
                    // error number order length < 4
                    state = state.copy(numberOrderData = state.numberOrderData.copy(
                        isError = true,
                        errorMessage = UiText.StringResource(R.string.error_number_order_wrong_lenght)
                    ))
                }

                else -> {
                    // success
                    event.typeRequest.let {
                        // Both request types pass the validated channel code and number with an
                        // empty captcha token.
                        when (it) {
                            TrackingRequestType.Sms -> onGetTrackingData(channelSelected = code, numberOrder = numberOrder, typeRequest = event.typeRequest, userResponseToken = "")
                            TrackingRequestType.Web -> onGetTrackingData(channelSelected = code, numberOrder = numberOrder, typeRequest = event.typeRequest, userResponseToken = "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a new collection in `viewModelScope` on every call; an earlier request that is still
     * running is not cancelled.
     */
    private fun onGetTrackingData(
        channelSelected: String,
        numberOrder: String,
        orderId: String = "",
        typeRequest: TrackingRequestType,
        userResponseToken: String,
        firstRequest: Boolean = false
    ) {
        // Clears the error flag before the request, so an old validation error disappears while
        // the new result is pending; the old message text is kept.
        state = state.copy(numberOrderData = state.numberOrderData.copy(isError = false))

        orderUseCases.getTrackingOrder.execute(
            channel = channelSelected,
            orderId = orderId,
            firstRequest = firstRequest,
            orderNumber = numberOrder,
            typeRequest = typeRequest,
            captchaToken = userResponseToken
        ).onEach { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                    state = state.copy(progressBarState = dataState.progressBarState)
                }
                is DataState.Data -> {
                    Timber.tag("NewOrderVM").v(" data detail")
                    // If the Data emission has no payload, nothing is sent and the screen stays
                    // where it is.
                    dataState.data?.let { data ->
                        Timber.tag("NewOrderVM").v(" data detail steps total: ${state.trackingStates.size}")
                        // Narrows the cached step catalogue to the steps that apply to this
                        // order's store type and shipping method.
                        val filteredSteps = getFilterSteps(
                            storeType = data.storeType,
                            shippingMethodType = data.shippingMethodType
                        )
                        val visibleSteps = filteredSteps.filter { it.showInSteps }
                        Timber.tag("NewOrderVM").v(" data detail after steps: ${filteredSteps.size} - visible: ${visibleSteps.size}")

                        // Works out how far the order has progressed by matching the states the
                        // backend returned against the filtered steps and the steps the client can
                        // see.
                        val indexStateSelected = orderUseCases.getStepsLastIndexSelected.execute(
                            steps = filteredSteps,
                            stepsVisibleForClient = visibleSteps,
                            states = data.states
                        )

                        val orderCompletedType = orderUseCases.checkIfOrderCompleted.execute(steps = filteredSteps, stepsVisibleForClient = visibleSteps, indexStateSelected = indexStateSelected)
                        // `Completed` carries its own success flag, so reaching completion does
                        // not always mean success.
                        val isCompleted = when(orderCompletedType) {
                            is OrderCompletedType.Completed -> orderCompletedType.success
                            OrderCompletedType.Incompleted -> false
                        }

                        Timber.tag("NewOrderVM").v(" data detail after isCompleted: $orderCompletedType - indexStateSelected: $indexStateSelected")

                        // True only when the last visible step is Assigned or ReadyToPickup,
                        // compared in lower case; for example, a step named "ReadyToPickup"
                        // matches "readytopickup". An empty visible list gives false.
                        val isLastVisibleStateTimeLapse = visibleSteps.lastOrNull()?.let {
                            val timeLapsedStates = arrayOf(StatusTracking.Assigned.name.lowercase(), StatusTracking.ReadyToPickup.name.lowercase())
                            it.name.lowercase() in timeLapsedStates
                        } ?: false

                        // The order id is the typed number when there is one; otherwise, as in the
                        // link flow, it is the id from the response.
                        _uiEvent.send(OnboardingTrackingUiEvent.OnNavigateToTrackingDetail(
                            orderId = numberOrder.ifBlank { data.id },
                            isCompleted = orderCompletedType,
                            forceRedirectToDetail = isLastVisibleStateTimeLapse && isCompleted
                        ))
                    }
                }
                is DataState.Response -> {
                    when (dataState.uiComponent) {
                        is UIComponent.ErrorMessage -> {
                            Timber.tag("NewOrderVM").v(" ErrorMessage: ${(dataState.uiComponent as UIComponent.ErrorMessage).description} - type: ${dataState.uiComponent.type}")

                            // Token errors log the user out and then show the message. Custom
                            // errors of the NumberOrderError subtype mark the order field, and
                            // other subtypes are dropped. Every other error type is shown as a
                            // message.
                            when (val errorType = dataState.uiComponent.type) {
                                is ErrorMessageType.TokenError -> {
                                    localLogout(dataState.uiComponent)
                                }
                                is ErrorMessageType.Custom -> {
                                    when(OnboardintCustomErrorType.fromString(errorType.subtype)) {
                                        OnboardintCustomErrorType.NumberOrderError -> {
                                            state = state.copy(numberOrderData = state.numberOrderData.copy(isError = true, errorMessage = dataState.uiComponent.description))
                                        }
                                        OnboardintCustomErrorType.None -> { }
                                    }
                                }
                                else -> { _uiEvent.send(OnboardingTrackingUiEvent.SendMessage(dataState.uiComponent)) }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reads `state.trackingStates` at the moment it is called; if the catalogue has not loaded
     * yet, it filters whatever that list holds.
     */
    private fun getFilterSteps(
        storeType: StoreType,
        shippingMethodType: ShippingMethodType
    ): List<StateTrackingModel> {
        return orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(state.trackingStates, storeType, shippingMethodType)
    }

    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }

    /**
     * Opens or closes the channel dropdown as the event says.
     */
    private fun onExpandChannels(event: OnboardingTrackingEvent.OnExpandChannels) {
        state = state.copy(isExpandedChannels = event.expanded)
    }

    /**
     * Stores the chosen channel and also copies its label into the channel field's text, so the
     * field shows the selection.
     */
    private fun onSelectChannel(event: OnboardingTrackingEvent.OnSelectChannel) {
        state = state.copy(
            selectedChannel = event.channel,
            channelData = state.channelData.copy(
                text = event.channel.label
            ))
    }

    /**
     * Takes the text, error flag and raw message as sent by the UI; the message is wrapped as a
     * dynamic string, not a resource.
     */
    private fun onSetNumberOrder(event: OnboardingTrackingEvent.OnSetNumberOrder) {
        state = state.copy(
            numberOrderData = state.numberOrderData.copy(
                text = event.numberOrder,
                isError = event.isError,
                errorMessage = UiText.DynamicString(event.errorMessage)
            )
        )
    }

    /**
     * Loads the step catalogue used for filtering. Loading updates the shared progress bar, and
     * Data resets it to Idle and sets `isStatesSetted`. A null payload becomes an empty list, and
     * Response is ignored.
     */
    private fun onGetStateTrackingList() {
        Timber.tag("NewOrder").v("onGetStateTrackingList")
        viewModelScope.launch {
            // `launchIn` starts the collection in its own coroutine, so the outer `launch` returns
            // straight away.
            orderUseCases.getStateTrackingList.execute().onEach { dataState ->
                Timber.tag("NewOrder").v("execute insize: $dataState")
                when (dataState) {
                    is DataState.Loading -> { state = state.copy(progressBarState = dataState.progressBarState) }
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v("states: ${dataState.data?.size}")
                        state = state.copy(
                            progressBarState = ProgressBarState.Idle,
                            trackingStates = dataState.data ?: listOf(),
                            isStatesSetted = true
                        )
                    }
                    is DataState.Response -> { }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Fills the channel dropdown. Loading and Response emissions change nothing, and a null
     * payload gives an empty list.
     */
    private fun onGetChannelTrackingList() {
        Timber.tag("NewOrder").v("onGetChannelTrackingList")
        viewModelScope.launch {
            orderUseCases.getChannelTrackingList.execute().onEach { dataState ->
                Timber.tag("NewOrder").v("execute insize: $dataState")
                when (dataState) {
                    is DataState.Loading -> { }
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v("channels: ${dataState.data?.size}")
                        state = state.copy(channels = dataState.data ?: listOf())
                    }
                    is DataState.Response -> {  }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends the original error message once for each emission of the logout flow; if the flow
     * emits nothing, no message is shown.
     */
    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            orderUseCases.localLogout.execute().onEach {
                _uiEvent.send(OnboardingTrackingUiEvent.SendMessage(uiComponent))
            }.launchIn(viewModelScope)
        }
    }

}
