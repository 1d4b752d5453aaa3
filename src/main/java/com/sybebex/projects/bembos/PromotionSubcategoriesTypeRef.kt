/*
 * Subclassing Kodein's TypeReference captures the nested CategoryHelper.PromotionSubcategories
 * type as a generic type token for dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.presentation.utils.helpers.CategoryHelper

import org.kodein.di.TypeReference

internal class PromotionSubcategoriesTypeRef : TypeReference<CategoryHelper.PromotionSubcategories>()
