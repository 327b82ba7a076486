/*
 * Login form input; field defaults to ALL, so by default both fields are checked.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

data class LoginParams(
    val username: String,
    val password: String,
    val field: LoginField = LoginField.ALL
)
