/*
 * Holds mutable screen state for a subcategory promotion: whether subcategories are static, the
 * subcategory list, product emptiness, and static data.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.CategoryEntityModel

data class SubcategoryPromotionData(
    var isStaticSubcategories: Boolean = false,
    var subcategories: List<CategoryEntityModel> = emptyList(),
    var isEmptyProductsList: Boolean = true,

    var staticData: StaticSubcategoriesData = StaticSubcategoriesData()
)
