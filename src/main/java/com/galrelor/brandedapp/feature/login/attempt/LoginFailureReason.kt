/*
 * Lists the four outcomes a failed login is reduced to for display.
 */
package com.galrelor.brandedapp.feature.login.attempt

enum class LoginFailureReason {

    PASSWORD_FAILED,
    LAST_ATTEMPT,
    DUPLICATE_ACCOUNT,
    ACCOUNT_LOCKED,
}
