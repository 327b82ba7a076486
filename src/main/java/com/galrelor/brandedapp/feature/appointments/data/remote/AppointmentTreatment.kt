/*
 * Describes one treatment within an appointment, with its own times, the treatment and two
 * optional employee references; every property is nullable, so any key may be missing.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentTreatment(
	val ID: Long?,
	val AppointmentID: Long?,
	val StartDateTimeOffset: String?,
	val EndDateTimeOffset: String?,
	val EmployeeWasRequested: Boolean?,
	val GenderPreferenceFemale: Boolean?,
	val Treatment: Treatment?,
	val Employee: Employee?,
	val Employee2: Employee?
)
