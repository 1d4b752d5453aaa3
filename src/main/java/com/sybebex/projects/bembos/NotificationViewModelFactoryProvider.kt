/*
 * Builds the notification view model factory for the dependency container. It resolves the user
 * and notification repositories on each invocation.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.factory.NotificationViewModelFactory
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object NotificationViewModelFactoryProvider :
    (NoArgBindingKodein<out Any>) -> NotificationViewModelFactory {

    /**
     * The argument order, user then notification, follows the factory constructor. The null tags
     * mean that only untagged bindings of these types are used.
     */
    override fun invoke(it: NoArgBindingKodein<out Any>): NotificationViewModelFactory =
        NotificationViewModelFactory(
            it.dkodein.Instance(TT(object : TypeReference<UserRepository>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<NotificationRepository>() {}), null)
        )

}
