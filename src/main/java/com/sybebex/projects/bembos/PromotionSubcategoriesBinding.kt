/*
 * Hands Kodein the CategoryHelper.PromotionSubcategories object itself, ignoring the receiver, so
 * every request gets that one shared object.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object PromotionSubcategoriesBinding : (NoArgSimpleBindingKodein<Any>) -> CategoryHelper.PromotionSubcategories {
    override fun invoke(sample: NoArgSimpleBindingKodein<Any>): CategoryHelper.PromotionSubcategories =
        CategoryHelper.PromotionSubcategories
}
