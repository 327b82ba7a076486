/*
 * Wraps one OnlineBookingSettings together with the shared ApiResponse status fields. Only the
 * settings are declared as a property here; the four status values go straight to the ApiResponse
 * constructor.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OnlineBookingSettingsResponse(
    val OnlineBookingSettings: OnlineBookingSettings,
    ArgumentErrors: Array<Any>?,
    ErrorCode: Int?,
    ErrorMessage: String?,
    IsSuccess: Boolean?
) : ApiResponse(ArgumentErrors, ErrorCode, ErrorMessage, IsSuccess)
