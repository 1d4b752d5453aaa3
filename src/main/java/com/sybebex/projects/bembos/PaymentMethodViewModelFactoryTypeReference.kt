/*
 * Keeps the PaymentMethodViewModelFactory type available at runtime so Kodein can resolve it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.PaymentMethodViewModelFactory
import org.kodein.di.TypeReference

internal class PaymentMethodViewModelFactoryTypeReference : TypeReference<PaymentMethodViewModelFactory>()
