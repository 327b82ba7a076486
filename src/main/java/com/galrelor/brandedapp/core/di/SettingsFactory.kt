/*
 * Supplies the Moshi instance from provideMoshi, taking nothing from the Koin scope and ignoring
 * definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.squareup.moshi.Moshi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsFactory : (Scope, DefinitionParameters) -> Moshi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Moshi {
        return provideMoshi()
    }
}
