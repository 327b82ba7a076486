/*
 * Declares the Retrofit call that posts a form-encoded token request, with a caller-built
 * Authorization header, a grant type and a scope.
 */
package com.galrelor.brandedapp.core.auth.data.remote.service

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthService {

    /**
     * Wrapping the result in Response means a non-2xx reply arrives as a value whose status the
     * caller can inspect, not as an error.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("v5/auth/connect/token")
    fun requestToken(@Header("Authorization") basicAuthHeader: String,
                     @Field("grant_type") grantType: String,
                     @Field("scope") scope: String
    ): Single<Response<OAuthAccessToken>>
}
