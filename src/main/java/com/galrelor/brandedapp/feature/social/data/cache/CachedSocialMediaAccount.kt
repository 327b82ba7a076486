/*
 * Room entity for one cached account row; the composite key of sourceId and rank allows at most
 * one row per rank within each source.
 */
package com.galrelor.brandedapp.feature.social.data.cache

import androidx.room.Entity
import com.galrelor.brandedapp.core.cache.TimestampedEntity

@Entity(
    tableName = "social_media_account",
    primaryKeys = ["sourceId", "rank"]
)
data class CachedSocialMediaAccount(
    val sourceId: String,
    val name: String,
    val link: String?,
    val handle: String?,
    val rank: Int
) : TimestampedEntity() {
    companion object {
        const val TABLE_NAME = "social_media_account"
    }
}
