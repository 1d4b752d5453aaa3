/*
 * Declares two file-private argument key strings usable only here.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.fragments

private const val ARG_LIST_SELECTIONS_GSON = "ARG_LIST_SELECTIONS_GSON"

private const val ARG_OPTION_DATA = "ARG_OPTION_DATA"
