/*
 * Integer codes that tell home banners (1) apart from promotion banners (2).
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

object BannerHelper {

    const val TYPE_HOME = 1
    const val TYPE_PROMOTION = 2

}
