/*
 * Declares the cache access for menu groups scoped by location account: reading them once as an
 * RxJava Single, or deleting them all.
 */
package com.galrelor.brandedapp.menu.cache.dao

import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity
import io.reactivex.Single

abstract class MenuGroupDao : BaseDao<MenuGroupCacheEntity>() {

    private val tableName = "menu_groups"

    companion object;

    abstract fun observeMenuGroups(locationAccount: String): Single<List<MenuGroupCacheEntity>>

    abstract fun deleteMenuGroups(locationAccount: String)
}
