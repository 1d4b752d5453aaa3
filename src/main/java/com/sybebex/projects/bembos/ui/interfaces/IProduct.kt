/*
 * Extends IBase with one catalog-loading callback taking a showLoader flag.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IProduct : IBase {
    fun onCatalogProduct(showLoader: Boolean)
}
