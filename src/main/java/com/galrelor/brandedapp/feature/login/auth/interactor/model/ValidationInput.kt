/*
 * Holds the create-account form values and the field to validate; formField is a plain constructor
 * parameter and is read back only through field.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * The create-account form; field names the one field to check (FORM: all of them).
 */
class ValidationInput(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val cellPhone: String,
    val locationId: Long,
    formField: CreateAccountField = CreateAccountField.FORM
) {
    val field: CreateAccountField = formField
}
