/*
 * Response body carrying a location's daily schedules along with the status and error fields it
 * passes up to ApiResponse.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonClass
import com.galrelor.brandedapp.core.data.remote.ApiResponse

@JsonClass(generateAdapter = true)
class LocationSchedule(
    val schedules: Array<LocationDaySchedule>?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(
    argumentErrors,
    errorCode,
    errorMessage,
    isSuccess
)
