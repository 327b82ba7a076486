/*
 * Carries an optional Appointment together with the four status fields it hands up to ApiResponse,
 * and overrides equality, hashing and printing by hand over all five values instead of relying on
 * the identity-based defaults of Any.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelAppointmentResponse(
    val appointment: Appointment?,
    override val argumentErrors: Array<Any>?,
    override val errorCode: Int?,
    override val errorMessage: String?,
    override val isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelAppointmentResponse) return false

        if (appointment != other.appointment) return false
        // Arrays are compared by reference, as a data class would.
        if (argumentErrors != other.argumentErrors) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (isSuccess != other.isSuccess) return false

        return true
    }

    /**
     * Folds the fields with the usual multiply-by-31 step, counting any null as 0, so an instance
     * with every field null hashes to 0; content-hashing the array stays consistent with equals
     * because reference-equal arrays always have equal contents.
     */
    override fun hashCode(): Int {
        var result = appointment?.hashCode() ?: 0
        result = 31 * result + argumentErrors.contentHashCode()
        result = 31 * result + (errorCode ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (isSuccess?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the array's elements rather than its identity, and prints null for a missing array.
     */
    override fun toString(): String =
        "CancelAppointmentResponse(Appointment=$appointment, ArgumentErrors=${argumentErrors.contentToString()}, " +
            "ErrorCode=$errorCode, ErrorMessage=$errorMessage, IsSuccess=$isSuccess)"
}
