/*
 * Carries one page of results of type T and the total result count, with the status fields passed
 * up to ApiResponse.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PagedResponse<T> (
  @Json(name = "Results") val results: List<T>?,
  @Json(name = "TotalResultsCount") val totalResultsCount: Int?,

  ArgumentErrors: Array<Any>?,
  ErrorCode: Int?,
  ErrorMessage: String?,
  IsSuccess: Boolean?

) : ApiResponse(
  ArgumentErrors,
  ErrorCode,
  ErrorMessage,
  IsSuccess
)
