/*
 * Forwards reset-password details to SignInHandler.onSignInResult and rejects a null input with
 * IllegalArgumentException before anything is forwarded.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordDetails
import com.galrelor.brandedapp.feature.login.token.SignInHandler

class SubmitResetPassword(
    private val userAuthenticationRepository: SignInHandler
) : SuspendableFunction<ResetPasswordDetails, Unit> {
    override suspend operator fun invoke(param: ResetPasswordDetails?) {
        if (param == null) {
            throw IllegalArgumentException("param must not be null")
        }
        // Any exception from the handler passes straight to the caller.
        userAuthenticationRepository.onSignInResult(param)
    }
}
