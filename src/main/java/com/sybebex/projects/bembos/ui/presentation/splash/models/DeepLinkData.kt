/*
 * A model for parsed deep link details; unset fields default to -1, empty strings and NONE.
 */
package com.sybebex.projects.bembos.ui.presentation.splash.models

import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType

data class DeepLinkData(
    var id: Int = -1,
    var idString: String = "",
    var path: String = "",
    var type: DeepLinkPathType = DeepLinkPathType.NONE
)
