/*
 * Reduces the cancellation-info response to a single AppointmentDetails value.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentDetails

fun GetCancellationInfoByAppointmentReponse.toDomain(): AppointmentDetails {
    // isAlreadyCancelled is checked first, so a cancelled appointment gives ALREADY_CANCELLED even
    // when the policy applies; otherwise an applicable policy means LATE_CANCEL.
    return isCancellationPolicyApplicable.let {
        when {
            isAlreadyCancelled -> AppointmentDetails.ALREADY_CANCELLED
            it -> AppointmentDetails.LATE_CANCEL
            else -> AppointmentDetails.EARLY_CANCEL
        }
    }
}
