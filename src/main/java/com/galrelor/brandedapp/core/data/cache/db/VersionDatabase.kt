/*
 * Separate Room database base type that exposes only the cached version-check accessor.
 */
package com.galrelor.brandedapp.core.data.cache.db

import androidx.room.RoomDatabase
import com.galrelor.brandedapp.feature.splash.data.CachedVersionCheckDao

abstract class VersionDatabase : RoomDatabase() {
    abstract val versionDao: CachedVersionCheckDao
}
