package com.galrelor.brandedapp.feature.splash.repository2

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import io.reactivex.Observable

/**
 * Each falls back to a null Setting when it is omitted.
 */
interface MenuItemTypeRepository {
    fun getAllMenuItemTypes(setting: Setting? = null): Observable<List<MenuItemTypeEntity>>
    fun getAggregateMenuItemTypes(setting: Setting? = null): Observable<MenuItemTypeEntity>
    suspend fun getAggregateMenuItemTypesSuspend(setting: Setting?=null): MenuItemTypeEntity
}
