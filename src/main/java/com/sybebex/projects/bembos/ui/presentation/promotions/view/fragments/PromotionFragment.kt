package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

/**
 * Private copies of the key strings in NewPromotionFragment.kt. Changing one set leaves the other
 * unchanged.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"

private const val ARG_HAS_ARROW_BACK = "ARG_HAS_ARROW_BACK"
