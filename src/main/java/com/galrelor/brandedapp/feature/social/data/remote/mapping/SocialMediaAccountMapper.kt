/*
 * Turns one decoded account into a SocialMediaEntity that is tagged with the source it came from.
 */
package com.galrelor.brandedapp.feature.social.data.remote.mapping

import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A null name throws IllegalStateException. A present link must be a well-formed http or https
 * URL, or toHttpUrl throws. A null handle becomes an empty string.
 */
fun SocialMediaAccount.toDomain(source: SocialMediaSourceEntity): SocialMediaEntity =
    SocialMediaEntity(
        source = source,
        name = this.name ?: throw IllegalStateException("No viable Name found!"),
        link = this.link?.toHttpUrl(),
        handle = this.handle ?: ""
    )
