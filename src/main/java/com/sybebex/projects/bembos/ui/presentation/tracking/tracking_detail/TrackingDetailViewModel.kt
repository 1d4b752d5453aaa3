/*
 * Drives an order-tracking detail screen: it loads the catalogue of tracking steps when
 * constructed, then, once an order id arrives, loads the stored order and polls the remote order
 * every 5 seconds. Each order result is checked against the step list held in state: the steps are
 * filtered by store type and shipping method, the steps visible to the client and the selected
 * index are computed, and then completion is checked, which may stop the polling. All screen data
 * lives in one Compose state value that is replaced through copy, and one-off events go to the UI
 * through a channel. Filtering reads state.steps, so the step catalogue should be loaded before an
 * order result comes in.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The injected preferences seed the initial flags, the broadcast manager serves a single event,
 * and every data operation goes through orderUseCases.
 */
@HiltViewModel
class TrackingDetailViewModel @Inject constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderUseCases: OrderUseCases
) : ViewModel() {
    /**
     * Every update reads the current value, copies it and writes it back. Steps that run one after
     * another, such as the two setState calls after a local load, therefore see each other's
     * results.
     */
    private val _state: MutableState<TrackingDetailState> = mutableStateOf(TrackingDetailState())

    val state: TrackingDetailState
        get() = _state.value

    /**
     * A default Channel suspends send until the UI collects. Through receiveAsFlow each event
     * reaches only one collector and is not replayed.
     */
    private val _uiEvent = Channel<TrackingDetailUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * A non-null value means a polling loop is running. onStartTimer relies on this to avoid a
     * second loop, and onStopTimer resets it.
     */
    private var timerJob: Job? = null

    /**
     * The realtime flag and the after-sales number come from preferences once here and are not
     * re-read later.
     */
    init {
        setState(
            state = state.copy(
                enableRealtimeTracking = preferences.isEnableRealtimeTracking(),
                numberPostVenta = preferences.numberPostVenta
            )
        )

        // The step catalogue is requested at construction so that state.steps can be filled before
        // any order result needs it for filtering.
        onGetStateTrackingList()

        Timber.tag("TrackingDetailViewModel").v("preferences: ${preferences.isLogged}")
    }

    private fun setState(state: TrackingDetailState) {
        _state.value = state
    }

    /**
     * Routes UI events. OnGetTrackingOrder is also sent internally by the timer loop.
     */
    fun onEvent(event: TrackingDetailEvent) {
        when (event) {
            is TrackingDetailEvent.OnSetStepIndex -> {
                onSetStepIndex(event)
            }

            is TrackingDetailEvent.OnSetOrderId -> {
                onSetOrderId(event)
            }
            TrackingDetailEvent.OnLaunchSearchProductBroadcast -> {
                onLaunchSearchProductBroadcast()
            }

            TrackingDetailEvent.OnGetTrackingOrder -> {
                onGetTrackingOrder()
            }

            TrackingDetailEvent.OnStartTimer -> {
                // Polling starts unless the order number is blank and the order is already marked
                // Completed at the same time. For example, a blank number with an Incompleted
                // state still starts it.
                if (state.orderNumber.isNotBlank() || state.isOrderCompleted !is OrderCompletedType.Completed) {
                    onStartTimer()
                }
            }
            TrackingDetailEvent.OnStopTimer -> {
               onStopTimer()
            }
        }
    }

    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }

    /**
     * Storing the id first matters because the timer loop and the local load both read
     * state.orderNumber when they build their requests.
     */
    private fun onSetOrderId(event: TrackingDetailEvent.OnSetOrderId) {
        setState(
            state = state.copy(
                orderNumber = event.orderId
            )
        )
        // The timer loop sends its first remote request with no initial delay, so the remote and
        // local loads run side by side.
        onStartTimer()
        onGetLocalTrackingOrder()
    }

    private fun onSetStepIndex(event: TrackingDetailEvent.OnSetStepIndex) {
        setState(state = state.copy(selectStepIndex = event.index))
    }

    /**
     * The outer launch only calls launchIn, so the flow is collected in its own coroutine in
     * viewModelScope. A Response result is ignored and changes no state.
     */
    private fun onGetStateTrackingList() {
        Timber.tag("NewOrder").v("onGetStateTrackingList")
        viewModelScope.launch {
            orderUseCases.getStateTrackingList.execute().onEach { dataState ->
                Timber.tag("NewOrder").v("execute insize: $dataState")
                when (dataState) {
                    is DataState.Data -> {
                        Timber.tag("NewOrderVM").v("states: ${dataState.data?.size}")
                        // Null data is treated as an empty catalogue and still sets the progress
                        // bar back to Idle.
                        val statesResponse = dataState.data ?: listOf()

                        setState(
                            state.copy(
                                progressBarState = ProgressBarState.Idle,
                                steps = statesResponse
                            )
                        )
                    }

                    is DataState.Response -> {

                    }

                    is DataState.Loading -> {
                        setState(state.copy(progressBarState = dataState.progressBarState))
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    private fun onGetLocalTrackingOrder() {
        viewModelScope.launch {

            // state.orderNumber is read once, when the call is made, so a later OnSetOrderId does
            // not affect this request.
            orderUseCases.getLocalTrackingOrder.execute(
                "web",
                "",
                false,
                state.orderNumber,
                TrackingRequestType.Web,
                ""
            )
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.Data -> {
                            Timber.tag("NewOrderVM").v(" data detail")
                            val savedOrderDetail = dataState.data

                            // This stays null when the stored order is null, so the setState after
                            // the let also clears any earlier error message.
                            var errorMessage: String? = null
                            savedOrderDetail?.let {

                                // The filter input is whatever state.steps holds at this moment,
                                // which is the catalogue or a list filtered earlier.
                                val filteredStepsByStoreType = getFilterSteps(
                                    it.storeType, it.shippingMethodType
                                )

                                Timber.tag("NewOrderVM").v("local data detail size: ${it.states.size}")


                                errorMessage = orderUseCases.getErrorMessageStep.execute(it.states)

                                val visibleSteps =
                                    filteredStepsByStoreType.filter { it.showInSteps }

                                // Reduces the order's states to the selected positions in both the
                                // full list and the visible list. indexStepSelectedShown becomes
                                // the highlighted step.
                                val lastIndexSelected = orderUseCases.getStepsLastIndexSelected.execute(
                                    steps = filteredStepsByStoreType,
                                    visibleSteps,
                                    states = it.states
                                )

                                Timber.tag("NewOrderVM").v("lastIndexSelected: $lastIndexSelected")

                                // Setting isSettedFilteredSteps to true makes later remote polls
                                // reuse these filtered steps instead of filtering again.
                                setState(
                                    state.copy(
                                        steps = filteredStepsByStoreType,
                                        stepsVisibleForClient = visibleSteps,
                                        selectStepIndex = lastIndexSelected.indexStepSelectedShown,
                                        orderDetail = savedOrderDetail,
                                        isSettedFilteredSteps = true,
                                        lastIndexSelected = lastIndexSelected,
                                    )
                                )
                            }

                            setState(state.copy(errorMessage = errorMessage))
                            // This runs after both setState calls, so the completion check sees
                            // the new steps, visible steps and index. It also runs when the stored
                            // order was null.
                            checkIfOrderCompleted()
                        }
                        is DataState.Response -> {
                            when (val uiComponent = dataState.uiComponent) {
                                is UIComponent.ErrorMessage -> {
                                    Timber.tag("NewOrderVM")
                                        .v(" ErrorMessage: ${uiComponent.description}")

                                    // A token error logs the user out first, and the message is
                                    // forwarded only from inside the logout flow. Any other error
                                    // is sent to the UI directly.
                                    if (uiComponent.type is ErrorMessageType.TokenError) {
                                        localLogout(uiComponent)
                                    } else {
                                        _uiEvent.send(
                                            TrackingDetailUiEvent.SendMessage(
                                                uiComponent
                                            )
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                        is DataState.Loading -> {
                            Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                            setState(state.copy(progressBarState = dataState.progressBarState))
                        }

                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The order's store type and shipping method select a subset of the current state.steps. Both
     * load paths use it.
     */
    private fun getFilterSteps(storeType: StoreType, shippingMethodType: ShippingMethodType):List<StateTrackingModel>{
        return orderUseCases.filterStepsByStoreTypeAndShippingMethod.execute(
            steps = state.steps,
            storeType = storeType,
            shippingMethodType = shippingMethodType
        )
    }

    /**
     * Every timer tick calls this and starts a new, independent collection of the remote flow.
     * Earlier collections are not cancelled here.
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
            )
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.Data -> {
                            Timber.tag("NewOrderVM").v(" data detail")
                            // Filtering applies only if no load has filtered the steps yet.
                            // Otherwise the polled order is shown against the already filtered
                            // state.steps.
                            var isSettedFilteredSteps = state.isSettedFilteredSteps
                            // Null data leaves the state unchanged and skips the completion check,
                            // unlike the local load, which still clears the error message.
                            dataState.data?.let {
                                val steps = if (!state.isSettedFilteredSteps){
                                    isSettedFilteredSteps = true
                                    getFilterSteps(it.storeType, it.shippingMethodType)
                                } else state.steps

                                // Unlike the local path, this error message is written in the same
                                // copy as the steps, so one setState covers everything.
                                val errorMessage = orderUseCases.getErrorMessageStep.execute(it.states)
                                val visibleSteps = steps.filter { it.showInSteps }
                                val lastIndexSelected = orderUseCases.getStepsLastIndexSelected.execute(
                                    steps = steps,
                                    visibleSteps,
                                    states = it.states
                                )

                                setState(
                                    state.copy(
                                        steps = steps,
                                        stepsVisibleForClient = visibleSteps,
                                        selectStepIndex = lastIndexSelected.indexStepSelectedShown,
                                        orderDetail = it,
                                        isSettedFilteredSteps = isSettedFilteredSteps,
                                        lastIndexSelected = lastIndexSelected,
                                        errorMessage = errorMessage
                                    )
                                )
                                checkIfOrderCompleted()
                            }
                        }
                        is DataState.Response -> {
                            when (val uiComponent = dataState.uiComponent) {
                                is UIComponent.ErrorMessage -> {
                                    Timber.tag("NewOrderVM")
                                        .v(" ErrorMessage: ${uiComponent.description}")

                                    if (uiComponent.type is ErrorMessageType.TokenError) {
                                        localLogout(uiComponent)
                                    } else {
                                        _uiEvent.send(
                                            TrackingDetailUiEvent.SendMessage(
                                                uiComponent
                                            )
                                        )
                                    }
                                }
                                else -> {}
                            }
                        }
                        is DataState.Loading -> {
                            Timber.tag("NewOrderVM").v(" progressBarState: ${dataState.progressBarState}")
                            setState(state.copy(progressBarState = dataState.progressBarState))
                        }

                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The original error component is sent once for each value the logout flow emits. If the flow
     * emits nothing, no message reaches the UI.
     */
    private fun localLogout(uiComponent: UIComponent) {
        viewModelScope.launch {
            orderUseCases.localLogout.execute()
                .onEach {
                    _uiEvent.send(
                        TrackingDetailUiEvent.SendMessage(
                            uiComponent
                        )
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Repeated calls while a loop runs do nothing, so OnSetOrderId and OnStartTimer can both call
     * this without stacking loops.
     */
    private fun onStartTimer() {
        Timber.tag("Timer").v("startTimer")
        if (timerJob != null) {
            return
        }

        timerJob = viewModelScope.launch {
            // Cancelling the job ends the loop at delay, which throws a cancellation, or at the
            // isActive check. A tick has already sent its request before it waits.
            while (isActive) {
                Timber.tag("Timer").v("Timer calling")
                // Going through onEvent keeps the polling path the same as a UI-sent
                // OnGetTrackingOrder.
                onEvent(TrackingDetailEvent.OnGetTrackingOrder)
                delay(5000) // Execute every 5 seconds
            }
        }
    }

    /**
     * The result is computed from the full steps, the visible steps and lastIndexSelected, so it
     * must run after those fields are updated.
     */
    private fun checkIfOrderCompleted() {
        Timber.tag("TrackingDetailVM").v("checkIfOrderCompleted")
        Timber.tag("TrackingDetailVM").v("checkIfOrderCompleted state.steps: ${state.steps.size}")
        Timber.tag("TrackingDetailVM").v("checkIfOrderCompleted state.stepsVisibleForClient: ${state.stepsVisibleForClient.size}")
        Timber.tag("TrackingDetailVM").v("checkIfOrderCompleted state.lastIndexSelected: ${state.lastIndexSelected}")
        val isCompleted = orderUseCases.checkIfOrderCompleted.execute(
            steps = state.steps,
            stepsVisibleForClient = state.stepsVisibleForClient,
            indexStateSelected = state.lastIndexSelected
        )
        Timber.tag("TrackingDetailVM").v("checkIfOrderCompleted isCompleted: $isCompleted")


        // The completion type is stored before the timer decision, so the OnStartTimer guard sees
        // it on later events.
        setState(state.copy(isOrderCompleted = isCompleted))

        // Completed with success true stops polling and sends Success(true), unless the last
        // visible step is Assigned or ReadyToPickup. Completed with success false rebuilds the
        // visible steps and stops polling. Incompleted changes nothing more.
        if (isCompleted is OrderCompletedType.Completed) {
            var shouldStopTimer = true
            isCompleted.success.let {
                if (it) {
                    // If there are no visible steps, lastStep is null: shouldStopTimer stays true
                    // and no Success event is sent.
                    val lastStep = state.stepsVisibleForClient.lastOrNull()
                    lastStep?.let {
                        // The names are compared in lowercase. A last step named "ReadyToPickup"
                        // or "readytopickup" matches "readytopickup", so polling continues.
                        val validResults = arrayOf(
                            StatusTracking.Assigned.name.lowercase(),
                            StatusTracking.ReadyToPickup.name.lowercase()
                        )

                        if (!(lastStep.name.lowercase() in validResults)) {
                            // send suspends and this function is not a suspend function, so the
                            // event is sent from a new coroutine. It may arrive after the timer
                            // has already stopped.
                            viewModelScope.launch {
                                _uiEvent.send(
                                    TrackingDetailUiEvent.Success(true)
                                )
                            }
                        } else {
                            shouldStopTimer = false
                        }
                    }
                } else {
                    // For the false case, the use case returns a new visible list for display.
                    val visibleSteps = orderUseCases.getNewVisibleStepsForCancelled.execute(
                        steps = state.steps,
                        stepsVisibleForClient = state.stepsVisibleForClient,
                        indexStateSelected = state.lastIndexSelected
                    )

                    // indexStepSelectedShownInVisibleSteps points at the last entry of the new
                    // list. With 4 visible steps it becomes 3, and an empty list gives -1.
                    // indexStepSelectedHidden is kept as it was.
                    setState(
                        state.copy(
                            stepsVisibleForClient = visibleSteps,
                            lastIndexSelected = state.lastIndexSelected.copy(
                                indexStepSelectedHidden = state.lastIndexSelected.indexStepSelectedHidden,
                                indexStepSelectedShownInVisibleSteps = visibleSteps.size - 1
                            )
                        )
                    )
                }
            }
            // shouldStopTimer is false only on the Assigned or ReadyToPickup path, which keeps
            // polling for further changes.
            if (shouldStopTimer) {
                onStopTimer()
            }

        } else if (isCompleted is OrderCompletedType.Incompleted) {

        }
    }

    /**
     * Resetting to null after cancel lets a later onStartTimer start a fresh loop.
     */
    private fun onStopTimer() {
        Timber.tag("Timer").v("stopTimer")
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Stopping the timer here also logs the stop and resets timerJob when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.tag("Timer").v("VM onCleared")
        onStopTimer()
    }

}
