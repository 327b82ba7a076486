/*
 * Holds one employee's price and duration figures for a treatment as returned by the remote API,
 * with every field nullable.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonClass

/**
 * Moshi code generation produces EmployeeTreatmentJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class EmployeeTreatment(
    val employeeId: Int?,
    val requestedPrice: Double?,
    val treatmentDuration: Int?,
    val finishTimeDuration: Int?,
    val processingTimeDuration: Int?,
    val totalDuration: Double?
)
