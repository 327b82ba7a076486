/*
 * Supplies GetLocationById to Koin, resolving its one dependency from the scope by type and
 * ignoring any definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationById
import com.galrelor.brandedapp.feature.location.list.GetLocations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationControllerDefinition : (Scope, DefinitionParameters) -> GetLocationById {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetLocationById {
        return GetLocationById(scope.get())
    }

}
