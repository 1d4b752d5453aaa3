package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

/**
 * Bundle argument keys. They are private to this file and not shared with other files.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"

private const val ARG_HAS_ARROW_BACK = "ARG_HAS_ARROW_BACK"
