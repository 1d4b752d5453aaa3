/*
 * Backs an order list screen with tracking details, keeping everything in one Compose-observed
 * state object that is replaced by copies, never changed in place. On creation it loads the
 * tracking state catalogue, and each emission of that load starts a reload of the order page using
 * whatever catalogue is in state at that moment. Expanding an order fetches its tracking detail
 * and rebuilds that order's steps, selected indexes, error text, completion and status through a
 * fixed chain of use cases; collapsing rebuilds the same fields with no detail. Errors reach the
 * UI as one-shot events through a channel, and token errors pass through a local logout first.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class NewOrderViewModel @Inject constructor(
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderUseCases: OrderUseCases,
) : ViewModel() {

    /**
     * Every update assigns a new copy, which is how Compose readers notice changes; only this
     * class can assign it.
     */
    var state by mutableStateOf(NewOrderState())
        private set

    /**
     * A rendezvous channel exposed with receiveAsFlow, so each event goes to just one collector,
     * and send suspends the sending coroutine until the event is received.
     */
    private val _uiEvent = Channel<NewOrderUiEvent>()
    val uiEvent: Flow<NewOrderUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Loading starts at construction, so the screen never has to request the first data itself.
     */
    init {
        Timber.tag("NewOrder").v("init")
        onGetStateTrackingList()
    }

    /**
     * OnSetExpandedItemByIndex carries data and is matched by type, while
     * OnLaunchSearchProductBroadcast is compared by equality; any other event is ignored.
     */
    fun onEvent(event: NewOrderEvent) {
        if (event is NewOrderEvent.OnSetExpandedItemByIndex) {
            Timber.tag("NewOrder").v("event: $event")
            onSetExpandedItemByIndex(event)
        } else if (event == NewOrderEvent.OnLaunchSearchProductBroadcast) {
            onLaunchSearchProductBroadcast()
        }
    }

    /**
     * de momento recibe el index del elemento en la lista
     */
    private fun onSetExpandedItemByIndex(event: NewOrderEvent.OnSetExpandedItemByIndex) {
        // Expanding needs a network round trip before the item changes, while collapsing is
        // applied at once using event.index.
        if (event.isExpanded) {
            // An update is asked while the item is expanded; if it is collapsed before the detail
            // arrives, it stays collapsed.
            val wasExpanded = state.orders.any { it.orderNumber == event.orderNumber && it.isExpanded }
            // The coroutine only starts the collection; launchIn runs it as its own job in
            // viewModelScope, so it outlives this launch block.
            viewModelScope.launch {
                // Each expand starts a new collection, and every Data emission is written to the
                // order with event.orderNumber wherever it sits in the list when it arrives.
                orderUseCases.getTrackingOrder.execute(
                    false,
                    "web",
                    "",
                    false,
                    event.orderNumber,
                    TrackingRequestType.Web,
                    "",
                ).onEach { dataState ->
                    when (dataState) {
                        is DataState.Data -> {
                            Timber.tag("NewOrderVM").v(" data detail")
                            // The order is looked up again by number because onGetOrders may have
                            // replaced the list since the request, moving or removing the order.
                            val index = state.orders.indexOfFirst { it.orderNumber == event.orderNumber }
                            // Trace: if the order was collapsed at request time, wasExpanded is
                            // false and the detail is written in any case, setting isExpanded
                            // true; if it was already expanded, the write happens only while it is
                            // still expanded. A missing order (index -1) is skipped.
                            if (index >= 0 && (state.orders[index].isExpanded || !wasExpanded)) toggleExpandedWithOrders(
                                index = index,
                                isExpanded = event.isExpanded,
                                detail = dataState.data,
                            )
                        }
                        is DataState.Loading -> {
                            Timber.tag("NewOrderVM")
                                .v(" progressBarState: ${dataState.progressBarState}")
                            // The progress flag is shared with the list loads, so whichever flow
                            // emits last decides what the screen shows.
                            state = state.copy(progressBarState = dataState.progressBarState)
                        }
                        is DataState.Response -> {
                            when (dataState.uiComponent) {
                                is UIComponent.ErrorMessage -> {
                                    Timber.tag("NewOrderVM")
                                        .v(" ErrorMessage: ${dataState.uiComponent.description}")
                                    // Token errors go through localLogout, which sends the same
                                    // message only after the logout flow emits.
                                    if ((dataState.uiComponent).type is ErrorMessageType.TokenError) {
                                        localLogout(dataState.uiComponent)
                                    } else {
                                        _uiEvent.send(NewOrderUiEvent.SendMessage(dataState.uiComponent))
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }.launchIn(viewModelScope)
            }
        } else {
            toggleExpandedWithOrders(
                index = event.index,
                isExpanded = event.isExpanded,
                detail = null,
            )
        }
    }

    /**
     * Rebuilds one order's tracking fields from the catalogue in state and, when given, its
     * detail, then publishes a new orders list.
     */
    private fun toggleExpandedWithOrders(
        index: Int,
        isExpanded: Boolean,
        detail: OrderDetail?,
    ) {
        // An index at or beyond the list size leaves the state unchanged.
        if (state.orders.size > index) {
            val orderModels: MutableList<OrderModel> = state.orders.toMutableList()
            Timber.tag("NewOrderVM").v("event index before: ${orderModels[index].isExpanded}")

            // These defaults are what a collapse (detail null) writes: all catalogue steps, the
            // showInSteps subset, empty indexes, Incompleted, and the order's current status.
            var steps: List<StateTrackingModel> = state.trackingStates // all steps
            Timber.tag("NewOrderVM").v("steps: ${steps.size}")

            var stepsVisibleForClient: List<StateTrackingModel> = steps.filter { it.showInSteps }
            var errorMessageStep: String? = null
            var indexStateSelected = IndexStateSelected()
            var isCompleted: OrderCompletedType = OrderCompletedType.Incompleted
            var trackingStatus: String = orderModels[index].trackingStatus

            // The steps depend on each other in order: visible steps come from the filtered steps,
            // indexes come from both, completion comes from the indexes, and a completed order
            // then gets new visible steps.
            if (detail != null) {
                // ---------------------------------------------------- Solo se filtra de acuerdo al: STORETYPE y SHIPPINGMETHODTYPE
                steps = orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(
                    steps = state.trackingStates,
                    storeType = detail.storeType,
                    shippingMethodType = detail.shippingMethodType,
                )
                // Visible steps must be taken from the filtered list, not from the full catalogue
                // as in the default above.
                stepsVisibleForClient = steps.filter { it.showInSteps }
                Timber.tag("NewOrderVM")
                    .v("steps for index: ${steps.size} - stepsVisibleForClient: ${stepsVisibleForClient.size}")

                // -------------------------------------------------------------- definir indexes
                indexStateSelected = orderUseCases.getStepsLastIndexSelected.execute(
                    steps = steps,
                    stepsVisibleForClient = stepsVisibleForClient,
                    states = detail.states,
                )

                // ---------------------------------------------------- get error message if exist
                errorMessageStep = orderUseCases.getErrorMessageStep.execute(
                    states = detail.states,
                )

                // ---------------------------------------------------------- is completed oder?
                isCompleted = orderUseCases.checkIfOrderCompleted.execute(
                    steps = steps,
                    stepsVisibleForClient = stepsVisibleForClient,
                    indexStateSelected = indexStateSelected,
                )
                // Completion feeds the visible-step adjustment below.
                Timber.tag("NewOrderVM").v("_isCompleted: $isCompleted")

                // For a completed order the selection moves to the last recomputed visible step;
                // with 4 visible steps indexStepSelectedShownInVisibleSteps becomes 3, and with
                // none it becomes -1.
                if (isCompleted is OrderCompletedType.Completed) {
                    // pedido completado: se recalculan los pasos visibles
                    stepsVisibleForClient = orderUseCases.getNewVisibleStepsForCancelled.execute(
                        steps = steps,
                        stepsVisibleForClient = stepsVisibleForClient,
                        indexStateSelected = indexStateSelected,
                    )
                    // Only the visible-step index changes; the hidden-step index keeps its
                    // computed value.
                    indexStateSelected = indexStateSelected.copy(
                        indexStepSelectedHidden = indexStateSelected.indexStepSelectedHidden,
                        indexStepSelectedShownInVisibleSteps = stepsVisibleForClient.size - 1, // se cambia el last a completado
                    )
                } else if (isCompleted is OrderCompletedType.Incompleted) {
                    // nada que ajustar para pedidos incompletos
                }

                // --------------------------------------------------------- definir tracking status
                trackingStatus = detail.states.lastOrNull()?.name ?: orderModels[index].trackingStatus
            }

            // Every tracking field is overwritten, so a collapse also clears detail and
            // errorMessage and resets steps to the unfiltered catalogue.
            orderModels[index] = orderModels[index].copy(
                steps = steps,
                stepsVisibleForClient = stepsVisibleForClient,
                lastIndexSelected = indexStateSelected,
                isExpanded = isExpanded,
                detail = detail,
                errorMessage = errorMessageStep,
                isCompletedType = isCompleted,
                trackingStatus = trackingStatus,
            )
            Timber.tag("NewOrder").v("event index after: ${orderModels[index].isExpanded}")

            // A new list instance is assigned so observers of state see the change.
            state = state.copy(orders = orderModels)
        }
    }

    /**
     * The tracking catalogue has to be in state before orders are loaded, because onGetOrders
     * passes it to the list use case.
     */
    private fun onGetStateTrackingList() {
        Timber.tag("NewOrder").v("onGetStateTrackingList")
        viewModelScope.launch {
            // Each emission runs the when block and then onGetOrders.
            orderUseCases.getStateTrackingList.execute().onEach { dataState ->
                Timber.tag("NewOrder").v("execute insize: $dataState")
                when (dataState) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v("states: ${dataState.data?.size}")
                        // A null payload is stored as an empty catalogue.
                        state = state.copy(
                            trackingStates = dataState.data ?: emptyList(),
                        )
                    }
                    is DataState.Loading -> {
                        state = state.copy(progressBarState = dataState.progressBarState)
                    }
                    else -> {}
                }
                // This runs for every emission, including Loading, so each one starts another
                // orders collection; one that starts before Data arrives uses the catalogue held
                // at that moment, which may be empty.
                onGetOrders()
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Reads page and pageSize from state; nothing shown here changes them.
     */
    private fun onGetOrders(
        isForNextPage: Boolean = false,
    ) {
        Timber.tag("NewOrderVM").v("onGetOrders")
        viewModelScope.launch {
            // The current catalogue is handed over with the page request.
            orderUseCases.getListOrder.execute(
                page = state.page,
                pageSize = state.pageSize,
                steps = state.trackingStates,
            ).onEach { dataState ->
                when (dataState) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v(" data: ${dataState.data?.size}")
                        // The result replaces the whole list, which also drops any expanded
                        // details built by toggleExpandedWithOrders; a null payload empties the
                        // list.
                        state = state.copy(
                            orders = dataState.data ?: emptyList(),
                        )
                    }
                    is DataState.Loading -> {
                        Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                        state = state.copy(progressBarState = dataState.progressBarState)
                    }
                    is DataState.Response -> {
                        when (dataState.uiComponent) {
                            is UIComponent.ErrorMessage -> {
                                Timber.tag("NewOrderVM")
                                    .v(" ErrorMessage: ${dataState.uiComponent.description}")
                                // Error handling here matches the detail request: token errors log
                                // out locally first, and other errors go straight to the UI.
                                if ((dataState.uiComponent).type is ErrorMessageType.TokenError) {
                                    localLogout(dataState.uiComponent)
                                } else {
                                    _uiEvent.send(NewOrderUiEvent.SendMessage(dataState.uiComponent))
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * No state changes; the broadcast manager handles the request.
     */
    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }

    /**
     * The message is sent once per emission of the logout flow, so the UI sees it only after
     * logout has emitted.
     */
    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            orderUseCases.localLogout.execute().onEach {
                // send suspends until the UI collects, so this emission waits until the message is
                // received.
                _uiEvent.send(NewOrderUiEvent.SendMessage(uiComponent))
            }.launchIn(viewModelScope)
        }
    }
}
