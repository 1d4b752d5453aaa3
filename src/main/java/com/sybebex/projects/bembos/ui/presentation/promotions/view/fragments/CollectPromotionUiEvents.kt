/*
 * Feeds the view model's UI events to the shared PromotionUiEventCollector object until collection
 * is cancelled or the flow ends.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

internal suspend fun NewPromotionFragment.collectPromotionUiEvents() = viewModel.uiEvent.collect(PromotionUiEventCollector)
