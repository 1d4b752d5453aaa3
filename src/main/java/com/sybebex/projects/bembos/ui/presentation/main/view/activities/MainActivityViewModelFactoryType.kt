/*
 * Holds SplashViewModelFactory as a Kodein TypeReference so that its full type is kept for lookup.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities

import com.sybebex.projects.bembos.ui.factory.SplashViewModelFactory
import org.kodein.di.TypeReference

class MainActivityViewModelFactoryType : TypeReference<SplashViewModelFactory>()
