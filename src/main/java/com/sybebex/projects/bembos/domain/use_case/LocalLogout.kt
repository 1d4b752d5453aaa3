package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.repository.UserAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class LocalLogout(
    private val userAuthRepository: UserAuthRepository
) {
    /**
     * This flow is cold, so localLogout runs only when it is collected. It emits once the session
     * is cleared.
     */
    fun execute(): Flow<Unit> = flow {
        userAuthRepository.localLogout()
        emit(Unit)
    }
}
