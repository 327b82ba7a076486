/*
 * Status attached to an appointment: a required numeric ID plus an optional name.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentStatus(
	val ID: Long,
	val Name: String?
) {
	companion object
}
