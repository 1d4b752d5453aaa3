package com.sybebex.projects.bembos.ui.presentation.promotions.view.adapters

/**
 * View type ids for header, regular item and simple header rows.
 */
private const val ITEM_VIEW_TYPE_HEADER = -1
private const val ITEM_VIEW_TYPE_ITEM = -2
private const val ITEM_VIEW_TYPE_SIMPLE_HEADER = -3
