/*
 * Holds only success steps; none of the values stands for a failure.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.result

/**
 * Steps of creating an account and signing in with it, in the order they are emitted.
 */
enum class LoginOutcome {
    VALIDATION_SUCCESS,
    CREATE_ACCOUNT_SUCCESS,
    AUTHORIZATION_SUCCESS
}
