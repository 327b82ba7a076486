package com.galrelor.brandedapp.feature.login.auth.model

/**
 * What the password grant signs in with; the username is the customer's email.
 */
data class LoginCredentials(
    val username: String,
    val password: String
)
