/*
 * Two values naming a coupon action: adding or removing.
 */
package com.sybebex.projects.bembos.ui.viewmodel

enum class CouponTypeAction {
    adding,
    removing
}
