/*
 * Holds a treatment list and a total result count, both nullable, on top of the shared ApiResponse
 * error and success fields.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.squareup.moshi.JsonClass
import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.feature.book.data.remote.Treatment

@JsonClass(generateAdapter = true)
class TreatmentsResponse(
        val treatments: List<Treatment>?,
        val totalResultsCount: Int?,
        argumentErrors: Array<Any>?,
        errorCode: Int?,
        errorMessage: String?,
        isSuccess: Boolean?
) : ApiResponse(argumentErrors, errorCode, errorMessage, isSuccess)
