package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonClass

/**
 * The capitalized JSON keys are kept in SocialMediaAccountJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SocialMediaAccount(
    val name: String?,
    val link: String?,
    val handle: String?
)
