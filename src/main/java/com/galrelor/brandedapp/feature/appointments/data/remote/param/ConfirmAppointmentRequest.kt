/*
 * Moshi-serialized body for confirm requests, with the appointment under key ID.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAppointmentRequest(val ID: Long)
