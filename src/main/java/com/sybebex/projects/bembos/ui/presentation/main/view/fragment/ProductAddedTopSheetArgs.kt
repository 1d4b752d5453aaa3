/*
 * Bundle keys that newInstance writes and onCreate reads for the product name and image.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

internal const val ARG_PRODUCT_IMAGE = "ARG_PRODUCT_IMAGE"
internal const val ARG_PRODUCT_NAME = "ARG_PRODUCT_NAME"
