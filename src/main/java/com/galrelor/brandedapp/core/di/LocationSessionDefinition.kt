/*
 * Builds LocationSelectionViewModel for Koin from three dependencies taken from the scope plus two
 * optional flags passed as definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationSelectionViewModel
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationSessionDefinition : (Scope, DefinitionParameters) -> LocationSelectionViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): LocationSelectionViewModel {
        // Flags are read by position: parametersOf(true) gives enableFavorites true and
        // onlyFavorites null; a missing value becomes null, while a non-Boolean value makes the
        // cast throw.
        val enableFavorites: Boolean? = params.values.getOrNull(0) as Boolean?
        val onlyFavorites: Boolean? = params.values.getOrNull(1) as Boolean?
        return LocationSelectionViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            enableFavorites,
            onlyFavorites
        )
    }
}
