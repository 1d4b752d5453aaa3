/*
 * Declares one suspend operation that clears the user's authentication locally.
 */
package com.sybebex.projects.bembos.domain.repository

interface UserAuthRepository {

    suspend fun localLogout()

}
