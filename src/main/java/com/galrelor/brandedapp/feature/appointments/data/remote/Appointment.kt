/*
 * Models one appointment as received in remote JSON, keyed by its numeric ID.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonClass

/**
 * Property names equal the JSON keys verbatim; only ID is non-nullable, so decoding fails when it
 * is absent.
 */
@JsonClass(generateAdapter = true)
data class Appointment(
	val Confirmable: Boolean?,
	val FinalTotal: Price?,
	val ID: Long,
	val IsCancelled: Boolean?,
	val IsNoShow: Boolean?,
	val LocationID: Long?,
	val Status: AppointmentStatus?,
	val StartDateTimeOffset: String?,
	val EndDateTimeOffset: String?,
	val AppointmentTreatments: List<AppointmentTreatment>?
)
