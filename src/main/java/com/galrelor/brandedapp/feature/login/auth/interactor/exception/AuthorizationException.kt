package com.galrelor.brandedapp.feature.login.auth.interactor.exception

/**
 * The account was created but signing in with it failed.
 */
class AuthorizationException : Exception()
