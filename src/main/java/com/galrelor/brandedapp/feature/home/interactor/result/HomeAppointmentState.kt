/*
 * Models what the home screen shows about appointments: loading, nothing, a suggested rebooking
 * from a past appointment, or the next upcoming one.
 */
package com.galrelor.brandedapp.feature.home.interactor.result

import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState

/**
 * Basis for the different home appointment states
 */
sealed class HomeAppointmentState {

    @Suppress("unused")
    object Loading : HomeAppointmentState()

    object Empty : HomeAppointmentState()

    /**
     * Carries a past appointment to be offered as a suggestion when no upcoming one is shown.
     */
    data class SuggestedAppointmentAvailable(
        val suggestedAppointment: AppointmentState.PastAppointment
    ) : HomeAppointmentState()

    /**
     * Carries the next upcoming appointment for display on home.
     */
    data class UpcomingAppointmentAvailable(
        val nextAppointment: AppointmentState.UpcomingAppointment
    ) : HomeAppointmentState()
}
