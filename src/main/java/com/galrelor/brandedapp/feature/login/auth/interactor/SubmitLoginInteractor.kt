/*
 * Performs login as a cold Flow: first the credentials are validated, then the username and
 * password are passed to LoginInteractor. The outer flowOf holds two flows that flattenConcat runs
 * in order, so the login starts only after VALIDATION_SUCCESS. The validation result itself is
 * computed eagerly when login is called.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.LoginValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SubmitLoginInteractor(
    private val validateCredentials: CredentialsValidator,
    private val submitLogin: LoginInteractor
) {

    fun login(param: LoginParams?): Flow<LoginResult> {
        // A null param throws IllegalArgumentException at call time instead of inside the flow.
        return param?.let { loginFlow(it) } ?: throw IllegalArgumentException()
    }

    // Validation errors stop the flow before the login is submitted.
    private fun loginFlow(param: LoginParams): Flow<LoginResult> {
        // Validation follows the params' field. For example, with field USERNAME only the username
        // is checked before submission.
        return flowOf(
            flowOf(validateCredentials.execute(param)).map { value ->
                if (value.isNotEmpty())
                    // For example, password " " with field PASSWORD gives
                    // [ERROR_PASSWORD_PRESENCE], and the collector receives this exception before
                    // any emission.
                    throw LoginValidationException(value)

                LoginResult.VALIDATION_SUCCESS
            },
            flow {
                // If the login call throws, AUTHORIZATION_SUCCESS is not emitted.
                submitLogin(param.toCredentials())
                emit(LoginResult.AUTHORIZATION_SUCCESS)
            }
        ).flattenConcat()
    }

    private fun LoginParams.toCredentials(): LoginCredentials = LoginCredentials(
        username,
        password
    )
}
