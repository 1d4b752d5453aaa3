/*
 * Extends IBase with a category-list callback taking a showLoader flag.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IHome : IBase {
    fun onCategoryList(showLoader: Boolean)
}
