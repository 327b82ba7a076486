/*
 * Declares Retrofit GET endpoints for a group's locations and for one location's online booking
 * settings and schedule; each call returns an RxJava Single that emits one parsed response or an
 * error.
 */
package com.galrelor.brandedapp.feature.location.data.remote.api

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Remote interface for interacting with Location api
 */
interface LocationApi {

    /**
     * Only this call sends the JSON Accept header; the filter query is fixed in the path template,
     * so groupUuid is the only input.
     */
    @Headers("Accept: application/json")
    @GET("v5/customer/group/{groupUuid}/locations?filter[is-branded-mobile-app-enabled]=true")
    fun getLocations(@Path(value = "groupUuid") groupUuid: String): Single<List<Location>>

    @GET("v4.1/customer/location/{id}/online_booking_settings")
    fun getOnlineBookingSettings(@Path(value = "id") locationId: String): Single<OnlineBookingSettingsResponse>

    /**
     * Query names differ from parameter names: isDefaultSchedule is sent as getDefaultDaySchedule.
     */
    @GET("v4.1/customer/location/{id}/schedule")
    fun getSchedule(
        @Path(value = "id") locationId: Int,
        @Query("getDefaultDaySchedule") isDefaultSchedule: Boolean,
        @Query("toDate") toDate: String,
        @Query("fromDate") fromDate: String
    ): Single<LocationSchedule>
}
