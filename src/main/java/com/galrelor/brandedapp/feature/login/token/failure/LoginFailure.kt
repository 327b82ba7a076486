/*
 * Wraps a LoginError2 as a BaseApiException, passing the error's message to the base class and
 * keeping the error itself for callers.
 */
package com.galrelor.brandedapp.feature.login.token.failure

import com.galrelor.brandedapp.core.data.remote.error.BaseApiException
import com.galrelor.brandedapp.feature.login.auth.LoginError2 as LoginError

class LoginFailure(val loginError: LoginError) : BaseApiException(loginError.message)
