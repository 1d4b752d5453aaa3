/*
 * Key for the nested CategoryHelper.PromotionSubcategories type, so Kodein can resolve that
 * object's binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper
import org.kodein.di.TypeReference

class GetSubcategoryProductsProviderTypeRef3 : TypeReference<CategoryHelper.PromotionSubcategories>()
