/*
 * Maps each appointment cancel state one-to-one onto the cancel policy result shown in the UI.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.presentation.CancelPolicyResult

/**
 * As an expression, this when must cover every AppointmentDetails constant, so adding a constant
 * stops compilation until it is mapped here.
 */
fun AppointmentDetails.toPresentation() = when(this) {
    AppointmentDetails.EARLY_CANCEL -> CancelPolicyResult.EARLY_CANCEL
    AppointmentDetails.LATE_CANCEL -> CancelPolicyResult.LATE_CANCEL
    AppointmentDetails.ALREADY_CANCELLED -> CancelPolicyResult.ALREADY_CANCELLED
    AppointmentDetails.NOT_CANCELLABLE -> CancelPolicyResult.NOT_CANCELLABLE
}
