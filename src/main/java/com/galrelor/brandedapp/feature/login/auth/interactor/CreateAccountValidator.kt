/*
 * Checks account-creation input field by field and returns the errors it finds, where an empty
 * list means the input is valid. Each private helper tests one rule on one string or id and
 * returns one ValidationError or null. The public validateX methods gather a field's helpers with
 * listOfNotNull and keep only the first result, so the order of the helpers decides which error
 * wins. invoke picks one of these by the input's field, falls back to validateAll for any other
 * field value, and returns an empty list for a null input.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountField.*
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ValidationInput
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError.*
import com.galrelor.brandedapp.text.isValidEmail
import com.galrelor.brandedapp.text.isValidPasswordFormat
import com.galrelor.brandedapp.text.isValidPhoneNumber
import com.galrelor.brandedapp.text.validateLength

class CreateAccountValidator : Invocable<ValidationInput,List<ValidationError>> {
    companion object {

        /**
         * These are the limits passed to validateLength: passwords are held to 25, while names and
         * email get 50.
         */
        private const val MAX_LENGTH = 50
        private const val MAX_PASSWORD_LENGTH = 25

    }

    private fun validateCellPhonePresence(cellPhone: String): ValidationError? {
        return when {
            cellPhone.isBlank() -> CELL_PHONE_PRESENCE
            else -> null
        }
    }

    private fun validateCellPhoneFormat(cellPhone: String): ValidationError? {
        return when {
            cellPhone.isValidPhoneNumber().not() -> CELL_PHONE_FORMAT
            else -> null
        }
    }

    private fun validateEmailPresence(email: String): ValidationError? {
        return when {
            email.isBlank() -> EMAIL_PRESENCE
            else -> null
        }
    }

    private fun validateEmailFormat(email: String): ValidationError? {
        return when {
            email.isValidEmail().not() -> EMAIL_FORMAT
            else -> null
        }
    }

    private fun validateEmailLength(email: String): ValidationError? {
        return when {
            email.validateLength(MAX_LENGTH).not() -> EMAIL_LENGTH
            else -> null
        }
    }

    private fun validateFirstNamePresence(firstName: String): ValidationError? {
        return when {
            firstName.isBlank() -> FIRST_NAME_PRESENCE
            else -> null
        }
    }

    private fun validateFirstNameLength(firstName: String): ValidationError? {
        return when {
            firstName.validateLength(MAX_LENGTH).not() -> FIRST_NAME_LENGTH
            else -> null
        }
    }

    private fun validateLastNamePresence(lastName: String): ValidationError? {
        return when {
            lastName.isBlank() -> LAST_NAME_PRESENCE
            else -> null
        }
    }

    private fun validateLastNameLength(lastName: String): ValidationError? {
        return when {
            lastName.validateLength(MAX_LENGTH).not() -> LAST_NAME_LENGTH
            else -> null
        }
    }

    private fun validatePasswordFormat(password: String): ValidationError? {
        return when {
            password.isValidPasswordFormat().not() -> PASSWORD_FORMAT
            else -> null
        }
    }

    private fun validatePasswordPresence(password: String): ValidationError? {
        return when {
            password.isBlank() -> PASSWORD_PRESENCE
            else -> null
        }
    }

    private fun validatePasswordLength(password: String): ValidationError? {
        return when {
            password.validateLength(MAX_PASSWORD_LENGTH).not() -> PASSWORD_LENGTH
            else -> null
        }
    }

    /**
     * Any id of zero or below counts as missing: 0L gives LOCATION_ID_PRESENCE and 7L gives null.
     */
    private fun validateLocationId(locationId: Long): ValidationError? {
        return when {
            locationId <= 0L -> LOCATION_ID_PRESENCE
            else -> null
        }
    }

    // Only the first failing check of a field is reported.
    fun validateCellPhone(param: ValidationInput): List<ValidationError> {
        // Both helpers always run, and take(1) only trims the result. If both checks fail,
        // CELL_PHONE_PRESENCE is returned because it is listed first.
        return listOfNotNull(
            validateCellPhonePresence(param.cellPhone),
            validateCellPhoneFormat(param.cellPhone)
        ).take(1)
    }

    fun validateLastName(param: ValidationInput): List<ValidationError> {
        return listOfNotNull(
            validateLastNamePresence(param.lastName),
            validateLastNameLength(param.lastName)
        ).take(1)
    }

    fun validateFirstName(param: ValidationInput): List<ValidationError> {
        return listOfNotNull(
            validateFirstNamePresence(param.firstName),
            validateFirstNameLength(param.firstName)
        ).take(1)
    }

    fun validateEmail(param: ValidationInput): List<ValidationError> {
        // Length is checked before presence and format. An email that breaks the 50-character
        // limit and also fails isValidEmail reports EMAIL_LENGTH only.
        return listOfNotNull(
            validateEmailLength(param.email),
            validateEmailPresence(param.email),
            validateEmailFormat(param.email)
        ).take(1)
    }

    fun validatePassword(param: ValidationInput): List<ValidationError> {
        // The order matches email: PASSWORD_LENGTH, checked against the 25 limit, outranks
        // PASSWORD_PRESENCE and PASSWORD_FORMAT when several fail.
        return listOfNotNull(
            validatePasswordLength(param.password),
            validatePasswordPresence(param.password),
            validatePasswordFormat(param.password)
        ).take(1)
    }

    fun validateLocationIdParam(param: ValidationInput): List<ValidationError> {
        // Only one rule exists here, so take(1) isn't needed and the list holds zero or one error.
        return listOfNotNull(validateLocationId(param.locationId))
    }

    /**
     * A null input yields an empty list, which callers treat the same as input that passed.
     */
    override operator fun invoke(param: ValidationInput?): List<ValidationError> = param?.let {
        when (it.field) {
            FIRST_NAME -> validateFirstName(it)
            LAST_NAME -> validateLastName(it)
            EMAIL -> validateEmail(it)
            PASSWORD -> validatePassword(it)
            CELL_PHONE -> validateCellPhone(it)
            LOCATION_ID -> validateLocationIdParam(it)
            else -> validateAll(it)
        }
    } ?: emptyList()

    /**
     * Collects at most one error per field in a fixed order, from first name to location id, so
     * the result has no more than six entries. distinct() then drops any repeated error.
     */
    fun validateAll(param: ValidationInput): List<ValidationError> = mutableListOf<ValidationError>().apply {
        addAll(validateFirstName(param))
        addAll(validateLastName(param))
        addAll(validateEmail(param))
        addAll(validatePassword(param))
        addAll(validateCellPhone(param))
        addAll(validateLocationIdParam(param))
    }.distinct()
}
