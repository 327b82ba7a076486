/*
 * Pairs a nullable Appointment with the inherited status fields; an absent or null Appointment key
 * leaves the property null rather than failing.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCustomerAppointmentResponse(
    val appointment: Appointment?,
    argumentErrors: Array<Any>?,
    errorCode: Int?,
    errorMessage: String?,
    isSuccess: Boolean?
): ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
