/*
 * Type key for resolving the GetSubcategoryProducts use case through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef1 : TypeReference<GetSubcategoryProducts>()
