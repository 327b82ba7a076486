/*
 * Supplies a LocationViewedStore to Koin; both constructor arguments come from the scope by type,
 * so each needs a matching definition when this one is resolved.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationViewedStore
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationFlowDefinition : (Scope, DefinitionParameters) -> LocationViewedStore {

    override fun invoke(scope: Scope, params: DefinitionParameters): LocationViewedStore {
        return LocationViewedStore(
            scope.get(),
            scope.get()
        )
    }
}
