/*
 * Online booking options from the server JSON, each nullable, with key-matching property names.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineBookingSettings(
    val SelectTechnician: Boolean?,
    val AllowCancelAppointments: Boolean?,
    val ExternalEcommerceLink: String?
)
