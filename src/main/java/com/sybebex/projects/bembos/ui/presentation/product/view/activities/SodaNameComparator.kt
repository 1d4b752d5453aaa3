/*
 * Orders SelectionData items by sodaName in natural order.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import com.sybebex.projects.bembos.data.network.response.product.SelectionData

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class SodaNameComparator : Comparator<SelectionData> {
    override fun compare(a: SelectionData, b: SelectionData): Int {
        // compareValues treats null as smaller than any value, so a null sodaName sorts first.
        return compareValues(a.sodaName, b.sodaName)
    }
}
