/*
 * Holds the tracking error screen's state, seeding it at construction with a number read from
 * PreferencesUtil. Screen actions arrive through onEvent, which maps its one event to a broadcast
 * through BroadcastReceiverManager.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class TrackingErrorViewModel
@Inject
constructor(
    private val preferences: PreferencesUtil,
    private val broadcastManager: BroadcastReceiverManager,
) : ViewModel() {

    // Writing this delegate notifies Compose readers; only setState assigns it.
    var state by mutableStateOf(TrackingErrorState())
        private set

    // receiveAsFlow gives each event to one collector, so several collectors would split events.
    private val _uiEvent = Channel<TrackingErrorUiEvent>()
    val uiEvent: Flow<TrackingErrorUiEvent> = _uiEvent.receiveAsFlow()

    init {
        setState {
            // The preference value fills the first constructor property; other properties keep
            // their current values.
            copy(
                preferences.getNumberPostVenta(),
            )
        }
    }

    // Runs body with the current state as receiver and stores whatever state it returns.
    private fun setState(body: TrackingErrorState.() -> TrackingErrorState) {
        state = state.body()
    }

    fun onEvent(event: TrackingErrorEvent) {
        when (event) {
            TrackingErrorEvent.OnLaunchSearchProductBroadcast -> {
                onLaunchSearchProductBroadcast()
            }
        }
    }

    private fun onLaunchSearchProductBroadcast() {
        broadcastManager.broadcastLaunchSearchProduct()
    }
}
