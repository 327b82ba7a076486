/*
 * Stores one version check per app version string. Reads return a Maybe that completes empty for
 * an unknown version, and save maps the entity to a row before inserting or updating it.
 */
package com.galrelor.brandedapp.feature.splash.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.repository.cache.mapper.toCache
import io.reactivex.Maybe

/**
 * The `version_check` table. Room's part is in [VersionCheckDaoImpl].
 */
@Dao
abstract class CachedVersionCheckDao {

    /**
     * With IGNORE, a conflicting row is left as it is and the call returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(versionCheck: CachedVersionCheck): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(versionCheck: CachedVersionCheck): Int

    @Query("SELECT * FROM version_check WHERE version = :version")
    abstract fun findByVersion(version: String): Maybe<CachedVersionCheck>

    fun getByVersion(version: String): Maybe<CachedVersionCheck> = findByVersion(version)

    /**
     * Inserts the check, or updates the stored row of the same version.
     */
    fun save(versionCheck: VersionCheckEntity) {
        val cached = versionCheck.toCache()
        // A stored row for the same version makes the insert return -1, which switches the save to
        // an update.
        if (insert(cached) == -1L) {
            update(cached)
        }
    }
}
