/*
 * Builds navigation actions from the appointments screen to either the upcoming or the past
 * appointment detail screen. Each private data class pairs an action id with a Bundle that holds
 * the appointment id as a Long under "appointmentId". The companion factories expose them only as
 * NavDirections. That key has to match the argument name each destination reads.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class AppointmentsFragmentDirections {
    private data class ActionAppointmentsFragmentToUpcomingAppointmentDetailFragment(val appointmentId: Long) : NavDirections {
        override fun getActionId() = R.id.action_appointmentsFragment_to_upcomingAppointmentDetailFragment

        /**
         * A new Bundle is built on each call, so a caller can change the result without affecting
         * this instance.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("appointmentId", this.appointmentId)
            return result
        }
    }

    private data class ActionAppointmentsFragmentToPastAppointmentDetailFragment(val appointmentId: Long) : NavDirections {
        override fun getActionId() = R.id.action_appointmentsFragment_to_pastAppointmentDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("appointmentId", this.appointmentId)
            return result
        }
    }

    companion object {
        fun actionToUpcomingAppointmentDetail(appointmentId: Long): NavDirections =
            ActionAppointmentsFragmentToUpcomingAppointmentDetailFragment(appointmentId)

        /**
         * Takes the same Long id as the upcoming action but targets the past detail destination.
         */
        fun actionToPastAppointmentDetail(appointmentId: Long): NavDirections =
            ActionAppointmentsFragmentToPastAppointmentDetailFragment(appointmentId)
    }
}
