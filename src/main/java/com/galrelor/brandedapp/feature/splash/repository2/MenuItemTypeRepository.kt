package com.galrelor.brandedapp.feature.splash.repository2

import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import io.reactivex.Observable

/**
 * getAggregateMenuItemTypes requires a Setting; the other two fall back to null when it is
 * omitted.
 */
interface MenuItemTypeRepository {
    fun getAllMenuItemTypes(setting: Setting? = null): Observable<List<MenuItemTypeEntity>>
    fun getAggregateMenuItemTypes(setting: Setting): Observable<MenuItemTypeEntity>
    suspend fun getAggregateMenuItemTypesSuspend(setting: Setting?=null): MenuItemTypeEntity
}
