/*
 * Wraps the toEntity conversion of a cached menu item type in an RxJava Function, so cache streams
 * can pass it straight to map.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.data.cache.MenuItemType as CachedMenuItemType
import com.galrelor.brandedapp.feature.splash.repository.cache.mapper.toEntity

import io.reactivex.functions.Function

internal object MenuItemTypeMapper : Function<CachedMenuItemType, MenuItemTypeEntity> {

    override fun apply(it: CachedMenuItemType): MenuItemTypeEntity =
        it.toEntity()

}
