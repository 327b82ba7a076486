package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.navigation.LocationNavigationViewModel
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object NavigationModule {
    fun define(dsl: Module) {
        with(dsl) {
            // Unlike single, a viewModel definition lets Koin create one instance per
            // ViewModelStore owner through the factory.
            viewModel<LocationNavigationViewModel>(definition = NavigationViewModelFactory)
        }
    }
}
