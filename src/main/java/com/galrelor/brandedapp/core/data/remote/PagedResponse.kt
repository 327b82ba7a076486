package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Only Results and TotalResultsCount are declared here; the four error fields are passed to
 * ApiResponse.
 */
@JsonClass(generateAdapter = true)
class PagedResponse<T> (
  val Results: List<T>?,
  val TotalResultsCount: Int?,

  ArgumentErrors: Array<Any?>?,
  ErrorCode: Int?,
  ErrorMessage: String?,
  IsSuccess: Boolean?

) : ApiResponse(
  ArgumentErrors,
  ErrorCode,
  ErrorMessage,
  IsSuccess
)
