/*
 * Builds the home view model for Koin, taking its one dependency from the scope by type and
 * ignoring the definition parameters.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeScreenDefinition : (Scope, DefinitionParameters) -> HomeViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): HomeViewModel {
        return HomeViewModel(scope.get())
    }
}
