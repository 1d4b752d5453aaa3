/*
 * Argument keys private to this file, so no other file can read them.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
