/*
 * Feeds each subcategories value to a SubcategoriesCollector, which calls this fragment's
 * loadData; declared Nothing, so only cancellation ends it.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

internal suspend fun NewPromotionFragment.collectSubcategories(): Nothing = viewModel.subcategories.collect(SubcategoriesCollector(this))
