package com.sybebex.projects.bembos.domain.model

import com.nowjordanhappy.core.domain.ProgressBarState

/**
 * out T lets a state of a subtype be used where a supertype state is expected.
 */
sealed class DataState<out T> {
    /**
     * Representa un estado Response
     * */
    data class Response<T>(
        val uiComponent: UIComponent
    ):DataState<T>()
    /**
     * Representa un estado Data
     * */
    data class Data<T>(
        val data: T? = null
    ):DataState<T>()
    /**
     * Representa el estado Loading
     * */
    data class Loading<T> (
        val progressBarState: ProgressBarState = ProgressBarState.Idle
    ): DataState<T>()

}
