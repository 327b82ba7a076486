/*
 * Adds two flags that, unlike the inherited status fields, are non-null Booleans, so deserializing
 * needs both present and non-null in the JSON.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCancellationInfoByAppointmentReponse(
    val isCancellationPolicyApplicable: Boolean,
    val isAlreadyCancelled: Boolean,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
