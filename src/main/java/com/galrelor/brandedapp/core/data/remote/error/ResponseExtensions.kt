/*
 * Passes the response through only when isSuccess is true; any other value throws the exception
 * the given handler builds.
 */
package com.galrelor.brandedapp.core.data.remote.error

import com.galrelor.brandedapp.core.data.remote.ApiResponse

fun ApiResponse.getOrThrowException(
    exceptionHandler: ApiErrorHandler
): ApiResponse {
    if (isSuccess != true) {
        throw exceptionHandler.toException(this)
    }
    return this
}
