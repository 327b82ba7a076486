package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys exactly, so the capitalized names must stay.
 */
@JsonClass(generateAdapter = true)
data class SocialMediaAccount(
    val Name: String?,
    val Link: String?,
    val Handle: String?
)
