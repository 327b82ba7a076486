/*
 * Defines the appointment domain model. It has the Appointment with its location, status, times
 * and slots, the slot type, and enums for staff preference, status, cancellation outcome, rebook
 * status and sort field. Several getters and typealiases expose the same values under second
 * names. They add no state and read straight through to the constructor fields.
 */
package com.galrelor.brandedapp.feature.appointments.domain

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import org.threeten.bp.OffsetDateTime

/**
 * One customer appointment with its location and its booked slots (pricing options).
 */
data class Appointment(
    val id: Long,
    val finalTotal: PriceEntity,
    val location: LocationEntity,
    val status: AppointmentStatus2,
    val startDateTime: OffsetDateTime,
    val endDateTime: OffsetDateTime,
    val slots: List<AppointmentSlot>,
    val confirmable: Boolean
) {
    /**
     * startTime and date both return startDateTime, so callers of either name get the same
     * instant.
     */
    val startTime: OffsetDateTime get() = startDateTime
    val date: OffsetDateTime get() = startDateTime
    val endDate: OffsetDateTime get() = endDateTime
    val totalPrice: PriceEntity get() = finalTotal
    val isConfirmable: Boolean get() = confirmable
    val cachedId: Long get() = id
}

/**
 * These are aliases, not new types, so code written against any of these names works on the same
 * Appointment class.
 */
typealias Appointment2 = Appointment
typealias AppointmentEntity = Appointment
typealias AppointmentItem = Appointment

/**
 * One booked service of an appointment. treatmentId is the pricing option id, -1 when unknown.
 */
data class AppointmentSlot(
    val id: Long,
    val appointmentId: Long,
    val pricingOptionId: Long,
    val bookable: Boolean,
    val staffRequired: Boolean,
    val startDateTime: OffsetDateTime,
    val endDateTime: OffsetDateTime,
    val genderPrefenence: AppointmentCancellationRequest,
    val name: String,
    val description: String,
    val primaryStaff: StaffEntity?,
    val secondaryStaff: StaffEntity?
) {
    /**
     * staff returns only the primary staff; the secondary staff is reached only through its own
     * field.
     */
    val staff: StaffEntity? get() = primaryStaff
    val genderPreference: AppointmentCancellationRequest get() = genderPrefenence
    val startTime: OffsetDateTime get() = startDateTime
    val time: OffsetDateTime get() = startDateTime
    val treatmentId: Long get() = pricingOptionId

    /**
     * Example: bookable false makes isUnavailable true. hasTreatment is false only when the
     * pricing option id is -1.
     */
    fun isUnavailable() = !bookable

    fun hasTreatment() = pricingOptionId != -1L
}

/**
 * The staff preference of a slot: any staff, any female, any male or a named staff member.
 */
enum class AppointmentCancellationRequest {
    ANY,
    FEMALE,
    MALE,
    STAFF_MEMBER
}

enum class AppointmentStatus2 {
    UNKNOWN,
    INCOMPLETE,
    BOOKED,
    CONFIRMED,
    GUEST_CHECKED_IN,
    PAID_COMPLETE,
    CANCELLED,
    NO_SHOW,
    SERVICE_COMPLETED,
    GUEST_CHECKED_OUT;

    /**
     * Plain equality, so matches(BOOKED) is true only on BOOKED.
     */
    fun matches(status: AppointmentStatus2) = this == status
}

typealias AppointmentStatus = AppointmentStatus2

/**
 * What cancelling an appointment means under the location's policy.
 */
enum class AppointmentDetails {
    EARLY_CANCEL,
    LATE_CANCEL,
    ALREADY_CANCELLED,
    NOT_CANCELLABLE
}

typealias AppointmentCancellationStatusEntity = AppointmentDetails

/**
 * Pairs an appointment with its cancellation outcome; cancellationStatus returns the same value as
 * cancelStatus.
 */
data class AppointmentSummary(
    val appointment: Appointment,
    val cancelStatus: AppointmentDetails
) {
    val cancellationStatus: AppointmentDetails get() = cancelStatus
}

typealias AppointmentWithCancellationStatusEntity = AppointmentSummary

/**
 * Pairs an appointment with its rebook status. PastAppointmentDetailViewModel keeps only
 * rebookStatus.
 */
data class AppointmentWithRebookStatus(
    val appointment: Appointment,
    val rebookStatus: PricingOption
)

/**
 * Whether a past appointment's first service can be booked again, and with which staff.
 */
enum class PricingOption {
    UNAVAILABLE,
    PRICING_OPTION_NO_STAFF,
    PRICING_OPTION_UNSELECTABLE_STAFF,
    PRICING_OPTION_NEW_STAFF,
    PRICING_OPTION_SAME_STAFF,
    PRICING_OPTION_ALTERNATE_STAFF
}

enum class AppointmentSortField {
    DATE
}
