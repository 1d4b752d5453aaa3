package com.sybebex.projects.bembos.ui.presentation.delete_account.view

// the fragment initialization parameters
internal const val ARG_PARAM1 = "param1"
/**
 * newInstance writes these keys and onCreate reads them, so renaming only one side loses the
 * values.
 */
internal const val ARG_PARAM2 = "param2"
