/*
 * Supplies SelectCurrentLocation to Koin. Its three constructor arguments are fetched from the
 * scope by their declared types, and the definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.SelectCurrentLocation
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationManagerDefinition : (Scope, DefinitionParameters) -> SelectCurrentLocation {

    override fun invoke(scope: Scope, params: DefinitionParameters): SelectCurrentLocation {
        return SelectCurrentLocation(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
