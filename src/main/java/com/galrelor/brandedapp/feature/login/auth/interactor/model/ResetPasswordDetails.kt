package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * What the forgot-password request sends besides the location.
 */
data class ResetPasswordDetails(
    val firstName: String,
    val email: String
)
