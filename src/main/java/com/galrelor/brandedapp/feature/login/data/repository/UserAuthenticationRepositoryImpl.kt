/*
 * Implements SignInHandler by forwarding account creation and password reset to AccountService. No
 * state is kept between calls. Each method maps its details to a request and passes the response
 * to getOrThrowException with ErrorCodeHandler, which decides whether the call fails; any value it
 * returns is discarded.
 */
package com.galrelor.brandedapp.feature.login.data.repository

import com.galrelor.brandedapp.core.data.remote.error.ApiErrorHandler
import com.galrelor.brandedapp.core.data.remote.error.getOrThrowException
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.location.mode.usecase.model.LocationMode
import com.galrelor.brandedapp.feature.login.data.remote.service.AccountService
import com.galrelor.brandedapp.feature.login.data.remote.param.mapping.toCreateAccountRequest
import com.galrelor.brandedapp.feature.login.data.remote.param.mapping.toResetPasswordRequest
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordDetails
import com.galrelor.brandedapp.feature.login.token.SignInHandler

class UserAuthenticationRepositoryImpl(
    private val getLocationMode: LocationModeProvider,
    private val userAuthService: AccountService
) :
    SignInHandler {


    /**
     * Builds a create-account request from the details alone, without location data.
     */
    override suspend fun onSignInRequest(details: CreateAccountDetails) {
        userAuthService.createAccount(details.toCreateAccountRequest())
            .getOrThrowException(ApiErrorHandler.ErrorCodeHandler)
    }

    /**
     * The reset request also needs the current LocationMode. If the provider returns another type,
     * the cast throws before any request is sent.
     */
    override suspend fun onSignInResult(details: ResetPasswordDetails) {
        userAuthService.forgotPassword(
            details.toResetPasswordRequest(
                getLocationMode.execute() as LocationMode
            )
        ).getOrThrowException(
            ApiErrorHandler.ErrorCodeHandler
        )
    }

}
