/*
 * Holds the result of GetLocationAndMenuItems, which is a non-null location paired with the
 * aggregated menu item types.
 */
package com.galrelor.brandedapp.feature.more.menu.model

import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity

data class LocationWithMenuItems(
    val location: LocationEntity,
    val menuItems: MenuItemTypeEntity
)
