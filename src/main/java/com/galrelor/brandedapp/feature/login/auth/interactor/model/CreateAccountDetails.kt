package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * A new account as entered; locationId 0 means none chosen.
 */
data class CreateAccountDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val cellPhone: String,
    val locationId: Long,
    val allowReceiveEmails: Boolean
)
