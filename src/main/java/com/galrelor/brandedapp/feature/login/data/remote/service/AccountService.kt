/*
 * Retrofit endpoints for password reset and account creation; each posts its request as the body
 * and suspends until the ApiResponse returns.
 */
package com.galrelor.brandedapp.feature.login.data.remote.service

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountService {

    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("v4.1/customer/forgot_password")
    suspend fun forgotPassword(@Body body: ResetPasswordRequest): ApiResponse

    @POST("v4.1/customer/customer/account")
    suspend fun createAccount(@Body request: CreateAccountRequest): ApiResponse
}
