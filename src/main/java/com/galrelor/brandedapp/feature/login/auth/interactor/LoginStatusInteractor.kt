/*
 * Turns the token manager's logged-in boolean into AUTHORIZED or UNAUTHORIZED, both as a one-off
 * read and as a Flow of updates.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginStatus
import com.galrelor.brandedapp.feature.login.token.TokenManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoginStatusInteractor(
    private val passwordAuthorizationRepository: TokenManager,
) : Invocable<Unit, LoginStatus> {

    override fun invoke(param: Unit?): LoginStatus = passwordAuthorizationRepository.isLoggedIn().toStatus()
    /**
     * Each boolean from observeLoggedIn is mapped the same way as in invoke, so true emits
     * AUTHORIZED.
     */
    fun observe(): Flow<LoginStatus> = passwordAuthorizationRepository.observeLoggedIn().map { it.toStatus() }
    /**
     * Compares the status from execute() with AUTHORIZED, so any other status yields false.
     */
    fun isAuthorized(): Boolean = execute() == LoginStatus.AUTHORIZED

    private fun Boolean.toStatus() = if (this) {
        LoginStatus.AUTHORIZED
    } else {
        LoginStatus.UNAUTHORIZED
    }
}
