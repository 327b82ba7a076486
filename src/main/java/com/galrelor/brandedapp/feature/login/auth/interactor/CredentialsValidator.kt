/*
 * Checks login parameters for blank username and password and reports each problem as a
 * CredentialError, with an empty list meaning the input passed. execute looks at the params'
 * field: it checks just that one field, or both fields through validateAll for any other value.
 * Each field check turns a nullable single error into a list of zero or one element.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginField
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.CredentialError

class CredentialsValidator : Executable<LoginParams, List<CredentialError>> {

    override fun execute(param: LoginParams?): List<CredentialError> {
        // A null param yields an empty list rather than an exception, so a caller cannot tell it
        // apart from valid input.
        return param?.let {
            when (it.field) {
                LoginField.USERNAME -> validateUsername(it)
                LoginField.PASSWORD -> validatePassword(it)
                else -> validateAll(it)
            }
        } ?: emptyList()
    }

    fun validateAll(param: LoginParams): List<CredentialError> {
        val errors = mutableListOf<CredentialError>()
        errors.addAll(validateUsername(param))
        errors.addAll(validatePassword(param))
        // The username error always comes first: with both fields blank the result is
        // [ERROR_USERNAME_PRESENCE, ERROR_PASSWORD_PRESENCE]. toList returns a read-only copy of
        // the buffer.
        return errors.toList()
    }

    fun validateUsername(param: LoginParams): List<CredentialError> {
        return listOfNotNull(checkUsernamePresence(param.username))
    }

    fun validatePassword(param: LoginParams): List<CredentialError> {
        return listOfNotNull(checkPasswordPresence(param.password))
    }

    private fun checkUsernamePresence(username: String): CredentialError? {
        // isBlank is true for both "" and whitespace such as "  ", so a password of spaces also
        // counts as missing.
        return if (username.isBlank()) CredentialError.ERROR_USERNAME_PRESENCE
        else null
    }

    private fun checkPasswordPresence(password: String): CredentialError? {
        return if (password.isBlank()) CredentialError.ERROR_PASSWORD_PRESENCE
        else null
    }
}
