/*
 * Provides the password recovery use case as a singleton built on the UserRepository that
 * RepositoryModule supplies.
 */
package com.sybebex.projects.bembos.di

import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.domain.use_case.RecoverPassword
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Provides
    @Singleton
    fun provideRecoverPassword(repository: UserRepository): RecoverPassword {
        // Hilt must be able to build UserRepository, or graph validation fails at compile time.
        return RecoverPassword(userRepository = repository)
    }
}
