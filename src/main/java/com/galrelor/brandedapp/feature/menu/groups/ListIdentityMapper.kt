package com.galrelor.brandedapp.feature.menu.groups

import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity
import io.reactivex.functions.Function

/**
 * Identity mapper for the cached menu group list.
 */
internal object ListIdentityMapper :
    Function<List<MenuGroupCacheEntity>, List<MenuGroupCacheEntity>> {
    /**
     * Returns the same list unchanged, so it can fill the map step without altering the cached
     * data.
     */
    override fun apply(t: List<MenuGroupCacheEntity>): List<MenuGroupCacheEntity> {
        return t
    }
}
