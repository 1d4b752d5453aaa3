/*
 * Gives Kodein a type token for BuyingMethodViewModelFactory, so it can be bound and retrieved by
 * its full type.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.ui.factory.BuyingMethodViewModelFactory
import org.kodein.di.TypeReference

internal class BuyingMethodViewModelFactoryType: TypeReference<BuyingMethodViewModelFactory>()
