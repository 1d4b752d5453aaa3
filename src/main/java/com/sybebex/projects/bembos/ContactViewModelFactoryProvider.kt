/*
 * Supplies a ContactViewModelFactory to Kodein by casting the binding context to DKodeinAware and
 * resolving the untagged ContactRepository binding; the expression body infers the factory type.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ContactRepository
import com.sybebex.projects.bembos.ui.factory.ContactViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ContactViewModelFactoryProvider :
    (NoArgBindingKodein<Any>) -> ContactViewModelFactory {
    override fun invoke(provider: NoArgBindingKodein<Any>) = ContactViewModelFactory(
        (provider as DKodeinAware).dkodein.Instance(TT(object : TypeReference<ContactRepository>() {}), null)
    )
}
