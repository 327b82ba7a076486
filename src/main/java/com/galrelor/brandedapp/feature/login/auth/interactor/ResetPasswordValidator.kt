/*
 * Checks reset-password parameters for a blank first name or email and returns the FieldErrors
 * found, with an empty list meaning valid. execute checks one field when the params name
 * FIRST_NAME or EMAIL, and both otherwise. A null param also gives an empty list.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordField
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.FieldError

class ResetPasswordValidator : Executable<ResetPasswordParams, List<FieldError>> {

    override fun execute(param: ResetPasswordParams?): List<FieldError> {
        return param?.let {
            // Validation follows the params' field, so with EMAIL set a blank first name is not
            // reported.
            when (it.field) {
                ResetPasswordField.FIRST_NAME -> validateFirstName(it)
                ResetPasswordField.EMAIL -> validateEmail(it)
                else -> validateAll(it)
            }
        } ?: emptyList()
    }

    fun validateAll(param: ResetPasswordParams): List<FieldError> {
        val errors = mutableListOf<FieldError>()
        errors.addAll(validateEmail(param))
        errors.addAll(validateFirstName(param))
        // Here email is checked before first name, which is the reverse of the order in execute's
        // branches. With both blank the result is [ERROR_EMAIL_PRESENCE,
        // ERROR_FIRST_NAME_PRESENCE].
        return errors.toList()
    }

    fun validateEmail(param: ResetPasswordParams): List<FieldError> {
        return listOfNotNull(checkEmailPresence(param.email))
    }

    fun validateFirstName(param: ResetPasswordParams): List<FieldError> {
        return listOfNotNull(checkFirstNamePresence(param.firstName))
    }

    private fun checkFirstNamePresence(firstName: String): FieldError? {
        // Whitespace-only input counts as missing, because isBlank ignores spaces.
        return if (firstName.isBlank()) FieldError.ERROR_FIRST_NAME_PRESENCE
        else null
    }

    private fun checkEmailPresence(email: String): FieldError? {
        return if (email.isBlank()) FieldError.ERROR_EMAIL_PRESENCE
        else null
    }

}
