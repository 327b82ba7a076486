/*
 * Turns a domain menu group into a cache row for one location account; a null icon type becomes an
 * empty string, and the group's items are not stored.
 */
package com.galrelor.brandedapp.menu.cache.mapper

import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel

fun MenuGroupModel.toCache(locationAccount: String): MenuGroupCacheEntity =
    MenuGroupCacheEntity(
        id = id,
        name = name,
        title = title,
        position = position,
        description = description,
        iconType = iconType.orEmpty(),
        sectionId = sectionId,
        pathSegments = pathSegments.toString(),
        locationAccount = locationAccount
    )
