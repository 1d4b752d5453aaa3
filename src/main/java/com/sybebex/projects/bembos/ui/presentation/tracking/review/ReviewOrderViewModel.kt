/*
 * Holds the Compose state for an order tracking review screen and fills it from the order use
 * cases. On creation it reads a stored number from preferences and loads the list of tracking
 * steps. A gate in `init` watches both the order number and the step list, and fetches the order's
 * tracking detail once both are non-empty. The detail is used to narrow the steps, pick the last
 * reached step and decide whether the order is complete. Error messages reach the screen as
 * one-shot events through a channel. Token errors run a local logout first.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review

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
class ReviewOrderViewModel @Inject constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderUseCases: OrderUseCases,
) : ViewModel() {

    /**
     * Snapshot state, so the `snapshotFlow` readers in `init` see every write made through `copy`.
     */
    var state by mutableStateOf(ReviewOrderState())
        private set
    /**
     * A default `Channel` is a rendezvous channel, so `send` suspends until the screen collects.
     * `receiveAsFlow` hands each event to one collector only.
     */
    private val _uiEvent = Channel<ReviewOrderUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        // The value is read from preferences once, when the view model is created.
        state = state.copy(
            numberPostVenta = preferences.getNumberPostVenta()
        )

        // The gate emits only when the pair goes from "either empty" to "both non-empty". For
        // example, the order id "123" is set, then five steps arrive: one fetch runs. If the id
        // then changes to another non-empty value while steps remain, the gate value stays true,
        // so nothing is fetched again.
        combine(
            snapshotFlow { state.orderNumber },
            snapshotFlow { state.steps },
        ) { orderNumber, steps ->
            orderNumber.isNotEmpty() && steps.isNotEmpty()
        }.distinctUntilChanged()
            .filter { it }
            .onEach {
                Timber.v("FinishVM- it: $it collecting")
                onGetLocalTrackingOrder()
            }
            .launchIn(viewModelScope)

        // The step list is requested after the gate collector exists, so its arrival is observed.
        onGetStateTrackingList()
    }

    fun onEvent(event: ReviewOrderEvent) {
        when (event) {
            is ReviewOrderEvent.OnSetOrderId          -> onSetOrderId(event)
            ReviewOrderEvent.OnLaunchSearchProductBroadcast -> onLaunchSearchProductBroadcast()
            is ReviewOrderEvent.OnExpandDetail        -> onExpandDetail(event.expanded)
        }
    }

    /**
     * This can open the gate in `init` and start the detail fetch.
     */
    private fun onSetOrderId(event: ReviewOrderEvent.OnSetOrderId) {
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
        // The inner `launchIn` starts its own job in `viewModelScope`, so this outer `launch`
        // returns almost at once.
        viewModelScope.launch {
            orderUseCases.getStateTrackingList.execute()
                .onEach { dataState ->
                    Timber.tag("NewOrder").v("execute insize: $dataState")
                    when (dataState) {
                        is DataState.Loading -> {
                            state = state.copy(
                                progressBarState = dataState.progressBarState
                            )
                        }
                        is DataState.Data -> {
                            Timber.tag("NewOrderVM").v("states: ${dataState.data?.size}")
                            // Null data becomes an empty list, which keeps the gate closed.
                            state = state.copy(
                                progressBarState = ProgressBarState.Idle,
                                steps = dataState.data ?: emptyList()
                            )
                        }
                        is DataState.Response -> {
                            //No handle here
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    private fun onGetLocalTrackingOrder() {
        viewModelScope.launch {
            // `state.orderNumber` is read when the call is made, not when the flow emits.
            orderUseCases.getLocalTrackingOrder.execute(
                "web",
                "",
                false,
                state.orderNumber,
                TrackingRequestType.Web,
                "",
            )
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.Loading -> {
                            Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                            state = state.copy(
                                progressBarState = dataState.progressBarState
                            )
                        }
                        is DataState.Response -> {
                            when (val uiComponent = dataState.uiComponent) {
                                is UIComponent.ErrorMessage -> {
                                    Timber.tag("NewOrderVM").v(" ErrorMessage: ${uiComponent.description}")
                                    // For token errors, the message is sent only after the logout
                                    // flow emits. Every other error type is sent straight away.
                                    when(uiComponent.type) {
                                        is ErrorMessageType.TokenError -> localLogout(uiComponent)
                                        else -> _uiEvent.send(ReviewOrderUiEvent.SendMessage(uiComponent))
                                    }
                                }
                                else -> Unit
                            }
                        }
                        is DataState.Data -> {
                            Timber.tag("NewOrderVM").v(" data detail")
                            dataState.data?.run {
                                // Filtering starts from the current `state.steps`. These are
                                // replaced with the filtered result below, so a later response
                                // filters an already filtered list.
                                val steps = getFilterSteps(
                                    storeType = storeType,
                                    shippingMethodType = shippingMethodType
                                )
                                val filterSteps = steps.filter { it.showInSteps }
                                // The index is derived from both the full and the client-visible
                                // step lists, together with the order's `states`.
                                val indexStateSelected = orderUseCases.getStepsLastIndexSelected.execute(
                                    steps,
                                    filterSteps,
                                    states
                                )
                                // Completion depends on the index just computed, so this call must
                                // come after it.
                                val isCompleted = orderUseCases.checkIfOrderCompleted.execute(
                                    steps, filterSteps, indexStateSelected
                                )
                                Timber.tag("NewOrderVM").v(" Review data detail isCompleted: $isCompleted - indexStateSelected: $indexStateSelected")

                                // Writing `steps` here keeps the gate true as long as the filtered
                                // list is non-empty, so no second fetch starts.
                                state = state.copy(
                                    steps = steps,
                                    stepsVisibleForClient = filterSteps,
                                    orderDetail = this,
                                    isSettedFilteredSteps = true,
                                    lastIndexSelected = indexStateSelected,
                                    isOrderCompleted = isCompleted
                                )
                            }
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Reads `state.steps` at call time, which is why it runs before `state` is replaced with the
     * result.
     */
    private fun getFilterSteps(
        storeType : StoreType,
        shippingMethodType : ShippingMethodType
    ) = orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(
        state.steps,
        storeType,
        shippingMethodType
    )

    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            // The message is sent once for each value the logout flow emits. If the flow emits
            // nothing, the screen gets no message.
            orderUseCases.localLogout.execute().onEach {
                _uiEvent.send(ReviewOrderUiEvent.SendMessage(uiComponent))
            }.launchIn(viewModelScope)
        }
    }
}
