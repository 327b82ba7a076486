/*
 * Registers LocationNavigationViewModel as a Koin view model whose factory fills its three
 * constructor arguments purely by type lookup in the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.navigation.LocationNavigationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigationModule {
    fun define(dsl: Module) {
        with(dsl) {
            viewModel<LocationNavigationViewModel>(definition = NavigationViewModelFactory)
        }
    }
}

private object NavigationViewModelFactory : (Scope, DefinitionParameters) -> LocationNavigationViewModel {
    /**
     * Each scope.get() is inferred from its constructor parameter's type, so reordering or
     * retyping those parameters changes what is injected.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationNavigationViewModel =
        LocationNavigationViewModel(scope.get(), scope.get(), scope.get())
}
