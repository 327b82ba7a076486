/*
 * Maps a cached row back to a domain account. It returns null when the link or handle is missing,
 * as in the empty-list placeholder. The source type is BRAND when sourceId equals the given
 * location group uuid, and LOCATION otherwise.
 */
package com.galrelor.brandedapp.feature.social.data.cache.mapper

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceType
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Converts social media cache entity to domain entity
 */
internal fun CachedSocialMediaAccount.toDomain(locationGroupUuid: String): SocialMediaEntity? {
    return if (link != null && handle != null) {
        SocialMediaEntity(
            SocialMediaSourceEntity(
                sourceId,
                if (sourceId == locationGroupUuid) SocialMediaSourceType.BRAND else SocialMediaSourceType.LOCATION
            ),
            name,
            link.toHttpUrl(),
            handle
        )
    } else {
        null
    }
}
