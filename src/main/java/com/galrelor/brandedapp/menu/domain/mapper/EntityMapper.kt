/*
 * Rebuilds a domain menu group from a cache row; its item list falls back to empty, and a stored
 * empty icon type stays empty rather than null.
 */
package com.galrelor.brandedapp.menu.domain.mapper

import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel

fun MenuGroupCacheEntity.toDomain(): MenuGroupModel = MenuGroupModel(
    id = id,
    name = name,
    title = title,
    position = position,
    description = description,
    iconType = iconType,
    sectionId = sectionId,
    pathSegments = pathSegments
)
