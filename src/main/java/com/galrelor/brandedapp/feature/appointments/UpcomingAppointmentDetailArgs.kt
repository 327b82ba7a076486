/*
 * Carries a required appointment id to the upcoming detail screen in a Bundle under the key
 * "appointmentId". toBundle writes it and fromBundle reads it back unchanged.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpcomingAppointmentDetailArgs(
    val appointmentId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("appointmentId", this.appointmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpcomingAppointmentDetailArgs {
            bundle.setClassLoader(UpcomingAppointmentDetailArgs::class.java.classLoader)
            // Presence is checked first because getLong would return 0 for a missing key, and that
            // 0 looks like a valid id.
            if (!bundle.containsKey("appointmentId")) {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            return UpcomingAppointmentDetailArgs(bundle.getLong("appointmentId"))
        }
    }
}
