/*
 * Fetches the aggregated menu item types through the repository's suspending call and ignores its
 * Unit parameter, and GetLocationAndMenuItems uses the result as its menu items.
 */
package com.galrelor.brandedapp.feature.more.menu

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository

class MenuItemsProvider(
    private val menuItemsRepository: MenuItemTypeRepository
) : SuspendableFunction<Unit?, MenuItemTypeEntity> {
    override suspend fun invoke(param: Unit?): MenuItemTypeEntity {
        return menuItemsRepository.getAggregateMenuItemTypesSuspend()
    }
}
