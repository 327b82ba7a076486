/*
 * Two-state sign-in status; MoreFragment treats only AUTHORIZED as signed in.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

enum class LoginStatus {
    AUTHORIZED,
    UNAUTHORIZED
}
