/*
 * Declares two suspending callbacks, one taking CreateAccountDetails and one taking
 * ResetPasswordDetails, each under the parameter name accessToken.
 */
package com.galrelor.brandedapp.feature.login.token

import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordDetails

interface SignInHandler {

    suspend fun onSignInRequest(accessToken: CreateAccountDetails)

    suspend fun onSignInResult(accessToken: ResetPasswordDetails)
}
