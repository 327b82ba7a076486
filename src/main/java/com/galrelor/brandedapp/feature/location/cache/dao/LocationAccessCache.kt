/*
 * Room data access object for the location_access table; its own operation writes one access
 * record and replaces any stored row that conflicts with it.
 */
package com.galrelor.brandedapp.feature.location.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.location.cache.CachedLocationAccess

@Dao
abstract class LocationAccessCache : BaseDao<CachedLocationAccess>() {

    companion object

    private val tableName = "location_access"

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveAccess(access: CachedLocationAccess)
}
