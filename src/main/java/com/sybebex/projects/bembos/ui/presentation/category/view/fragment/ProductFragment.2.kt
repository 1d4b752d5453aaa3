package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

/**
 * Argument keys; each string equals its constant's name. Being private, they can only be used by
 * code in this file.
 */
private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"
private const val ARG_CATEGORY_PARENT = "ARG_CATEGORY_PARENT"
private const val ARG_CATEGORY_PARENT_NAME = "ARG_CATEGORY_PARENT_NAME"
private const val ARG_SUBCATEGORY = "ARG_SUBCATEGORY"
private const val ARG_FOR_SUBCATEGORY = "ARG_FOR_SUBCATEGORY"
private const val ARG_ITEM_LIST_ID = "ARG_ITEM_LIST_ID"
private const val ARG_ITEM_LIST_NAME = "ARG_ITEM_LIST_NAME"
private const val ARG_IS_ANOTHER_CHANNEL = "ARG_IS_ANOTHER_CHANNEL"
