/*
 * Enum that ValidationInput.field takes, to choose which create-account fields get validated.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * The create-account form field a validation is about; FORM checks the whole form.
 */
enum class CreateAccountField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PASSWORD,
    CELL_PHONE,
    LOCATION_ID,
    FORM
}
