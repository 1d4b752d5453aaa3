/*
 * Names the Kodein type token for PromotionViewModelFactory; the alias is private, so only this
 * file can refer to it.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import com.sybebex.projects.bembos.ui.factory.PromotionViewModelFactory

import org.kodein.di.TypeReference

private typealias NewPromotionFragmentViewModelFactoryType = TypeReference<PromotionViewModelFactory>
