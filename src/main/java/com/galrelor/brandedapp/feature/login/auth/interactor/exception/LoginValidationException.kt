package com.galrelor.brandedapp.feature.login.auth.interactor.exception

import com.galrelor.brandedapp.feature.login.auth.interactor.result.CredentialError

/**
 * The sign-in form did not pass; errors lists what failed.
 */
class LoginValidationException(val errors: List<CredentialError>) : Exception(errors.joinToString())
