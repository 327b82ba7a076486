/*
 * Room data-access object for cached social media accounts, stored as rows keyed by source id and
 * rank. Reads return one source's rows in rank order. replaceAccounts deletes that source's rows
 * and then upserts the new ones inside one transaction. invalidate sets the timestamp to zero in
 * the invalidator row for the social_media namespace.
 */
package com.galrelor.brandedapp.feature.social.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.galrelor.brandedapp.core.cache.CoroutinesBaseDao
import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.data.cache.mapper.toCacheList
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity

@Dao
abstract class SocialMediaAccountCache : CoroutinesBaseDao<CachedSocialMediaAccount>() {

    private val namespace = "social_media"

    /**
     * Rows come back sorted by rank, so the list order matches the indexes toCacheList assigned,
     * and a rank -1 placeholder sorts first.
     */
    @Transaction
    @Query("SELECT * FROM ${CachedSocialMediaAccount.TABLE_NAME} WHERE sourceId = :locationGroupUuid ORDER BY rank")
    abstract suspend fun getSocialMediaAccountsSuspend(
        locationGroupUuid: String,
        forceRefresh: Boolean = true
    ): List<CachedSocialMediaAccount>

    /**
     * Replaces current accounts by ones provided. If an empty list is passed, only a placeholder entry
     * for [locationGroupUuid] is saved.
     *
     * @param list List of accounts to be saved.
     */
    @Transaction
    open suspend fun replaceAccounts(locationGroupUuid: String, list: List<SocialMediaEntity>) {
        val socialAccounts = list.toCacheList(locationGroupUuid)
        // Deleting first clears stale ranks, e.g. replacing five accounts with two would otherwise
        // leave the rows at ranks 2 to 4 behind.
        deleteAccountsSuspend(locationGroupUuid)
        upsertSuspend(socialAccounts)
    }

    @Query("DELETE FROM ${CachedSocialMediaAccount.TABLE_NAME} WHERE sourceId = :locationGroupUuid")
    protected abstract suspend fun deleteAccountsSuspend(locationGroupUuid: String)

    @Query("UPDATE invalidator SET timestamp = 0 WHERE `namespace` = 'social_media'")
    abstract fun invalidate()

    companion object
}
