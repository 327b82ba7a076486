package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentHistory
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetUpcomingAppointments
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetHomeState. CoreKoinModule registers it under GetHomeState::class, and
 * HomeScreenDefinition depends on that binding.
 */
object HomeWidgetViewModelDefinition : Function2<c_2, a, GetHomeState> {

    override fun invoke(scope: c_2, params: a): GetHomeState {
        return GetHomeState(
            scope.i(LoginStatusInteractor::class, null, null),
            scope.i(GetUpcomingAppointments::class, null, null),
            scope.i(GetAppointmentHistory::class, null, null)
        )
    }

}
