package com.sybebex.projects.bembos.ui.utils

/**
 * Stored by ordinal in the preferences, so append new values at the end.
 */
enum class DeepLinkPathType {
    NONE,
    PRODUCT,
    CATEGORY,
    SALESONSTORE,
    TRACKING_ORDER
}
