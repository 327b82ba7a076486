/*
 * Names an account's origin by id and source kind.
 */
package com.galrelor.brandedapp.feature.social.domain

data class SocialMediaSourceEntity(
    val id: String,
    val type: SocialMediaSourceType
)
