/*
 * Declares the Retrofit call that sends the client OS, app version and partner id as query
 * parameters and returns one VersionCheck.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.api

import com.galrelor.brandedapp.feature.splash.data.remote.VersionCheck
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface VersionApi {

    @GET("api/config")
    fun fetchVersionCheck(
        @Query("os") clientOs: String,
        @Query("version") appVersion: String,
        @Query("app") partnerId: String
    ): Single<VersionCheck>
}
