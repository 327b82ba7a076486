/*
 * Holds one employee as received from the remote API, with every field nullable, so absent or null
 * JSON values come through as null rather than failing the parse.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation produces EmployeeJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Employee(
    val id: Int?,
    val locationId: Int?,
    val firstName: String?,
    val lastName: String?,
    val type: Int?,
    val photo: String?,
    val profileDescription: String?,
    val rank: Int?,
    val gender: Gender?
) {
    /**
     * An empty companion lets extension functions be declared on Employee itself.
     */
    companion object
}
