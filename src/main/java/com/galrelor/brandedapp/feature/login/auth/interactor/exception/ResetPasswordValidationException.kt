package com.galrelor.brandedapp.feature.login.auth.interactor.exception

import com.galrelor.brandedapp.feature.login.auth.interactor.result.FieldError

/**
 * The reset-password form did not pass; errors lists what failed.
 */
class ResetPasswordValidationException(val errors: List<FieldError>) : Exception(errors.joinToString())
