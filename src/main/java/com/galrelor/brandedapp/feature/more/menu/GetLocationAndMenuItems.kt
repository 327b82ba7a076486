/*
 * Combines the first available location with the aggregated menu item types into one
 * LocationWithMenuItems, suspending while each one is fetched.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.location.list.GetFirstLocation
import com.galrelor.brandedapp.feature.more.menu.model.LocationWithMenuItems

class GetLocationAndMenuItems(
    private val getMenuItems: MenuItemsProvider,
    private val getFirstLocation: GetFirstLocation
) : SuspendableFunction<Unit?, LocationWithMenuItems> {
    override suspend fun invoke(param: Unit?): LocationWithMenuItems {
        return executeInternal()
    }

    private suspend fun executeInternal(): LocationWithMenuItems {
        // The location is fetched before the menu items, so when none is available the
        // IllegalStateException is thrown and the menu items are never requested.
        val location = getFirstLocation() ?: throw IllegalStateException("No location was available")
        return LocationWithMenuItems(location, getMenuItems())
    }
}
