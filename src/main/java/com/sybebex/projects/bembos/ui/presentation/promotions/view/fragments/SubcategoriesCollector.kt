/*
 * Logs each subcategory data value it receives, with the list size, the static flag and each
 * item's names. It then passes the value unchanged to the fragment's loadData, which rebuilds the
 * tabs and pager. Unlike the collector in setObservers, it does not skip repeated values.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import com.sybebex.projects.bembos.domain.use_case.SubcategoryPromotionData

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class SubcategoriesCollector(
    private val fragment: NewPromotionFragment,
) : FlowCollector<SubcategoryPromotionData> {
    override suspend fun emit(value: SubcategoryPromotionData) {
        Timber.tag("GetSubcategoryProducts").v("view subcategories: ${value.subcategories.size} - isStaticSubcategories: ${value.isStaticSubcategories}")
        value.subcategories.forEach {
            Timber.tag("GetSubcategoryProducts")
                .v("category: ${it.name} - ${it.janaqNameApp} - ${it.isCategoryReplaceByOtherMenu}")
        }
        fragment.loadData(value)
    }
}
