/*
 * Builds a UserViewModelFactory from the user, wishlist, notification and credit card repositories
 * bound in Kodein, fetching each one through its numbered TypeReference class.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object UserViewModelFactoryProvider: (NoArgBindingKodein<Any>) -> UserViewModelFactory {
    override fun invoke(bind: NoArgBindingKodein<Any>): UserViewModelFactory {
        // Argument order matches the constructor, and a missing binding for any of the four types
        // makes Kodein throw.
        return UserViewModelFactory(
            bind.dkodein.Instance(TT(UserViewModelFactoryProviderTypeRef1())),
            bind.dkodein.Instance(TT(UserViewModelFactoryProviderTypeRef2())),
            bind.dkodein.Instance(TT(UserViewModelFactoryProviderTypeRef3())),
            bind.dkodein.Instance(TT(UserViewModelFactoryProviderTypeRef4())),
        )
    }
}
