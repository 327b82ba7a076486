/*
 * Reset-password form errors listed by ResetPasswordValidationException, whose message joins them.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

enum class FieldError {
    ERROR_FIRST_NAME_PRESENCE,
    ERROR_EMAIL_PRESENCE
}
