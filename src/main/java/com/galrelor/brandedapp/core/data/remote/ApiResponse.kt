/*
 * Shared response envelope holding an error list, error code, message and success flag; every
 * field is nullable and open for subclasses.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ApiResponse(
    @Json(name = "ArgumentErrors") open val argumentErrors: Array<Any>?,
    @Json(name = "ErrorCode") open val errorCode: Int?,
    @Json(name = "ErrorMessage") open val errorMessage: String?,
    @Json(name = "IsSuccess") open val isSuccess: Boolean?
)
