/*
 * Extends IBase with a catalog callback driven by a query string.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface ISearchProduct : IBase {
    fun onCatalogProduct(query: String)
}
