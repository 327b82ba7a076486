/*
 * Retrofit calls to one token endpoint, sent as form fields with a JSON Accept header. The first
 * trades a username and password for a token, and the second trades a refresh token.
 */
package com.galrelor.brandedapp.feature.login.data.remote.service

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthService {
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v5/consumer/auth/connect/token")
    suspend fun fetchPasswordToken(
        @Header("Authorization") basicAuth: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grant_type: String,
        @Field("scope") scope: String,
        @Field("acr_values") acrValues: String
    ): OAuthAccessToken

    /**
     * Same path as the password grant; only the grant_type and refresh_token fields differ, and
     * the caller supplies the Authorization header value.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("v5/consumer/auth/connect/token")
    suspend fun fetchRefreshToken(
        @Header("Authorization") basicAuth: String,
        @Field("grant_type") grant_type: String,
        @Field("scope") scope: String,
        @Field("refresh_token") refreshToken: String
    ): OAuthAccessToken
}
