/*
 * Holds one choice from a lookup list as a nullable id and name.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LookupOption (
  val optionId: Int?,

  val optionName: String?
)
