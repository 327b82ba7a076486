package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonClass

/**
 * TotalDuration and RequestedPrice are Double, while the other durations are Int.
 */
@JsonClass(generateAdapter = true)
data class EmployeeTreatment(
    val EmployeeID: Int?,
    val RequestedPrice: Double?,
    val TreatmentDuration: Int?,
    val FinishTimeDuration: Int?,
    val ProcessingTimeDuration: Int?,
    val TotalDuration: Double?
)
