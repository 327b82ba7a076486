/*
 * Plain value types that the appointments screens pass around: a summary pairs an appointment with
 * the outcome cancelling it would have, and a book-again entry carries the ids, name, location,
 * optional staff and cancelled flag of a past appointment.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import com.galrelor.brandedapp.common.ui.adapter.item.ListItem

/**
 * Marks the appointment rows of the appointments list.
 */
interface AppointmentListItem : ListItem

/**
 * An appointment with what cancelling it would mean.
 */
data class AppointmentSummaryPresentation(
    val appointment: AppointmentView,
    val cancellationResult: CancelPolicyResult
)

/**
 * The outcome cancelling would have, as carried in
 * AppointmentSummaryPresentation.cancellationResult.
 */
enum class CancelPolicyResult {
    EARLY_CANCEL,
    LATE_CANCEL,
    ALREADY_CANCELLED,
    NOT_CANCELLABLE
}

/**
 * Where "book again" leads for a past appointment.
 */
enum class PricingOptionPresentation {
    NONE,
    SERVICE_AVAILABILITY_SAME_STAFF,
    SERVICE_AVAILABILITY_ANOTHER_STAFF,
    SERVICE_AVAILABILITY_NEW_STAFF,
    SERVICE_AVAILABILITY,
    SERVICE_MENU
}

/**
 * A past appointment offered as "book again": its first service, location and staff.
 */
data class AppointmentGroupPresentation(
    val appointmentId: Long,
    val slotId: Long,
    val appointmentName: String,
    val locationInfo: LocationInfo,
    val staffItem: Staff?,
    val isAppointmentCanceled: Boolean
)
