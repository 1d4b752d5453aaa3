/*
 * Declares file-private bundle key strings that are visible only within this file.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"
