package com.galrelor.brandedapp.feature.login.auth.interactor.exception

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.error.ApiResponseException

/**
 * The API answered with error code 13.
 */
class ErrorCode13Error(response: ApiResponse) : ApiResponseException(response)
