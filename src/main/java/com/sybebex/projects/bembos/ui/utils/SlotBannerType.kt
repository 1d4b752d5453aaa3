package com.sybebex.projects.bembos.ui.utils

/**
 * Distinguishes two banner slot kinds, home and promotions.
 */
enum class SlotBannerType {
    HOME,
    PROMOTIONS
}
