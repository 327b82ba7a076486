/*
 * Three nullable fields that Moshi maps to same-named JSON keys. Note that the key is Firstname,
 * not FirstName.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
        val Firstname: String?,
        val Email: String?,
        val LocationID: Int?
)
