/*
 * Create-account validation errors, named by field and then kind (presence, length, format);
 * ValidationException carries a list of them and joins them into its message.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

/**
 * Create-account form errors, at most one per field.
 */
enum class ValidationError {
    FIRST_NAME_PRESENCE,
    FIRST_NAME_LENGTH,
    LAST_NAME_PRESENCE,
    LAST_NAME_LENGTH,
    EMAIL_PRESENCE,
    EMAIL_FORMAT,
    EMAIL_LENGTH,
    PASSWORD_PRESENCE,
    PASSWORD_FORMAT,
    PASSWORD_LENGTH,
    CELL_PHONE_PRESENCE,
    CELL_PHONE_FORMAT,
    LOCATION_ID_PRESENCE
}
