/*
 * Sign-in progress values, success steps only; none stands for a failure.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

/**
 * Steps of a sign-in, in the order they are emitted.
 */
enum class LoginResult {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS
}
