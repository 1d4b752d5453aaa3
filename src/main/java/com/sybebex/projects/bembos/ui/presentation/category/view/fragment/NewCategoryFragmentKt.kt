/*
 * Declares the bundle argument keys for a category screen: the category, its parent,
 * subcategories, list identifiers, promos type, header icon, search and analytics flags. They are
 * private, so only code in this file can refer to them, and anything reading a bundle must use the
 * same constant that wrote it.
 */
package com.sybebex.projects.bembos.ui.presentation.category.view.fragment

private const val ARG_CATEGORY = "ARG_CATEGORY"

private const val ARG_IS_ANALYTICS_ENABLE = "ARG_IS_ANALYTICS_ENABLE"

private const val ARG_CALL_REMOTE_DATA = "ARG_CALL_REMOTE_DATA"

private const val ARG_SUBCATEGORY = "ARG_SUBCATEGORY"

/**
 * The stored key string is not spelled like the constant name, so only this constant, not a
 * typed-out copy of its name, reaches the value.
 */
private const val ARG_SUBCATEGORIES = "ARG_SUCBATEGORIES"

private const val ARG_IS_SUBCATEGORY_NULL = "ARG_IS_SUBCATEGORY_NULL"

private const val ARG_CATEGORY_PARENT = "ARG_CATEGORY_PARENT"

private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"

private const val ARG_CATEGORY_LEVEL = "ARG_CATEGORY_LEVEL"

private const val ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME"

private const val ARG_CATEGORY_PARENT_NAME = "ARG_CATEGORY_PARENT_NAME"

private const val ARG_PROMOS_TYPE = "ARG_PROMOS_TYPE"

private const val ARG_ITEM_LIST_ID = "ARG_ITEM_LIST_ID"

private const val ARG_ITEM_LIST_NAME = "ARG_ITEM_LIST_NAME"

private const val ARG_SHOW_ICON_HEADER = "ARG_SHOW_ICON_HEADER"

private const val ARG_SEARCH_IN_SUBCATEGORIES = "ARG_SEARCH_IN_SUBCATEGORIES"
