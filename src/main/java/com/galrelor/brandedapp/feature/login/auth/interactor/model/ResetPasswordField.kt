/*
 * ResetPasswordParams.field carries it and defaults to ALL, scoping reset-password validation.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * The reset-password form field a validation is about; ALL checks the whole form.
 */
enum class ResetPasswordField {
    FIRST_NAME,
    EMAIL,
    ALL
}
