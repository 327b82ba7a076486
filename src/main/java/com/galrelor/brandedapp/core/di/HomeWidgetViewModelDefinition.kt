/*
 * Produces the GetHomeState interactor for Koin, filling its three constructor arguments from the
 * scope by their types; definition parameters are not read, so every lookup gets the same wiring.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeWidgetViewModelDefinition : (Scope, DefinitionParameters) -> GetHomeState {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetHomeState {
        return GetHomeState(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
