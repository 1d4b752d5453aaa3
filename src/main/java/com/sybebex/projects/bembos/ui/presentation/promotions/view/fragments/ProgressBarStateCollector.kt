/*
 * Maps each progress state to the fragment's progress view: Loading shows it and Idle sets it
 * GONE. The when has no else, so any new ProgressBarState case must be handled here. It runs in
 * the coroutine that collectProgressBarState starts.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.view.View

import com.nowjordanhappy.core.domain.ProgressBarState

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressBarStateCollector(private val fragment: NewPromotionFragment) : FlowCollector<ProgressBarState> {
    override suspend fun emit(value: ProgressBarState) {
        fragment.binding.progress.visibility = when (value) {
            ProgressBarState.Idle -> View.GONE
            ProgressBarState.Loading -> View.VISIBLE
        }
    }
}
