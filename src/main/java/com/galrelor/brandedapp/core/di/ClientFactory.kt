package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.convert.MoshiConverterFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * MoshiConverterFactory gets one dependency resolved by type from the scope; parameters are ignored.
 */
object ClientFactory : (Scope, DefinitionParameters) -> MoshiConverterFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MoshiConverterFactory {
        return MoshiConverterFactory(scope.get())
    }
}
