/*
 * Holds a gender entry whose ID and Name may both be absent.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gender (
  val ID: Int?,

  val Name: String?
) {
  companion object
}
