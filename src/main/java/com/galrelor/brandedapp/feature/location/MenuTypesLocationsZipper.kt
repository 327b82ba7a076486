/*
 * Pairs one menu item types emission with one locations list, for use as the combiner in
 * Observable.zip. It passes both values through unchanged and holds no state, so the single object
 * can be shared.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import io.reactivex.functions.BiFunction

internal object MenuTypesLocationsZipper :
    BiFunction<MenuItemTypeEntity, List<LocationEntity>, Pair<MenuItemTypeEntity, List<LocationEntity>>> {
    override fun apply(
        menuItemTypes: MenuItemTypeEntity,
        locations: List<LocationEntity>
    ): Pair<MenuItemTypeEntity, List<LocationEntity>> {
        return Pair(menuItemTypes, locations)
    }
}
