/*
 * Runs account creation as three steps, validation, account creation and then login, and emits
 * them as one Flow of LoginOutcome values in that order. The details are first adjusted by the
 * location mode, and both validation and account creation use the adjusted copy. A failing step
 * throws out of the flow, so later steps never run.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.login.auth.model.LoginCredentials
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.AuthorizationException
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ValidationInput
import com.galrelor.brandedapp.feature.login.auth.interactor.result.LoginOutcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class SubmitNewAccountAndLogin(
    private val validateCreateAccount: CreateAccountValidator,
    val submitCreateAccount: CreateAccountInteractor,
    val submitLogin: LoginInteractor,
    private val getLocationMode: LocationModeProvider
) {
    /**
     * Validation runs here as soon as execute is called, because flowOf takes a ready value.
     * Throwing on errors, creating the account and logging in all wait until the flow is
     * collected.
     */
    fun execute(param: CreateAccountDetails): Flow<LoginOutcome> = with(param.applyLocationMode(getLocationMode())) {
        flowOf(flowOf(validateCreateAccount(toValidationInput())).map {
            when {
                it.isNotEmpty() -> {
                    throw ValidationException(it)
                }
                else -> LoginOutcome.VALIDATION_SUCCESS
            }
        }, flow {
            submitCreateAccount(this@with)
            emit(LoginOutcome.CREATE_ACCOUNT_SUCCESS)
        }, flow {
            try {
                submitLogin(toLoginRequest())
            } catch (e: Throwable) {
                throw AuthorizationException()
            }
            emit(LoginOutcome.AUTHORIZATION_SUCCESS)
        }).flattenConcat()
    }

    operator fun invoke(param: CreateAccountDetails?): Flow<LoginOutcome> =
        param?.let { execute(it) } ?: throw IllegalArgumentException()

    private fun CreateAccountDetails.toLoginRequest(): LoginCredentials {
        return LoginCredentials(email, password)
    }

    private fun CreateAccountDetails.toValidationInput(): ValidationInput {
        return ValidationInput(firstName, lastName, email, password, cellPhone, locationId)
    }
}
