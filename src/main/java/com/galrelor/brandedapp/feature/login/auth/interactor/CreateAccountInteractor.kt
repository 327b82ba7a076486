/*
 * Runs account creation as a suspendable use case by handing the details straight to the sign-in
 * handler.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.token.SignInHandler

class CreateAccountInteractor(
    private val userAuthenticationRepository: SignInHandler,
) : SuspendableFunction<CreateAccountDetails, Unit> {

    /**
     * A null parameter throws IllegalArgumentException before the handler is reached; otherwise
     * the result is whatever onSignInRequest returns.
     */
    override suspend fun invoke(param: CreateAccountDetails?) =
        userAuthenticationRepository.onSignInRequest(param ?: throw IllegalArgumentException())
}
