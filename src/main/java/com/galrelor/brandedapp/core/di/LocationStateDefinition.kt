/*
 * Supplies GetLocations to Koin, resolving both constructor arguments from the scope by type; the
 * definition parameters are not used, so every lookup is wired the same way.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationStateDefinition : (Scope, DefinitionParameters) -> GetLocations {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetLocations {
        return GetLocations(
            scope.get(),
            scope.get()
        )
    }
}
