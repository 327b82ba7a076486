/*
 * Reset-password form input; field defaults to ALL, so by default first name and email are both
 * checked.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

data class ResetPasswordParams(
    val firstName: String,
    val email: String,
    val field: ResetPasswordField = ResetPasswordField.ALL
)
