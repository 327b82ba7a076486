/*
 * Password-reset progress values, success steps only; none stands for a failure.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

/**
 * Steps of a password reset, in the order they are emitted.
 */
enum class ResetPasswordResult {
    VALIDATION_SUCCESS,
    RESET_PASSWORD_SUCCESS
}
