/*
 * Supplies GetLocationSettingsList to Koin with its single dependency resolved from the scope by
 * type; the definition parameters are never read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationSettingsList
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationInteractorDefinition : (Scope, DefinitionParameters) -> GetLocationSettingsList {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetLocationSettingsList {
        return GetLocationSettingsList(scope.get())
    }

}
