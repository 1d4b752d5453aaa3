/*
 * Assembles the GetSubcategoryProducts use case from three container lookups: a ProductRepository,
 * a CategoryRepository and the PromotionSubcategories object.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.domain.use_case.GetSubcategoryProducts
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object GetSubcategoryProductsProvider: (NoArgBindingKodein<Any>) -> GetSubcategoryProducts {
    override fun invoke(bind: NoArgBindingKodein<Any>): GetSubcategoryProducts {
        // Each lookup throws if its type has no binding, and the third needs a
        // PromotionSubcategories binding such as the one PromotionSubcategoriesBinding supplies.
        return GetSubcategoryProducts(
            bind.dkodein.Instance(TT(GetSubcategoryProductsProviderTypeRef1())),
            bind.dkodein.Instance(TT(GetSubcategoryProductsProviderTypeRef2())),
            bind.dkodein.Instance(TT(GetSubcategoryProductsProviderTypeRef3()))
        )
    }
}
