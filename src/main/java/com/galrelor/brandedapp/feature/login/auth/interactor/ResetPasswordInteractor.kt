/*
 * Runs a password reset as a cold Flow that first validates the params and then submits the first
 * name and email through SubmitResetPassword. flattenConcat collects the two inner flows one after
 * another, so submission starts only after the validation flow has emitted VALIDATION_SUCCESS. A
 * collector therefore sees VALIDATION_SUCCESS and then RESET_PASSWORD_SUCCESS, or an exception in
 * place of either one.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ResetPasswordValidationException
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordDetails
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordParams
import com.galrelor.brandedapp.feature.login.auth.interactor.result.ResetPasswordResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ResetPasswordInteractor(
    private val validateResetPassword: ResetPasswordValidator,
    val submitResetPassword: SubmitResetPassword
) {

    fun resetPassword(param: ResetPasswordParams?): Flow<ResetPasswordResult> {
        // A null param throws here when resetPassword is called, before any flow exists.
        return param?.let { resetPasswordFlow(it) } ?: throw IllegalArgumentException()
    }

    // Validation errors stop the flow before the reset request is submitted.
    private fun resetPasswordFlow(param: ResetPasswordParams): Flow<ResetPasswordResult> {
        return flowOf(
            flowOf(validateResetPassword.execute(param)).map { value ->
                if (value.isNotEmpty())
                    // The exception carries the FieldError list, and the collector gets no result
                    // value at all.
                    throw ResetPasswordValidationException(value)

                ResetPasswordResult.VALIDATION_SUCCESS
            },
            flow {
                // If this call throws, RESET_PASSWORD_SUCCESS is never emitted and the exception
                // reaches the collector.
                submitResetPassword.invoke(param.toCredentials())
                emit(ResetPasswordResult.RESET_PASSWORD_SUCCESS)
            }
        ).flattenConcat()
    }

    /**
     * Only firstName and email are carried over, and the field selector is dropped.
     */
    private fun ResetPasswordParams.toCredentials(): ResetPasswordDetails =
        ResetPasswordDetails(
            firstName,
            email
        )
}
