/*
 * Produces ClearUserData for Koin, resolving all seven constructor arguments from the scope by
 * their parameter types and ignoring the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.domain.interactor.ClearUserData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeViewModelDefinition : (Scope, DefinitionParameters) -> ClearUserData {

    override fun invoke(scope: Scope, params: DefinitionParameters): ClearUserData {
        return ClearUserData(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
