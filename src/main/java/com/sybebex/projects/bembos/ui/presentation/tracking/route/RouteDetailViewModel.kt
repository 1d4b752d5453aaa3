/*
 * Drives an order-tracking screen. It loads the list of tracking states once, then reads a locally
 * stored order when an order id arrives, and polls the remote order every five seconds. Both fetch
 * paths filter the steps by the order's store type and shipping method, work out the selected step
 * and error message, write everything into one Compose state object, and then check whether the
 * order has finished, which stops polling. Polling runs through a private channel: the timer
 * coroutine sends ticks, and a collector started in init turns each tick into an
 * OnGetTrackingOrder event. Messages and success or logout signals reach the screen through the
 * uiEvent flow.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.nowjordanhappy.core.domain.ProgressBarState
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.domain.model.DataState
import com.sybebex.projects.bembos.domain.model.ErrorMessageType
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.domain.model.StoreType
import com.sybebex.projects.bembos.domain.model.TrackingRequestType
import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * All screen actions enter through onEvent. Results reach the UI either through state, which only
 * this class can write, or through the one-off uiEvent flow.
 */
@HiltViewModel
class RouteDetailViewModel @Inject constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    internal val orderUseCases: OrderUseCases
) : ViewModel() {

    /**
     * Every change replaces the whole object via copy, so Compose observers always see a new
     * instance.
     */
    var state by mutableStateOf(RouteDetailState())
        private set

    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until the screen
     * collects. receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvent = Channel<RouteDetailUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * This is non-null only while a polling loop exists. onStartTimer checks it to avoid launching
     * a second loop, and onStopTimer clears it.
     */
    private var timerJob: Job? = null
    /**
     * The timer loop sends a tick here, and the collector in init turns each tick into a remote
     * fetch. Because the channel is a rendezvous channel, each send waits until that collector
     * takes the tick.
     */
    private val timerChannel = Channel<Unit>()

    init {
        // The after-sale number is read from preferences before any fetch starts.
        state = state.copy(numberPostVenta = preferences.getNumberPostVenta())
        // This collector has to exist before the timer first sends, or that send would suspend
        // with no receiver.
        timerChannel
            .receiveAsFlow()
            .onEach { onEvent(RouteDetailEvent.OnGetTrackingOrder) }
            .launchIn(viewModelScope)
        // The full state list must reach state.steps early, because getFilterSteps filters
        // whatever state.steps holds when it is called.
        onGetStateTrackingList()
    }
    fun onEvent(event: RouteDetailEvent) {
        when (event) {
            is RouteDetailEvent.OnSetStepIndex -> {
                onSetStepIndex(event)
            }
            is RouteDetailEvent.OnLaunchSearchProductBroadcast -> {
                onLaunchSearchProductBroadcast()
            }
            is RouteDetailEvent.OnSetOrderId -> {
                onSetOrderId(event)
            }
            is RouteDetailEvent.OnGetTrackingOrder -> {
                onGetTrackingOrder()
            }
            is RouteDetailEvent.OnStartTimer -> {
                // Polling is not restarted when there is no order number yet or the order is
                // already complete. A duplicate start is still ignored inside onStartTimer.
                if(state.orderNumber.isNotBlank() && state.isOrderCompleted !is OrderCompletedType.Completed){
                    onStartTimer()
                }
            }
            is RouteDetailEvent.OnStopTimer -> {
                onStopTimer()
            }
        }
    }

    private fun onSetOrderId(event: RouteDetailEvent.OnSetOrderId) {
        state = state.copy(orderNumber = event.orderId)
        // The timer sends its first tick before its first delay, so a remote fetch starts right
        // away, alongside the local read below.
        onStartTimer()
        onGetLocalTrackingOrder()
    }

    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }

    private fun onSetStepIndex(event: RouteDetailEvent.OnSetStepIndex) {
        state = state.copy(
            selectStepIndex = event.index,
        )
    }

    /**
     * Data clears the progress bar and stores the list, with a null list stored as empty. Loading
     * only updates the progress bar. Every other result is ignored.
     */
    private fun onGetStateTrackingList() {
        Timber.tag("NewOrder").v("onGetStateTrackingList")
        viewModelScope.launch {
            orderUseCases.getStateTrackingList.execute().onEach { result ->
                Timber.tag("NewOrder").v("execute insize: $result")
                when (result) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v("states: ${result.data?.size}")
                        state = state.copy(
                            progressBarState = ProgressBarState.Idle,
                            steps = result.data ?: listOf()
                        )
                    }
                    is DataState.Loading -> {
                        state = state.copy(progressBarState = result.progressBarState)
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Reads the order by the current orderNumber and applies the same step, index and error
     * processing as the remote path. Unlike the remote path, it always filters, whatever
     * isSettedFilteredSteps says.
     */
    private fun onGetLocalTrackingOrder() {
        viewModelScope.launch {
            orderUseCases.getLocalTrackingOrder.execute(
                "web",
                "",
                false,
                state.orderNumber,
                TrackingRequestType.Web,
                ""
            ).onEach { result ->
                when (result) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v(" data detail")
                        result.data?.let { orderDetail ->
                            //Filter the steps by storeType and shippingType
                            val stepsFiltered = getFilterSteps(
                                storeType = orderDetail.storeType,
                                shippingMethodType = orderDetail.shippingMethodType,
                            )

                            // steps keeps every filtered step, and stepsVisibleForClient keeps
                            // only those with showInSteps. For example, if 7 steps are filtered
                            // and 5 are flagged, the visible list holds those 5.
                            val indexStepsFiltered = stepsFiltered.filter { it.showInSteps }
                            // The use case maps the order's reported states onto both lists. Its
                            // indexStepSelectedShown becomes the step selected on screen.
                            val lastIndexSelected =
                                orderUseCases.getStepsLastIndexSelected.execute(
                                    steps = stepsFiltered,
                                    stepsVisibleForClient = indexStepsFiltered,
                                    states = orderDetail.states
                                )
                            val errorStateMessage =
                                orderUseCases.getErrorMessageStep.execute(orderDetail.states)

                            state = state.copy(
                                steps = stepsFiltered,
                                stepsVisibleForClient = indexStepsFiltered,
                                selectStepIndex = lastIndexSelected.indexStepSelectedShown,
                                orderDetail = orderDetail,
                                isSettedFilteredSteps = true,
                                lastIndexSelected = lastIndexSelected,
                                errorMessage = errorStateMessage
                            )
                        }
                        // This sits outside the let, so completion is re-checked against the
                        // stored steps even when data is null.
                        checkIfOrderCompleted()
                    }
                    is DataState.Loading -> {
                        Timber.tag("NewOrderVM")
                            .v(" progressBarState: ${result.progressBarState}")
                        state = state.copy(progressBarState = result.progressBarState)
                    }
                    is DataState.Response -> {
                        // Only ErrorMessage components are acted on. Any other Response component
                        // is dropped silently.
                        if (result.uiComponent is UIComponent.ErrorMessage) {
                            Timber.tag("NewOrderVM")
                                .v(" ErrorMessage: ${(result.uiComponent as UIComponent.ErrorMessage).description}")
                            // A token error clears the session locally first, and localLogout then
                            // sends the same message.
                            if((result.uiComponent as UIComponent.ErrorMessage).type is ErrorMessageType.TokenError){
                                localLogout(result.uiComponent)
                            }else{//On all other error types we send the message to the user in the next lines
                                _uiEvent.send(RouteDetailUiEvent.SendMessage(result.uiComponent))
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Asks the use case whether the last selected index marks the end of the order, and stores the
     * answer so the OnStartTimer guard can read it.
     */
    internal fun checkIfOrderCompleted() {
        val orderCompleted =
            orderUseCases.checkIfOrderCompleted.execute(
                steps = state.steps,
                stepsVisibleForClient = state.stepsVisibleForClient,
                indexStateSelected = state.lastIndexSelected
            )
        state = state.copy(
            isOrderCompleted = orderCompleted
        )
        // A completed order has two outcomes. On success, a Success event is sent. Otherwise, the
        // visible steps are replaced by the use case's list for a cancelled order. In both cases
        // polling stops.
        if (orderCompleted is OrderCompletedType.Completed) {
            if (orderCompleted.success) {
                // checkIfOrderCompleted is not suspending, so the channel send needs its own
                // coroutine.
                viewModelScope.launch {
                    _uiEvent.send(RouteDetailUiEvent.Success(true))
                }
            } else {
                val visibleSteps =
                    orderUseCases.getNewVisibleStepsForCancelled.execute(
                        steps = state.steps,
                        stepsVisibleForClient = state.stepsVisibleForClient,
                        indexStateSelected = state.lastIndexSelected
                    )
                state = state.copy(
                    stepsVisibleForClient = visibleSteps,
                    lastIndexSelected = state.lastIndexSelected.copy(
                        indexStepSelectedHidden = state.lastIndexSelected.indexStepSelectedHidden,
                        indexStepSelectedShownInVisibleSteps = visibleSteps.size - 1
                    )
                )
            }
            onStopTimer()
        }
    }

    /**
     * Filters state.steps as they are at call time, so the output depends on the state list
     * already being loaded.
     */
    internal fun getFilterSteps(
        storeType: StoreType,
        shippingMethodType: ShippingMethodType
    ) =
        orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(
            steps = state.steps,
            storeType = storeType,
            shippingMethodType = shippingMethodType,
        )

    /**
     * Runs on every timer tick. Each call collects its own flow, so a slow response can overlap
     * the next tick's request.
     */
    private fun onGetTrackingOrder() {
        viewModelScope.launch {
            orderUseCases.getTrackingOrder.execute(
                false,
                "web",
                "",
                false,
                state.orderNumber,
                TrackingRequestType.Web,
                ""
            ).onEach { result ->
                when (result) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v(" data detail")
                        result.data?.let { orderDetailModel ->
                            var orderStepsList: List<StateTrackingModel> = state.steps
                            // Filtering happens only once. After the first time, the flag stays
                            // true, and later ticks reuse the already filtered state.steps instead
                            // of filtering again.
                            var isSettedFilteredSteps = state.isSettedFilteredSteps

                            if (!isSettedFilteredSteps) {
                                //Filter the steps by storeType and shippingType
                                orderStepsList = getFilterSteps(
                                    storeType = orderDetailModel.storeType,
                                    shippingMethodType = orderDetailModel.shippingMethodType,
                                )
                                isSettedFilteredSteps = true
                            }

                            val errorStateMessage =
                                orderUseCases.getErrorMessageStep.execute(orderDetailModel.states)
                            // The visible list and the selected index are recomputed on every
                            // tick, so the selection follows the order's progress.
                            val indexStepsFiltered = orderStepsList.filter { it.showInSteps }
                            val lastIndexSelected =
                                orderUseCases.getStepsLastIndexSelected.execute(
                                    steps = orderStepsList,
                                    stepsVisibleForClient = indexStepsFiltered,
                                    states = orderDetailModel.states
                                )

                            state = state.copy(
                                steps = orderStepsList,
                                stepsVisibleForClient = indexStepsFiltered,
                                selectStepIndex = lastIndexSelected.indexStepSelectedShown,
                                orderDetail = result.data,
                                isSettedFilteredSteps = isSettedFilteredSteps,
                                lastIndexSelected = lastIndexSelected,
                                errorMessage = errorStateMessage
                            )
                            // Here the completion check runs only when data is non-null, unlike
                            // the local path.
                            checkIfOrderCompleted()
                        }
                    }
                    is DataState.Loading -> {
                        Timber.tag("NewOrderVM")
                            .v(" progressBarState: ${result.progressBarState}")
                        state = state.copy(progressBarState = result.progressBarState)
                    }
                    is DataState.Response -> {
                        if (result.uiComponent is UIComponent.ErrorMessage) {
                            Timber.tag("NewOrderVM")
                                .v(" ErrorMessage: ${(result.uiComponent as UIComponent.ErrorMessage).description}")
                            if((result.uiComponent as UIComponent.ErrorMessage).type is ErrorMessageType.TokenError){
                                localLogout(result.uiComponent)
                            }else{//On all other error types we send the message to the user in the next lines
                                _uiEvent.send(RouteDetailUiEvent.SendMessage(result.uiComponent))
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Starts the polling loop unless one is already running.
     */
    private fun onStartTimer() {
        Timber.tag("Timer").v("startTimer")
        // Without this guard, repeated OnStartTimer or OnSetOrderId events would stack up parallel
        // loops, each triggering its own fetches.
        if (timerJob != null) return
        timerJob = viewModelScope.launch {
            while (isActive) {
                Timber.tag("Timer").v("Timer calling")
                // The tick is sent before the wait, so a fetch starts immediately and then roughly
                // every 5000 ms. Because send waits for the collector, ticks are never closer
                // together than five seconds.
                timerChannel.send(Unit)
                delay(5000)
            }
        }
    }

    private fun onStopTimer() {
        Timber.tag("Timer").v("stopTimer")
        // Cancellation takes effect at the next suspension point (send or delay), which ends the
        // while loop.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Each emission of the logout flow sends the original error message to the screen, so the user
     * still sees why the session ended.
     */
    internal fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            orderUseCases.localLogout.execute().onEach {
                _uiEvent.send(RouteDetailUiEvent.SendMessage(uiComponent))
            }.launchIn(viewModelScope)
        }
    }

    /**
     * viewModelScope is cancelled on clear as well. Stopping here also logs the stop and resets
     * timerJob.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.tag("Timer").v("VM onCleared")
        onStopTimer()
    }

}
