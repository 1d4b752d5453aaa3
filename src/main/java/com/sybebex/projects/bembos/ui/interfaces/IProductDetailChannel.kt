/*
 * Extends IBase with only a product-info callback taking a showLoader flag.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IProductDetailChannel : IBase {
    fun onProductInfo(showLoader: Boolean)
}
