/*
 * View-type ids for the credit card adapter, all negative and distinct.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view.adapters

private const val ITEM_VIEW_TYPE_HEADER = -1
internal const val ITEM_VIEW_TYPE_ITEM = -2
internal const val ITEM_VIEW_TYPE_LOADING = -3
