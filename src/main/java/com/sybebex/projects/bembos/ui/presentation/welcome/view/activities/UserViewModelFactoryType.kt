/*
 * Kodein type reference that keeps the full UserViewModelFactory type for dependency lookups.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory

import org.kodein.di.TypeReference

class UserViewModelFactoryType : TypeReference<UserViewModelFactory>()
