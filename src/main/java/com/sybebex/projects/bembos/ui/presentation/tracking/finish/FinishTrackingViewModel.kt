/*
 * A Hilt ViewModel holds the Compose-observable state for the finished-order tracking screen, plus
 * a one-shot event channel. On creation it reads the post-sale number from preferences and starts
 * loading the list of tracking states. A combined snapshot flow watches the order number and that
 * list, and when both become non-empty it fetches the order detail. The detail is used to filter
 * the steps by store type and shipping method, find the last reached step and decide completion.
 * Errors reach the screen through uiEvent, and token errors first run a local logout.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.StoreType
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class FinishTrackingViewModel
@Inject
constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderUseCases: OrderUseCases
) : ViewModel() {

    // Every change replaces the whole state with a copy, so Compose readers and the snapshotFlow
    // collectors below see each update.
    var state by mutableStateOf(FinishTrackingState())
        private set

    // A default Channel is rendezvous, so send suspends until the screen collects, and
    // receiveAsFlow hands each event to a single collector.
    private val _uiEvent = Channel<FinishTrackingUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        state = state.copy(numberPostVenta = preferences.getNumberPostVenta())

        // Load the tracking order once both the order number and the steps are available
        combine(
            snapshotFlow { state.orderNumber },
            snapshotFlow { state.steps }
        ) { orderNumber, stateSteps ->
            orderNumber.isNotEmpty() && stateSteps.isNotEmpty()
        }
            .distinctUntilChanged()
            .filter { it }
            .onEach {
                // This runs only when the combined condition turns from false to true. With steps
                // loaded, orderNumber going from "" to "123" triggers one fetch, and setting the
                // number again while it stays true does not.
                Timber.v("FinishVM- it: $it collecting")
                onGetLocalTrackingOrder()
            }.launchIn(viewModelScope)

        // Order relative to the collector above does not matter, because combine waits until both
        // snapshot flows have emitted.
        onGetStateTrackingList()
    }

    fun onEvent(event: FinishTrackingEvent) {
        when (event) {
            is FinishTrackingEvent.OnSetStepIndex -> {
                // The index is stored as selectStepIndex; the order number is not touched here.
                onSetNumberOrder(event.index)
            }
            is FinishTrackingEvent.OnExpandDetail -> {
                onExpandDetail(event.expanded)
            }
            FinishTrackingEvent.OnLaunchSearchProductBroadcast -> {
                onLaunchSearchProductBroadcast()
            }
            is FinishTrackingEvent.OnSetOrderId -> {
                // Setting a non-empty order id is what lets the combined flow start the detail
                // fetch once the steps exist.
                onSetOrderId(event)
            }
        }
    }

    private fun onSetOrderId(event: FinishTrackingEvent.OnSetOrderId) {
        state = state.copy(orderNumber = event.orderId)
    }

    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }

    private fun onExpandDetail(expanded: Boolean) {
        state = state.copy(isDetailExpanded = expanded)
    }

    private fun onGetStateTrackingList() {
        Timber.tag("NewOrder").v("onGetStateTrackingList")
        viewModelScope.launch {
            Timber.v("FinishVM starting after 1s onGetStateTrackingList")
            // launchIn starts the collection as its own coroutine in viewModelScope, so the
            // enclosing launch finishes at once.
            orderUseCases.getStateTrackingList.execute()
                .onEach { dataState ->
                    Timber.tag("NewOrder").v("execute insize: $dataState")
                    if (dataState is DataState.Data) {
                        Timber.tag("NewOrderVM").v("states: ${dataState.data?.size}")
                        // Null data becomes an empty list, which keeps the combined condition
                        // false and so no detail fetch starts.
                        val list = dataState.data ?: listOf()

                        // Data forces the progress bar to Idle; any other DataState besides
                        // Loading is ignored here.
                        state = state.copy(progressBarState = ProgressBarState.Idle, steps = list)
                    } else if (dataState is DataState.Loading) {
                        state = state.copy(progressBarState = dataState.progressBarState)
                    }
                }.launchIn(viewModelScope)
        }
    }

    private fun onGetLocalTrackingOrder() {
        viewModelScope.launch {
            Timber.v("FinishVM starting onGetLocalTrackingOrder")
            // The order number is read from state when the call is made, and the other arguments
            // are fixed values.
            orderUseCases.getLocalTrackingOrder.execute(
                "web",
                "",
                false,
                state.orderNumber,
                TrackingRequestType.Web,
                ""
            ).onEach { dataState ->
                when (dataState) {
                    is DataState.Loading -> {
                        Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                        state = state.copy(progressBarState = dataState.progressBarState)
                    }
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v(" data detail")
                        dataState.data?.let { detail ->
                            //PREPARE STEPS SETTING ACTIVE AND VISIBLES STEPS
                            val steps = getFilterSteps(
                                storeType = detail.storeType,
                                shippingMethodType = detail.shippingMethodType
                            )
                            // The full step list and the client-visible subset are both passed on,
                            // because the index and completion use cases take both.
                            val stepsVisible = steps.filter { it.showInSteps }


                            val indexStateSelected = orderUseCases.getStepsLastIndexSelected.execute(steps, stepsVisible, detail.states)
                            // Completion depends on the index computed just above, so these two
                            // calls must stay in this order.
                            val orderCompletedType = orderUseCases.checkIfOrderCompleted.execute(steps, stepsVisible, indexStateSelected)


                            // Writing steps here emits on the steps snapshot flow. The combined
                            // condition stays true unless filtering leaves no steps, so
                            // distinctUntilChanged stops a fetch loop.
                            state = state.copy(
                                steps = steps,
                                stepsVisibleForClient = stepsVisible,
                                orderDetail = detail,
                                isSettedFilteredSteps = true,
                                lastIndexSelected = indexStateSelected,
                                isOrderCompleted = orderCompletedType
                            )


                            Timber.tag("NewOrderVM").v(" data stepsVisibleForClient: ${stepsVisible.size}")
                            Timber.tag("NewOrderVM").v(" data steps: ${steps.size}")
                            Timber.tag("NewOrderVM").v(" data indexStateSelected: $indexStateSelected")
                            Timber.tag("NewOrderVM").v(" data orderDetail.states: ${detail.states.size}")
                        }
                    }
                    is DataState.Response -> {
                        // Only ErrorMessage responses reach the screen; other UI components in a
                        // Response are dropped.
                        when (dataState.uiComponent) {
                            is UIComponent.ErrorMessage -> {
                                Timber.tag("NewOrderVM").v(" ErrorMessage: ${(dataState.uiComponent as UIComponent.ErrorMessage).description}")
                                when ((dataState.uiComponent as UIComponent.ErrorMessage).type) {
                                    is ErrorMessageType.TokenError -> {
                                        // The error message is sent only after the logout flow
                                        // emits, inside localLogout.
                                        localLogout(dataState.uiComponent!!)
                                    }
                                    else -> {
                                        _uiEvent.send(FinishTrackingUiEvent.SendMessage(dataState.uiComponent!!))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    // Filtering uses whatever state.steps holds at call time, which after a successful fetch is
    // the already filtered list.
    private fun getFilterSteps(
        storeType: StoreType,
        shippingMethodType: ShippingMethodType
    ): List<StateTrackingModel> {
        return orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(
            steps = state.steps,
            storeType = storeType,
            shippingMethodType = shippingMethodType
        )
    }

    private fun onSetNumberOrder(index: Int) {
        state = state.copy(selectStepIndex = index)
    }

    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            // One SendMessage is sent for each value the logout flow emits, so a flow that emits
            // nothing sends no message.
            orderUseCases.localLogout.execute().onEach {
                _uiEvent.send(FinishTrackingUiEvent.SendMessage(uiComponent))
            }.launchIn(viewModelScope)
        }
    }
}
