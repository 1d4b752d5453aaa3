/*
 * Builds the category view model factory for the dependency container. Each time it is invoked, it
 * looks up the user, category and product repositories and passes them to the factory constructor
 * in that order.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.CategoryViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CategoryViewModelFactoryProvider : (NoArgBindingKodein<out Any>) -> CategoryViewModelFactory {

    /**
     * Each anonymous TypeReference subclass keeps its type argument at runtime, and TT turns that
     * into the key used to find the matching untagged binding.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): CategoryViewModelFactory =
        CategoryViewModelFactory(
            it.dkodein.Instance(
                TT(object : TypeReference<UserRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<CategoryRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<ProductRepository>() {}), null
            )
        )

}
