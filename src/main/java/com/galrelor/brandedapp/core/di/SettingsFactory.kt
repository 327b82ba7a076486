package com.galrelor.brandedapp.core.di

import c.d.a.s
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores scope and parameters; every call delegates to provideSettings().
 */
object SettingsFactory : (Scope, DefinitionParameters) -> s {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): s {
        return provideSettings()
    }
}
