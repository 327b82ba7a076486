/*
 * Wraps a failed ApiResponse; message reads the response's errorMessage on each access.
 */
package com.galrelor.brandedapp.core.data.remote.error

import com.galrelor.brandedapp.core.data.remote.ApiResponse

open class ApiResponseException(val response: ApiResponse) : BaseApiException()
{
    override val message: String?
        get() = response.errorMessage
}
