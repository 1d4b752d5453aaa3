// Stand-in for the unserved nowjordanhappy core library: whether a progress bar shows.
package com.nowjordanhappy.core.domain

sealed class ProgressBarState {
    object Idle : ProgressBarState()
    object Loading : ProgressBarState()
}
