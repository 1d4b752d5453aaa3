/*
 * Writes a verbose Timber entry under the "product" tag and changes nothing else.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import timber.log.Timber

internal fun productsUI() {
    Timber.tag("product").v("productsUI")
}
