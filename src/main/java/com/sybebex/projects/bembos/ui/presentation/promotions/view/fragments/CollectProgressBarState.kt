/*
 * Feeds the view model's progress bar states to a ProgressBarStateCollector; declared Nothing, so
 * only cancellation ends it.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

internal suspend fun NewPromotionFragment.collectProgressBarState(): Nothing = viewModel.progressBarState.collect(ProgressBarStateCollector(this))
