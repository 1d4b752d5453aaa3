/*
 * Keeps the GetSubcategoryProducts type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import org.kodein.di.TypeReference

internal class GetSubcategoryProductsTypeReference : TypeReference<GetSubcategoryProducts>()
