package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.ui.factory.ProductViewModelFactory

import org.kodein.di.TypeReference

/**
 * Type token used by Kodein to resolve [ProductViewModelFactory].
 */
class ProductViewModelFactoryRef: TypeReference<ProductViewModelFactory>()
