/*
 * Turns a failed ApiResponse into the exception that gets thrown. Default always yields
 * ApiResponseError. ErrorCodeHandler yields ErrorCode13Error for code 13, ErrorCode15Error for
 * code 15 and the base exception for any other code. getOrThrowException calls the chosen handler
 * and throws what it returns.
 */
package com.galrelor.brandedapp.core.data.remote.error

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ApiResponseError
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ErrorCode13Error
import com.galrelor.brandedapp.feature.login.auth.interactor.exception.ErrorCode15Error

sealed class ApiErrorHandler {

    object Default : ApiErrorHandler() {
        override fun toException(apiResponse: ApiResponse): ApiResponseException {
            return ApiResponseError(apiResponse)
        }
    }

    object ErrorCodeHandler : ApiErrorHandler() {
        override fun toException(apiResponse: ApiResponse): ApiResponseException {
            // Codes other than 13 and 15 fall to the base ApiResponseException, not to
            // Default's ApiResponseError.
            return when (apiResponse.errorCode) {
                13 -> ErrorCode13Error(apiResponse)
                15 -> ErrorCode15Error(apiResponse)
                else -> super.toException(apiResponse)
            }
        }
    }

    /**
     * The base mapping is reached through super. For example, ErrorCodeHandler given errorCode 7
     * returns an ApiResponseException that wraps the response.
     */
    open fun toException(apiResponse: ApiResponse): ApiResponseException {
        return ApiResponseException(apiResponse)
    }
}
