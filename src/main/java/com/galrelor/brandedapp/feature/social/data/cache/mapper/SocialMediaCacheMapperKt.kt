/*
 * Maps domain accounts to cache rows and uses each account's list position as its rank. When there
 * are no accounts, it stores a single rank -1 placeholder instead.
 */
package com.galrelor.brandedapp.feature.social.data.cache.mapper

import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

/**
 * Converts domain entity to social media cache entity
 */
internal fun SocialMediaEntity.toCache(rank: Int): CachedSocialMediaAccount {
    return CachedSocialMediaAccount(
        sourceId = source.id,
        name = name,
        link = link?.toString(),
        handle = handle,
        rank = rank
    )
}

internal fun List<SocialMediaEntity>.toCacheList(locationGroupUuid: String): List<CachedSocialMediaAccount> {
    // The placeholder carries locationGroupUuid as its sourceId and has null link and handle.
    // Non-empty lists take their sourceId from each entity's source instead.
    return if (isEmpty()) {
        listOf(
            CachedSocialMediaAccount(
                sourceId = locationGroupUuid,
                name = "",
                link = null,
                handle = null,
                rank = -1
            )
        )
    } else {
        mapIndexed { index, entity -> entity.toCache(index) }
    }
}
