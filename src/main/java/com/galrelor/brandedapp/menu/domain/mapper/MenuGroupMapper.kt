/*
 * Maps a remote menu group and its items into domain models, passing the group's id down so every
 * item records its parent group; path segments keep their empty default.
 */
package com.galrelor.brandedapp.menu.domain.mapper

import com.galrelor.brandedapp.feature.common.data.remote.MenuGroup
import com.galrelor.brandedapp.feature.common.data.remote.MenuGroupItem
import com.galrelor.brandedapp.menu.domain.model.MenuGroupItemModel
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel

fun MenuGroup.toDomain(): MenuGroupModel = MenuGroupModel(
    id = id,
    name = name,
    title = title,
    position = position,
    description = description,
    iconType = iconType,
    sectionId = sectionId,
    menuGroupItems = itemsToDomain(menuGroupItems, id),
)

fun itemToDomain(item: MenuGroupItem, groupId: Int): MenuGroupItemModel = MenuGroupItemModel(
    serviceId = item.serviceId,
    menuActionType = item.menuActionType,
    id = item.id,
    name = item.name,
    position = item.position,
    groupId = groupId,
)

/**
 * Keeps the order of the input list, and an empty list gives an empty result.
 */
fun itemsToDomain(items: List<MenuGroupItem>, groupId: Int): List<MenuGroupItemModel> = items.map { itemToDomain(it, groupId) }
