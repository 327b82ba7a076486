/*
 * Supplies LocationsWithDistanceUseCase to Koin, pulling both constructor arguments from the scope
 * by type; resolution fails if either type has no definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationPresenterDefinition : (Scope, DefinitionParameters) -> LocationsWithDistanceUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): LocationsWithDistanceUseCase {
        return LocationsWithDistanceUseCase(
            scope.get(),
            scope.get()
        )
    }

}
