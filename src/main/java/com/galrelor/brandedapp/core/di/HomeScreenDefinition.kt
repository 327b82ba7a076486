package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds HomeViewModel, whose only dependency is GetHomeState.
 */
object HomeScreenDefinition : Function2<c_2, a, HomeViewModel> {

    override fun invoke(scope: c_2, params: a): HomeViewModel {
        return HomeViewModel(scope.i(GetHomeState::class, null, null))
    }
}
