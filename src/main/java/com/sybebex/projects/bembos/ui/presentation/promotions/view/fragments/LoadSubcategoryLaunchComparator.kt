/*
 * Orders CategoryEntityModel items by ascending position using compareValues, which puts null
 * positions before every non-null one.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import com.sybebex.projects.bembos.domain.model.CategoryEntityModel

internal class LoadSubcategoryLaunchComparator : Comparator<CategoryEntityModel> {
    override fun compare(o1: CategoryEntityModel, o2: CategoryEntityModel): Int {
        return compareValues(o1.position, o2.position)
    }
}
