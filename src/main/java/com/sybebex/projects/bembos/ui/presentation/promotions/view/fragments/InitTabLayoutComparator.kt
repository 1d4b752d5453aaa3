/*
 * Orders CategoryEntityModel items by ascending positionSubs using compareValues; equal values
 * compare as 0, so a stable sort keeps their order.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import com.sybebex.projects.bembos.domain.model.CategoryEntityModel

internal class InitTabLayoutComparator : Comparator<CategoryEntityModel> {
    override fun compare(o1: CategoryEntityModel, o2: CategoryEntityModel): Int {
        return compareValues(o1.positionSubs, o2.positionSubs)
    }
}
