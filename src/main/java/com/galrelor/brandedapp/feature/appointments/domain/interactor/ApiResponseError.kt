/*
 * Declares an exception type that carries an ApiResponse by passing it directly to the
 * ApiResponseException constructor.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.error.ApiResponseException

class ApiResponseError(source: ApiResponse) : ApiResponseException(source)
