/*
 * Mutable holder for one product option's nullable attributes and its list of Selection entries,
 * plus an isFirstTime flag that starts true.
 */
package com.sybebex.projects.bembos.ui.presentation.product.models

import java.util.ArrayList

class Option(
        var optionId: Int?,
        var parentId: Int?,
        var isRequired: Int?,
        var position: Int?,
        var type: String?,
        var defaultTitle: String?,
        var qtyMax: Int?,
        var qtyMin: Int?,
        var isrecipe: Int?,
        var selections: ArrayList<Selection>?
) {
    var isFirstTime = true
}
