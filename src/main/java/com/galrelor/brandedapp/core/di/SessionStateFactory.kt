/*
 * Returns a new DispatcherProvider on each invoke and makes no scope lookups, so nothing needs to
 * be registered first.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.functional.DispatcherProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionStateFactory : (Scope, DefinitionParameters) -> DispatcherProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DispatcherProvider {
        return DispatcherProvider()
    }
}
