/*
 * Supplies LocationDetailsViewModel to Koin, filling all six constructor arguments from the scope
 * by their parameter types. Nothing is read from the definition parameters, so callers need not
 * pass any.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationDetailsViewModel
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationScreenDefinition : (Scope, DefinitionParameters) -> LocationDetailsViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): LocationDetailsViewModel {
        return LocationDetailsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
