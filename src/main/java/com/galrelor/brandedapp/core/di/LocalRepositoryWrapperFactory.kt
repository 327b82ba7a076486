/*
 * Wraps one dependency, resolved by type from the Koin scope, in a ValidTokenProvider; parameters
 * are ignored and each invoke builds a new instance.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.auth.data.repository.ValidTokenProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalRepositoryWrapperFactory : (Scope, DefinitionParameters) -> ValidTokenProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidTokenProvider {
        return ValidTokenProvider(scope.get())
    }
}
