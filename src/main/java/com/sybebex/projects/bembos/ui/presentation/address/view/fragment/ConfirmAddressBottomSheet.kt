package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

/**
 * Private top-level constants are file-scoped, so these names can repeat in other files of this
 * package.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
