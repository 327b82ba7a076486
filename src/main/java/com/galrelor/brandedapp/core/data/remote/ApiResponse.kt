package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a body missing any of these keys still parses.
 */
@JsonClass(generateAdapter = true)
open class ApiResponse(
    open val ArgumentErrors: Array<Any>?,
    open val ErrorCode: Int?,
    open val ErrorMessage: String?,
    open val IsSuccess: Boolean?
)
