/*
 * Login error body read from JSON; attempt and lockout counts default to zero.
 */
package com.galrelor.brandedapp.feature.login.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginError(
    val error: String,
    val error_description: String,
    val remaining_attempts: Int = 0,
    val lockout_period_in_seconds: Int = 0
)
