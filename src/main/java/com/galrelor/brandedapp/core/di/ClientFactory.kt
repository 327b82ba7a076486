package com.galrelor.brandedapp.core.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * WebJsonConverter gets one dependency resolved by type from the scope; parameters are ignored.
 */
object ClientFactory : (Scope, DefinitionParameters) -> WebJsonConverter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebJsonConverter {
        return WebJsonConverter(scope.get())
    }
}
