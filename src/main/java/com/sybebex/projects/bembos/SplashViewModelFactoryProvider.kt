/*
 * Builds the splash view model factory for the dependency container, resolving four repositories
 * each time it is invoked: user, config, wishlist and notification.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ConfigRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object SplashViewModelFactoryProvider : (NoArgBindingKodein<out Any>) -> SplashViewModelFactory {

    /**
     * The arguments follow the constructor's parameter order and use null tags, so only untagged
     * bindings are matched. Every one of the four types must be bound in the container, or the
     * lookup fails and no factory is created.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): SplashViewModelFactory =
        SplashViewModelFactory(
            it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<ConfigRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<WishlistRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<NotificationRepository>() {}), null)
        )

}
