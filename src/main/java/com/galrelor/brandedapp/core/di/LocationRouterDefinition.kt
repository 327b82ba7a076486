/*
 * Supplies GetLocationBookingSettings to Koin with its one constructor argument resolved from the
 * scope by type; parameters passed at lookup are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationRouterDefinition : (Scope, DefinitionParameters) -> GetLocationBookingSettings {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetLocationBookingSettings {
        return GetLocationBookingSettings(scope.get())
    }

}
