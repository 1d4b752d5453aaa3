/*
 * Callable bound to one CategoryEntity that, when invoked, opens that category's promotion through
 * the fragment's openCategoryPromotion.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

internal class OpenCategoryPromotionAction(
    private val fragment: SearchProductFragment,
    private val category: CategoryEntity
) {
    operator fun invoke() = fragment.openCategoryPromotion(category = category)
}
