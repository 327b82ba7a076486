/*
 * Carries a required appointment id to the past detail screen in a Bundle under the key
 * "appointmentId". toBundle and fromBundle share that key, so an id of 42 written by one is read
 * back as 42 by the other.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavArgs

data class PastAppointmentDetailArgs(
    val appointmentId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("appointmentId", this.appointmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastAppointmentDetailArgs {
            bundle.setClassLoader(PastAppointmentDetailArgs::class.java.classLoader)
            // The check comes first because getLong returns 0 for an absent key, and that 0 could
            // not be told apart from a real id of 0.
            if (!bundle.containsKey("appointmentId")) {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            return PastAppointmentDetailArgs(bundle.getLong("appointmentId"))
        }
    }
}
