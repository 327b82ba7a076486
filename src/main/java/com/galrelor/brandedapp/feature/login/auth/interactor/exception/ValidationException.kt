package com.galrelor.brandedapp.feature.login.auth.interactor.exception

import com.galrelor.brandedapp.feature.login.auth.interactor.result.ValidationError

/**
 * The create-account form did not pass; errors lists what failed.
 */
class ValidationException(val errors: List<ValidationError>) : Exception(errors.joinToString())
