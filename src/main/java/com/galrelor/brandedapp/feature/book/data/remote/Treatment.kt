package com.galrelor.brandedapp.feature.book.data.remote

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment

/**
 * Property names match the JSON keys exactly, so renaming one changes the wire format. Every field
 * is nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
data class Treatment(
    val ID: Int?,
    val AllowCustomersToBookOnline: Boolean?,
    val Category: LookupOption?,
    val Description: String?,
    val IsActive: Boolean?,
    val IsDeleted: Boolean?,
    val Name: String?,
    val Price: Price?,
    val SubCategory: LookupOption?,
    val TreatmentDuration: Double?,
    val DoesNotRequireStaff: Boolean?,
    val EmployeeTreatments: List<EmployeeTreatment>?
) {
    companion object
}
