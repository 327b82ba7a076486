package com.galrelor.brandedapp.feature.appointments.cache.mapping

import com.galrelor.brandedapp.core.domain.PriceEntity
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus2
import com.galrelor.brandedapp.feature.appointments.cache.entity.CachedAppointmentStatus
import com.galrelor.brandedapp.feature.appointments.repository.cache.JoinAppointment
import com.galrelor.brandedapp.feature.location.cache.mapping.toDomain
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal
import java.util.Currency

/**
 * Stored text in any other format makes the BigDecimal constructor, Currency.getInstance or
 * OffsetDateTime.parse throw. Only the first joined location is used. An empty location list
 * throws IllegalStateException with the appointment id.
 */
fun JoinAppointment.toDomainAppointment(): Appointment2 =
    Appointment2(
        id = appointment.id,
        finalTotal = PriceEntity(
            BigDecimal(appointment.totalPrice),
            Currency.getInstance(appointment.totalCurrencyCode),
        ),
        location = locations.firstOrNull()?.toDomain()
            ?: throw IllegalStateException("Non-null location expected for ${appointment.id}"),
        status = CachedAppointmentStatus.fromCode(appointment.status).toDomainStatus(),
        startDateTime = OffsetDateTime.parse(appointment.startDateTime),
        endDateTime = OffsetDateTime.parse(appointment.endDateTime),
        slots = pricingOptions.map { it.toDomainSlot() },
        confirmable = appointment.confirmable,
    )

/**
 * The else branch catches UNKNOWN and any status not listed, so a cached UNKNOWN comes back as the
 * domain UNKNOWN.
 */
internal fun CachedAppointmentStatus.toDomainStatus(): AppointmentStatus2 =
    when (this) {
        CachedAppointmentStatus.GUEST_CHECKED_OUT -> AppointmentStatus2.GUEST_CHECKED_OUT
        CachedAppointmentStatus.GUEST_CHECKED_IN -> AppointmentStatus2.GUEST_CHECKED_IN
        CachedAppointmentStatus.CANCELLED -> AppointmentStatus2.CANCELLED
        CachedAppointmentStatus.SERVICE_COMPLETED -> AppointmentStatus2.SERVICE_COMPLETED
        CachedAppointmentStatus.NO_SHOW -> AppointmentStatus2.NO_SHOW
        CachedAppointmentStatus.PAID_COMPLETE -> AppointmentStatus2.PAID_COMPLETE
        CachedAppointmentStatus.CONFIRMED -> AppointmentStatus2.CONFIRMED
        CachedAppointmentStatus.BOOKED -> AppointmentStatus2.BOOKED
        CachedAppointmentStatus.INCOMPLETE -> AppointmentStatus2.INCOMPLETE
        else -> AppointmentStatus2.UNKNOWN
    }
