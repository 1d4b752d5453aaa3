/*
 * Declares a callback that reports a list's size and whether this is the first report.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

interface NewCategoryCallback {
    fun changeListSize(size: Int, isFirstTime: Boolean)
}
