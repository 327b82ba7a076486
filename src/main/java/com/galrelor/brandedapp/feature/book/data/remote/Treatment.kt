package com.galrelor.brandedapp.feature.book.data.remote

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment

/**
 * The JSON keys are the capitalized names kept in TreatmentJsonAdapter. Every field
 * is nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
data class Treatment(
    val treatmentId: Int?,
    val allowCustomersToBookOnline: Boolean?,
    val category: LookupOption?,
    val description: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val name: String?,
    val price: Price?,
    val subCategory: LookupOption?,
    val treatmentDuration: Double?,
    val doesNotRequireStaff: Boolean?,
    val employeeTreatments: List<EmployeeTreatment>?
) {
    companion object
}
