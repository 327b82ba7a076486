/*
 * Logging out clears the stored session through TokenManager, then the local user data, and
 * returns the login status read afterwards; the status is fetched last so it is read only after
 * both clears have completed.
 */
package com.galrelor.brandedapp.feature.home.domain.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginStatus
import com.galrelor.brandedapp.feature.login.token.TokenManager

class LogoutUser(
    private val repository: TokenManager,
    private val getLoginStatus: LoginStatusInteractor,
    private val clearUserData: ClearUserData
) : SuspendableFunction<Unit, LoginStatus> {

    /**
     * The parameter is ignored, so callers may pass null or Unit with the same result.
     */
    override suspend fun invoke(parameter: Unit?): LoginStatus {
        return executeInternal()
    }

    private suspend fun executeInternal(): LoginStatus {

        // Session is cleared before user data; if clearSession throws, user data is left in place
        // and no status is returned.
        repository.clearSession()
        clearUserData()

        return getLoginStatus.execute()
    }
}
