/*
 * Reduces a LoginError2, imported here as LoginError, to one of the LoginFailureReason values.
 */
package com.galrelor.brandedapp.feature.login.attempt.presentation

import com.galrelor.brandedapp.feature.login.attempt.LoginFailureReason
import com.galrelor.brandedapp.feature.login.auth.LoginError2 as LoginError

/**
 * ApiErrorStatus becomes ACCOUNT_LOCKED and DuplicateEmailError becomes DUPLICATE_ACCOUNT;
 * ApiErrorCode splits on code, so code 2 gives PASSWORD_FAILED while code 1 or 0 gives
 * LAST_ATTEMPT; any other subtype falls back to PASSWORD_FAILED.
 */
fun LoginError.toPresentation() = when (this) {
    is LoginError.ApiErrorStatus -> LoginFailureReason.ACCOUNT_LOCKED
    is LoginError.ApiErrorCode -> if (code > 1) LoginFailureReason.PASSWORD_FAILED else LoginFailureReason.LAST_ATTEMPT
    is LoginError.DuplicateEmailError -> LoginFailureReason.DUPLICATE_ACCOUNT
    else -> LoginFailureReason.PASSWORD_FAILED
}
