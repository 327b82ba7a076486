package com.galrelor.brandedapp.feature.book.data.remote.result

import com.squareup.moshi.JsonClass
import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.LookupOption

/**
 * Response carrying the lookup options that describe treatment categories.
 */
@JsonClass(generateAdapter = true)
class TreatmentCategoriesResponse(
        val lookupOptions: List<LookupOption>?,
        argumentErrors: Array<Any>?,
        errorCode: Int?,
        errorMessage: String?,
        isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
