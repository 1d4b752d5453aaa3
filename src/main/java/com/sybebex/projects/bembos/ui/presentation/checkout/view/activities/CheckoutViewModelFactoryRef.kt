/*
 * Gives Kodein a TypeReference to CheckoutViewModelFactory, so its generic type can be resolved.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.ui.factory.CheckoutViewModelFactory

import org.kodein.di.TypeReference

class CheckoutViewModelFactoryRef : TypeReference<CheckoutViewModelFactory>()
