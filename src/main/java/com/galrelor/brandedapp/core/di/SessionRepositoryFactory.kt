/*
 * Creates a LocationModeSaver around one dependency resolved by type from the Koin scope; the
 * definition parameters passed to invoke are not read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeSaver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionRepositoryFactory : (Scope, DefinitionParameters) -> LocationModeSaver {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationModeSaver {
        return LocationModeSaver(scope.get())
    }
}
