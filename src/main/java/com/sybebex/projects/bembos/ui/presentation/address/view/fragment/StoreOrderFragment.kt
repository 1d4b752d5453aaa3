package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

/**
 * Bundle key for this fragment's single argument.
 */
private const val ARG_PARAM1 = "param1"
