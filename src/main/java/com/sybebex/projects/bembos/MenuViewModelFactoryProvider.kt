/*
 * Builds the menu view model factory for the dependency container, taking the user and category
 * repositories from the container at invocation time.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.MenuViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object MenuViewModelFactoryProvider : (NoArgBindingKodein<out Any>) -> MenuViewModelFactory {

    /**
     * The arguments go in constructor order, user first and category second, and both come from
     * untagged bindings.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): MenuViewModelFactory =
        MenuViewModelFactory(
            it.dkodein.Instance(
                TT(object : TypeReference<UserRepository>() {}), null
            ),
            it.dkodein.Instance(
                TT(object : TypeReference<CategoryRepository>() {}), null
            )
        )

}
