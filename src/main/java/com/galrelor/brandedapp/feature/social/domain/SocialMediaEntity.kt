/*
 * Domain model of one social media account and its source.
 */
package com.galrelor.brandedapp.feature.social.domain

import okhttp3.HttpUrl

data class SocialMediaEntity(
    val source: SocialMediaSourceEntity,
    val name: String,
    val link: HttpUrl?,
    val handle: String
)
