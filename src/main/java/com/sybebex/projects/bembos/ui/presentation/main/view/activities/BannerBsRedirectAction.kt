/*
 * Runs a redirect chosen by a type string when invoked as a no-argument function. A product id
 * from preferences goes to RedirectHelper, a category id goes to the HomeFragment found by tag,
 * and any other type does nothing.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.ui.presentation.main.view.fragment.HomeFragment
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper

class BannerBsRedirectAction(private val redirectType: String, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // For a category, nothing happens if no HomeFragment is attached or the stored id does not
        // parse as an integer.
        when (redirectType) {
            "product" -> RedirectHelper.redirectTo(activity, redirectType, PreferencesUtil.popupProductId)
            // redirectTo opens a category only with its entity; Home opens it by id.
            "category" -> (activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as? HomeFragment)
                ?.openCategoryCategory(false, PreferencesUtil.popupCategoryId.toIntOrNull() ?: return)
            else -> {
            }
        }
    }
}
