/*
 * LoginParams.field carries it and defaults to ALL, scoping login validation.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor.model

/**
 * The login form field a validation is about; ALL checks the whole form.
 */
enum class LoginField {
    USERNAME,
    PASSWORD,
    ALL
}
