/*
 * Maps the server's error_description to a LoginError2 case. Bad credentials give the remaining
 * attempts, or the lockout period once none are left, and unknown codes fall back to a message.
 */
package com.galrelor.brandedapp.feature.login.data.mapper

import com.galrelor.brandedapp.feature.login.auth.LoginError2
import com.galrelor.brandedapp.feature.login.data.LoginError

fun LoginError.toDomain(): LoginError2 =
    when (this.error_description) {
        "invalid_username_or_password" -> {
            // Zero or negative attempts means locked out, e.g. 0 remaining with a 300 second
            // lockout gives ApiErrorStatus(300).
            if (this.remaining_attempts > 0) {
                LoginError2.ApiErrorCode(this.remaining_attempts)
            } else {
                LoginError2.ApiErrorStatus(this.lockout_period_in_seconds)
            }
        }
        "too_many_matches" -> {
            LoginError2.DuplicateEmailError()
        }
        "temporary_lock" -> {
            LoginError2.ApiErrorStatus(this.lockout_period_in_seconds)
        }
        else -> LoginError2.MessageError(this.error_description)
    }
