package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a missing key decodes to null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Employee(
    val ID: Int?,
    val LocationID: Int?,
    val FirstName: String?,
    val LastName: String?,
    val Type: Int?,
    val Photo: String?,
    val ProfileDescription: String?,
    val Rank: Int?,
    val Gender: Gender?
) {
    /**
     * Empty companion object so extensions can be declared on Employee.Companion.
     */
    companion object
}
