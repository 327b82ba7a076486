/*
 * Builds LocationSearchViewModel for Koin from three dependencies taken from the scope and two
 * optional Boolean flags taken from the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationSearchViewModel
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationSettingsDefinition : (Scope, DefinitionParameters) -> LocationSearchViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): LocationSearchViewModel {
        // Position 0 is enableFavorites and position 1 is onlyFavorites; with no parameters both
        // are null, and a value of another type fails the cast with ClassCastException.
        val enableFavorites: Boolean? = params.values.getOrNull(0) as Boolean?
        val onlyFavorites: Boolean? = params.values.getOrNull(1) as Boolean?
        return LocationSearchViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            enableFavorites,
            onlyFavorites
        )
    }
}
