/*
 * Supplies GetLocationDetails to Koin, resolving its three constructor arguments from the scope by
 * their declared types and ignoring the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.list.GetLocationById
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationUseCaseDefinition : (Scope, DefinitionParameters) -> GetLocationDetails {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetLocationDetails {
        return GetLocationDetails(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
