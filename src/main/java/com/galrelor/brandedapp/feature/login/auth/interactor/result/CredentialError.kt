/*
 * Login form errors listed by LoginValidationException, whose message joins them.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

enum class CredentialError {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE
}
