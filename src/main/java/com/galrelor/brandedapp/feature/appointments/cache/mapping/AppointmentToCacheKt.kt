/*
 * Converts domain appointments, their slots, statuses and staff preferences into cache rows. Money
 * is stored as a plain decimal string plus a currency code, date-times as ISO offset strings, and
 * enums as the code or id of their cache counterpart. toCacheAppointment relies on toCacheStatus,
 * and toCacheSlot relies on toCacheStaffType. The domain mapping functions parse these exact
 * formats back, so any format change here must be matched there.
 */
package com.galrelor.brandedapp.feature.appointments.cache.mapping

import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationRequest
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus2
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointment
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.cache.entity.CachedAppointmentStatus
import com.galrelor.brandedapp.feature.appointments.repository.cache.GenderPreference
import org.threeten.bp.format.DateTimeFormatter

/**
 * Slots are not written here, so each one must be stored separately through toCacheSlot.
 * toPlainString avoids exponent form, so a price of 1E+2 is stored as "100". ISO_OFFSET_DATE_TIME
 * keeps the offset, so OffsetDateTime.parse restores the same offset on read.
 */
fun Appointment2.toCacheAppointment() =
    CachedAppointment(
        id = id,
        totalPrice = finalTotal.price.toPlainString(),
        totalCurrencyCode = finalTotal.currency.currencyCode,
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        status = status.toCacheStatus().code,
        locationId = location.id,
        confirmable = confirmable,
    )

internal fun AppointmentCancellationRequest.toCacheStaffType(): GenderPreference =
    when (this) {
        AppointmentCancellationRequest.ANY -> GenderPreference.ANY
        AppointmentCancellationRequest.FEMALE -> GenderPreference.ANY_FEMALE
        AppointmentCancellationRequest.MALE -> GenderPreference.ANY_MALE
        AppointmentCancellationRequest.STAFF_MEMBER -> GenderPreference.SPECIFIC
    }

/**
 * locationId comes from the caller rather than the slot, so it should be the owning appointment's
 * location id. Staff are stored only as ids, and a missing staff member becomes a null id.
 */
internal fun AppointmentSlot.toCacheSlot(locationId: Long): CachedAppointmentPricingOption =
    CachedAppointmentPricingOption(
        id = id,
        appointmentId = appointmentId,
        pricingOptionId = pricingOptionId,
        name = name,
        description = description,
        isBookable = bookable,
        isStaffRequired = staffRequired,
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        locationId = locationId,
        primaryStaffId = primaryStaff?.id,
        secondaryStaffId = secondaryStaff?.id,
        genderPreferenceId = genderPrefenence.toCacheStaffType().id,
    )

/**
 * The else branch turns any other status into UNKNOWN, so a newly added domain status is silently
 * cached as UNKNOWN until it is mapped here.
 */
internal fun AppointmentStatus2.toCacheStatus(): CachedAppointmentStatus =
    when (this) {
        AppointmentStatus2.GUEST_CHECKED_OUT -> CachedAppointmentStatus.GUEST_CHECKED_OUT
        AppointmentStatus2.GUEST_CHECKED_IN -> CachedAppointmentStatus.GUEST_CHECKED_IN
        AppointmentStatus2.CANCELLED -> CachedAppointmentStatus.CANCELLED
        AppointmentStatus2.SERVICE_COMPLETED -> CachedAppointmentStatus.SERVICE_COMPLETED
        AppointmentStatus2.NO_SHOW -> CachedAppointmentStatus.NO_SHOW
        AppointmentStatus2.PAID_COMPLETE -> CachedAppointmentStatus.PAID_COMPLETE
        AppointmentStatus2.CONFIRMED -> CachedAppointmentStatus.CONFIRMED
        AppointmentStatus2.BOOKED -> CachedAppointmentStatus.BOOKED
        AppointmentStatus2.INCOMPLETE -> CachedAppointmentStatus.INCOMPLETE
        else -> CachedAppointmentStatus.UNKNOWN
    }
