/*
 * Picks the home appointment state by combining login status with the next and past appointment
 * lookups. An unauthorized user gets Loading; otherwise both lookups run one after the other and
 * the result is chosen by priority.
 */
package com.galrelor.brandedapp.feature.home.domain.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetPastAppointment
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState
import com.galrelor.brandedapp.feature.home.interactor.result.HomeAppointmentState
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.model.LoginStatus

class GetHomeState(
    private val getLoginStatus: LoginStatusInteractor,
    private val getSuggestedAppointment: GetPastAppointment,
    private val getNextAppointment: GetNextAppointment
) : SuspendableFunction<Unit, HomeAppointmentState> {

    override suspend operator fun invoke(param: Unit?) = homeState()

    private suspend fun homeState(): HomeAppointmentState {
        // Returning early here means neither appointment lookup runs while unauthorized.
        val unauthorised = (getLoginStatus() == LoginStatus.UNAUTHORIZED)
        if(unauthorised){
            return HomeAppointmentState.Loading
        }
        val upcoming = getSuggestedAppointment()
        val next = getNextAppointment()

        // A next UpcomingAppointment wins even when upcoming is a PastAppointment; only when next
        // is not upcoming does a past one give SuggestedAppointmentAvailable, and when neither
        // matches the result is Empty.
        return when {
            next is AppointmentState.UpcomingAppointment -> HomeAppointmentState.UpcomingAppointmentAvailable(next)
            upcoming is AppointmentState.PastAppointment -> HomeAppointmentState.SuggestedAppointmentAvailable(upcoming)
            else -> HomeAppointmentState.Empty
        }
    }
}
