/*
 * Caches one menu item type row per location. Rows can be read by location id or all at once,
 * cleared, or saved from a mapped entity with insert, then update on conflict.
 */
package com.galrelor.brandedapp.feature.splash.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galrelor.brandedapp.feature.splash.data.cache.MenuItemType
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.repository.cache.mapper.toCache
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The `menu_item_type` table. Room's part is in [MenuItemTypeDaoImpl].
 */
@Dao
abstract class MenuItemTypeDao {

    /**
     * The Maybe completes empty when the location has no row.
     */
    @Query("SELECT * FROM menu_item_type WHERE location_id = :locationId")
    abstract fun getByLocationId(locationId: Long): Maybe<MenuItemType>

    /**
     * Single, so an empty table emits an empty list rather than completing without a value.
     */
    @Query("SELECT * FROM menu_item_type")
    abstract fun getAll(): Single<List<MenuItemType>>

    @Query("DELETE FROM menu_item_type")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(menuItemType: MenuItemType): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(menuItemType: MenuItemType): Int

    fun clear() = deleteAll()

    /**
     * Inserts the location's item types, or updates the stored row of that location.
     */
    fun save(menuItemType: MenuItemTypeEntity) {
        val cached = menuItemType.toCache()
        // -1 means the insert was ignored because the location already has a row, so that row is
        // updated instead.
        if (insert(cached) == -1L) {
            update(cached)
        }
    }
}
